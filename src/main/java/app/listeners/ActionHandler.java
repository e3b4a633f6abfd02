/*
 * Routes several callbacks to different screens: Volley success and error replies, popup-menu
 * clicks and a verse-selection result all arrive here. The int kind picks which types target and
 * extra are cast to in each callback. The ShareViewModel constructor fixes kind at 4 for verse
 * ranges, and the BoxesSyncTask constructor fixes it at 5 so its replies fall to the sync branch.
 * The two general constructors store whatever kind they are given. Every field is final and set
 * once, so one instance serves only the screen and item it was built for.
 */
package app.listeners;

import app.ui.toast.FancyToast;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.HifzListAdapter;
import app.model.Project;
import app.model.Verse;
import app.quiz.adapters.HifzListAdapterHolder;
import app.quiz.adapters.QuizListAdapter;
import app.quiz.adapters.StateToggleListener;
import app.quiz.listeners.ManagementUiTask;
import app.quran.listeners.DialogButtonListener;
import app.quran.reader.ShareViewModel;
import app.ui.adapters.MemberActionListener;
import app.ui.listeners.DialogClickHandler;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.common.utils.helpers.SelectionListener;
import ir.melsarex.noor.ui.hifz.ActivityHifzList;
import ir.melsarex.noor.ui.hifz.EndMoroorDetails;
import ir.melsarex.noor.ui.quiz.Utils.QuizDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityManagement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionHandler implements com.android.volley.Response.ErrorListener, ResponseCallback, android.widget.PopupMenu.OnMenuItemClickListener, SelectionListener, com.android.volley.Response.Listener {
	
	/**
	 * Selects the branch in onResponse and onMenuItemClick; onResult and onErrorResponse never
	 * read it and cast the fields directly.
	 */
	public final int kind;
	/**
	 * Meaning depends on kind: for kind 4 it is the first verse of a range; otherwise it is a
	 * position or id passed unchanged to the screen or task being called.
	 */
	public final int index;
	/**
	 * The object acted on (activity, adapter, listener or task), cast to whatever type the current
	 * kind calls for.
	 */
	public final Object target;
	/**
	 * Second payload, such as a view model, progress dialog, quiz, project, list or completion
	 * callback.
	 */
	public final Object extra;
	
	/**
	 * Builds the verse-range handler: index holds the starting verse id, and the context is used
	 * only for the warning toast.
	 */
	public ActionHandler(
		final int index,
		final Context context,
		final ShareViewModel sharedViewModel
	) {
		kind = 4;
		this.index = index;
		target = context;
		extra = sharedViewModel;
	}
	
	
	/**
	 * Receives the end verse the user picked, and does nothing when it is null. Example: with a
	 * start of 10, picking id 7 shows the warning toast, while id 12 calls loadPages(10, 12). An
	 * equal id also passes, so a range never ends before it starts.
	 */
	@Override
	public void onResult(
		final Verse selectedVerse
	) {
		if (selectedVerse != null) {
			if (selectedVerse.id < index) {
				Toast.makeText(
					(Context) target,
					"آیه انتخاب شده از آیه شروع کمتر است!",
					Toast.LENGTH_LONG
				).show();
			} else {
				((ShareViewModel) extra).loadPages(index, selectedVerse.id);
			}
		}
	}
	
	
	/**
	 * Hands the failed request to the EndMoroorDetails screen with the stored index, the Volley
	 * message and the list carried in extra, so the screen can report the failure for that item.
	 */
	@Override
	public void onErrorResponse(
		final com.android.volley.VolleyError error
	) {
		final List items = EndMoroorDetails.verses;
		final EndMoroorDetails activity = (EndMoroorDetails) target;
		activity.showSyncError(
			index,
			error.getMessage(),
			(ArrayList) extra
		);
	}
	
	
	/**
	 * Dispatches a JSON success reply by kind: 1 feeds the management screen, 3 confirms a member
	 * action, and any other value, including 5, is treated as a box-sync reply.
	 */
	@Override
	public void onResponse(
		final Object rawResponse
	) {
		final int idx = index;
		final Object staticTarget = target;
		final Object syncTask = extra;
		
		switch (kind) {
			
			case 1: {
				final JSONObject json = (JSONObject) rawResponse;
				final int filter = ActivityManagement.defaultFilter;
				final ActivityManagement activity = (ActivityManagement) staticTarget;
				activity.getClass();
				Log.i("gyuje-fetchBannerData", String.valueOf(json));
				Log.i("ABaba", String.valueOf(json));
				// A single-thread executor runs ManagementUiTask off the Volley callback thread.
				// Calling shutdown right after execute still lets the queued task run, then lets
				// the thread end.
				final ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.execute(
					new ManagementUiTask(
						idx,
						0,
						activity,
						json,
						(ProgressDialog) syncTask
					)
				);
				executor.shutdown();
				return;
			}
			
			case 3: {
				final JSONObject json = (JSONObject) rawResponse;
				// target is the tapped listener, and its adapter must be a HifzListAdapterHolder
				// or the cast throws.
				final MemberActionListener tap = (MemberActionListener) staticTarget;
				final HifzListAdapterHolder holder = (HifzListAdapterHolder) tap.adapter;
				final Context ctx = holder.context;
				
				FancyToast.makeStyledToast(ctx, "با موفقیت انجام شد", Toast.LENGTH_LONG, 1).show();
				// The winner tapped is removed itself, wherever earlier removals have moved it.
				holder.items.remove(tap.item);
				holder.d();
				((ProgressDialog) syncTask).dismiss();
				return;
			}
			
			default: {
				final Runnable onFinish = (Runnable) syncTask;
				final JSONObject json = (JSONObject) rawResponse;
				final BoxesSyncTask task = (BoxesSyncTask) staticTarget;
				task.getClass();
				// A reply whose success is false, whose projects array is empty, or that lacks a
				// key is skipped. A JSONException is swallowed, so malformed data never reaches
				// the task.
				try {
					if (json.getBoolean("success")) {
						final JSONArray projects = json.getJSONArray("projects");
						if (projects.length() > 0) {
							// Only the first project's ayeDarJabe array is applied; any later
							// projects in the reply are not read.
							task.handleAyeDarJabe(
								idx,
								projects.getJSONObject(0).getJSONArray("ayeDarJabe")
							);
						}
					}
				} catch (final JSONException ignored) {
				} finally {
					// This runs in finally, so the caller's completion step happens for every
					// reply this branch sees: applied, empty, unsuccessful or unparsable.
					onFinish.run();
				}
				
			}
		}
	}
	
	
	/**
	 * Handles popup-menu picks: kind 2 serves a quiz row and every other kind a project row. It
	 * returns true for every item id, including unmatched ones, so the click always counts as
	 * consumed.
	 */
	@Override
	public boolean onMenuItemClick(
		final MenuItem menuItem
	) {
		switch (kind) {
			
			case 2: {
				final QuizListAdapter adapter = (QuizListAdapter) target;
				final int id = menuItem.getItemId();
				final QuizDetails quiz = (QuizDetails) extra;
				final Context context = (Context) adapter.context;
				
				if (id == R.id.copylink) {
					// Copy and share build the same text: the quiz title followed by a link ending
					// in the quiz's unique id.
					final String link = "https://quiz-portal.example/startexam/" + quiz.getUniqueId();
					final String fullMessage = "آزمون " + quiz.getTitle() + "  " + link;
					
					final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					final ClipData clip = ClipData.newPlainText("Copied Text", fullMessage);
					clipboard.setPrimaryClip(clip);
					
					FancyToast.makeStyledToast(context, "لینک آزمون کپی شد", Toast.LENGTH_LONG, 1).show();
					
				} else if (id == R.id.sharelink) {
					final String link = "https://quiz-portal.example/startexam/" + quiz.getUniqueId();
					final String fullMessage = "آزمون " + quiz.getTitle() + "  " + link;
					
					final Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_TEXT, fullMessage);
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, "آیه");
					context.startActivity(Intent.createChooser(shareIntent, "اشتراک گذاری "));
					
				} else if (id == R.id.change_status) {
					final int qId = quiz.getId();
					final int qStatus = quiz.getSubmitted();
					
					
					final AlertDialog.Builder builder = new AlertDialog.Builder(context);
					final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					final View dialogView = inflater.inflate(R.layout.dialog_change_quiz_state, null);
					
					builder.setView(dialogView);
					builder.setCancelable(true);
					
					final AlertDialog dialog = builder.create();
					
					final RadioButton rb1 = dialogView.findViewById(R.id.rbwait);
					final RadioButton rb3 = dialogView.findViewById(R.id.rbdone);
					final Button btnSave = dialogView.findViewById(R.id.btnSave);
					
					// Preselects the radio for the current status: 0 checks the waiting option, 1
					// the done option, and any other value leaves both unchecked.
					if (qStatus == 0) {
						rb1.setChecked(true);
					} else if (qStatus == 1) {
						rb3.setChecked(true);
					}
					
					// The save listener gets the done radio, so the chosen state can be read when
					// Save is tapped. It also gets the quiz id, the row index and the dialog.
					btnSave.setOnClickListener(new StateToggleListener(adapter, rb3, qId, index, dialog, 1));
					dialog.show();
				}
				return true;
			}
			
			default: {
				final HifzListAdapter adapter = (HifzListAdapter) target;
				final int id = menuItem.getItemId();
				final Project hefz = (Project) extra;
				final ActivityHifzList activity = adapter.hostActivity;
				
				if (id == R.id.edithefz) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					final View dialogView = inflater.inflate(R.layout.dialoghefzha, null);
					
					final TextView tvTitle = dialogView.findViewById(R.id.edhefzonvan);
					
					// The field starts with the current project name. The confirm handler receives
					// this same field and project so it can read the edited text.
					tvTitle.setText(hefz.name);
					
					builder.setPositiveButton("تایید", new DialogClickHandler(index, 3, adapter, tvTitle, hefz));
					builder.setNegativeButton("انصراف", new DialogButtonListener(7));
					builder.setView(dialogView);
					builder.create().show();
					
				} else if (id == R.id.deletehefz) {
					// activity is already typed ActivityHifzList, so this check only rejects a
					// null host.
					if (activity instanceof ActivityHifzList) {
						// Deletion goes through the screen's confirmation step, using a set that
						// holds only this project's id.
						final HashSet ids = new HashSet<>();
						ids.add(hefz.id);
						activity.confirmDelete(ids);
					}
				}
				return true;
			}
		}
	}
	
	
	/**
	 * The third int is not stored; kind is fixed at 5, which onResponse handles in its default
	 * branch.
	 */
	public ActionHandler(
		final BoxesSyncTask task,
		final int index,
		final int ignoredValue,
		final Runnable onFinish
	) {
		kind = 5;
		target = task;
		this.index = index;
		extra = onFinish;
	}
	
	
	/**
	 * Stores all four values as given; it differs from the next constructor only in taking index
	 * before extra.
	 */
	public ActionHandler(
		final Object target,
		final int index,
		final Object extra,
		final int kind
	) {
		this.kind = kind;
		this.target = target;
		this.index = index;
		this.extra = extra;
	}
	
	
	/**
	 * Same as the constructor above, with extra before index; both accept any kind.
	 */
	public ActionHandler(
		final Object target,
		final Object extra,
		final int index,
		final int kind
	) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
		this.index = index;
	}
}
