/*
 * Binds a list of QuizSetting records to cards that show each quiz's title, question count, answer
 * count, public or private label, quiz-type icon and approval state. For approved quizzes the card
 * also shows the start and end times in the Jalali calendar and whether the current time falls
 * inside that window. Taps open the design, results or start activity, handing over the chosen
 * QuizSetting through a static field on that activity and not through the Intent. Users whose
 * usertype is 4 or more can tap the approval label to open a dialog that posts a new state to the
 * server. On success the adapter writes that state into its list item and redraws all rows.
 */
package ir.melsarex.noor.Quiz.AdaptersQ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonIOException;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.Quiz.ActivitiesQ.ActivityOnlineQuizDesign;
import ir.melsarex.noor.Quiz.ActivitiesQ.ActivityOnlineQuizStart;
import ir.melsarex.noor.Quiz.ActivitiesQ.ListOfOnlineQuizResults;
import ir.melsarex.noor.Quiz.Utils.QuizPage;
import ir.melsarex.noor.Quiz.Utils.QuizSetting;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.URLS;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.TranslatesDb;
import ir.melsarex.noor.helpers.UserDb;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import saman.zamani.persiandate.PersianDate;

/**
 * The list passed to the constructor is kept by reference, so the state change made in
 * setIssubmitState alters the caller's QuizSetting objects as well.
 */
public class AdaptROnlineUserQuizList extends RecyclerView.Adapter<AdaptROnlineUserQuizList.MyViewHolder> {
	ContentsDb cdb;
	Context ct;
	UserDb db;
	TranslatesDb tdb;
	String uid;
	/**
	 * Role level; a value of 4 or more turns on the approval-state dialog behind txt_submit.
	 */
	private int usertype;
	/**
	 * Sent as a Bearer Authorization header on the state-change request.
	 */
	private final String userToken;

	/**
	 * Used only for gregorian_to_jalali when the start and expiry dates are displayed.
	 */
	PersianDate p = new PersianDate();
	/**
	 * Parses the server's start and expiry strings so they can be compared with the current time.
	 * The fixed substring offsets in onBindViewHolder rely on this same layout: year at 0-4, month
	 * at 5-7, day at 8-10 and HH:mm at 11-16.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

	private List<QuizSetting> qList = new ArrayList<>();

	public AdaptROnlineUserQuizList(List<QuizSetting> qList, Context ct, UserDb db, ContentsDb cdb, TranslatesDb tdb, String uid, int usertype, String userToken) {
		this.qList.clear();
		this.qList = qList;
		this.ct = ct;
		this.cdb = cdb;
		this.db = db;
		this.tdb = tdb;
		this.uid = uid;
		this.usertype = usertype;
		this.userToken = userToken;
	}

	@NonNull
	@Override
	public AdaptROnlineUserQuizList.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflates with the parent so layout params apply, but with attachToRoot false, because
		// RecyclerView attaches the row itself.
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.cu_online_user_quizlist, parent, false);


		return new AdaptROnlineUserQuizList.MyViewHolder(itemView);
	}

	/**
	 * Sets every view on each bind, including visibility in both directions, because a recycled
	 * holder keeps whatever the previous row left. Click listeners are also replaced on each bind
	 * and capture this row's QuizSetting.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		FrameLayout fl_quiz = holder.fl_quiz;
		TextView txtOnvan = holder.txtOnvan;
		TextView txtCount = holder.txtCount;
		Button btresult = holder.btresult;
		Button btStart = holder.btStart;
		ImageView img_done = holder.img_done;
		TextView txt_piblic = holder.txt_piblic;
		TextView txt_submit = holder.txt_submit;
		TextView txt_active = holder.txt_active;
		TextView txt_start = holder.txt_start;
		TextView txt_end = holder.txt_end;
		ImageView img_gift = holder.img_gift;
		ImageButton img_menu = holder.img_menu;
		ImageView img_pazzel = holder.img_pazzel;
		ImageView img_edit	=holder.img_edit;

		QuizSetting qset = qList.get(position);

		// The answer count is shown in parentheses on the results button.
		btresult.setText(MessageFormat.format("({0} پاسخ) ", qset.getResultcount()));

		// A value of 1 picks the public label, and any other value shows the private label.
		if (qset.getIspublic() == 1) {
			txt_piblic.setText("آزمون عمومی");
		} else {
			txt_piblic.setText("آزمون خصوصی");
		}


		if (qset.isHasGift()) {
			img_gift.setVisibility(View.VISIBLE);
		} else {
			img_gift.setVisibility(View.GONE);
		}

		// Picks the icon by QuizPage: pazel, matching and typing each get their own icon, and
		// every other page type falls back to the numbered-list icon.
		if (qset.getCartOrPage() == QuizPage.pazel) {
			img_pazzel.setImageResource(R.drawable.ic_baseline_grid);
		} else {
			if (qset.getCartOrPage() == QuizPage.matching) {
				img_pazzel.setImageResource(R.drawable.ic_baseline_multiple_stop_24);
			} else {
				if (qset.getCartOrPage() == QuizPage.typing) {
					img_pazzel.setImageResource(R.drawable.ic_baseline_keyboard_24);
				} else {

				img_pazzel.setImageResource(R.drawable.ic_format_list_numbered_rtl);
			}
		}
			}

		// For states 2 and 0, only the label differs, and the date and activity lines are hidden.
		// State 1 shows those lines filled with the dates and the current activity status.
		if (qset.getIssubmited() == 2) {
			txt_submit.setText("تایید نشده");
			txt_active.setVisibility(View.GONE);
			txt_start.setVisibility(View.GONE);
			txt_end.setVisibility(View.GONE);

		}else {if (qset.getIssubmited() == 0) {
			txt_submit.setText("درحال بررسی");
			txt_active.setVisibility(View.GONE);
			txt_start.setVisibility(View.GONE);
			txt_end.setVisibility(View.GONE);

		} else {
			if (qset.getIssubmited() == 1) {
				txt_submit.setText("تایید شده");
				txt_active.setVisibility(View.VISIBLE);
				txt_start.setVisibility(View.VISIBLE);
				txt_end.setVisibility(View.VISIBLE);

				// Dates are cut at fixed character positions, so they must follow dateFormat's
				// layout. A shorter string makes substring throw.
				String mstart = qset.getDateStart();
				String mend = qset.getDateExpire();
				Date date = new Date();
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);

				int year = Integer.parseInt(mstart.substring(0, 4));
				int month = Integer.parseInt(mstart.substring(5, 7));
				int day = Integer.parseInt(mstart.substring(8, 10));
				// gregorian_to_jalali returns year, month and day in that order, which are joined
				// with slashes. The time shown is the HH:mm slice taken from the original string.
				int[] result = p.gregorian_to_jalali(year, month, day);
				String date1 = result[0] + "/" + result[1] + "/" + result[2];

				txt_start.setText("تاریخ شروع: " + date1 + " " + mstart.substring(11, 16));

				year = Integer.parseInt(mend.substring(0, 4));
				month = Integer.parseInt(mend.substring(5, 7));
				day = Integer.parseInt(mend.substring(8, 10));
				result = p.gregorian_to_jalali(year, month, day);
				date1 = result[0] + "/" + result[1] + "/" + result[2];

				txt_end.setText("تاریخ پایان: " + date1 + " " + mend.substring(11, 16));
				// Before the start time the not-started label is shown, after expiry the expired
				// label, and otherwise active. Since before and after are strict, the exact start
				// or end moment counts as active. A parse failure only logs, so txt_active keeps
				// its previous text.
				try {
					if (cal.getTime().before(dateFormat.parse(mstart))) {
						txt_active.setText("زمان شروع نرسیده");
						txt_active.setTextColor(ContextCompat.getColor(ct, petrov.kristiyan.colorpicker.R.color.color3));
					} else {
						if (cal.getTime().after(dateFormat.parse(mend))) {
							txt_active.setText("منقضی شده");
							txt_active.setTextColor(ContextCompat.getColor(ct, R.color.tafsir_playing));
						} else {
							txt_active.setText("فعال است");
							txt_active.setTextColor(ContextCompat.getColor(ct, petrov.kristiyan.colorpicker.R.color.color7));
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}

		}


		// designOrEdit 1 opens the design screen in edit mode. The quiz itself travels in the
		// static tempQset field, which has to be set before startActivity.
		img_edit.setOnClickListener(view -> {
			Log.e("QID",""+qset.getId());
								Intent inte = new Intent(ct, ActivityOnlineQuizDesign.class);
								inte.putExtra("designOrEdit", 1);
								ActivityOnlineQuizDesign.tempQset = qset;
				ct.startActivity(inte);



		}
						);


		txtOnvan.setText(qset.getqOnvan());



		if (qset.isSherkat()) {
			img_done.setVisibility(View.VISIBLE);
		} else {
			img_done.setVisibility(View.GONE);
		}
		txtCount.setText(MessageFormat.format("{0}", qset.getQuestionCount()));

		// The results screen reads the quiz from its static tempqset field, set here just before
		// it is started.
		btresult.setOnClickListener(view -> {

			Intent inte = new Intent(ct, ListOfOnlineQuizResults.class);
			ListOfOnlineQuizResults.tempqset = qset;
			ct.startActivity(inte);
		});
		// Starting a quiz also finishes the hosting screen, so ct must be an Activity here or the
		// cast fails.
		btStart.setOnClickListener(view -> {

			Intent inte = new Intent(ct, ActivityOnlineQuizStart.class);
			inte.putExtra("islist", true);
			ActivityOnlineQuizStart.tempqset = qset;
			ct.startActivity(inte);
			((Activity) ct).finish();
		});
		// Tapping the card behaves exactly like the start button.
		fl_quiz.setOnClickListener(view -> {
			Intent inte = new Intent(ct, ActivityOnlineQuizStart.class);
			inte.putExtra("islist", true);
			ActivityOnlineQuizStart.tempqset = qset;
			ct.startActivity(inte);
			((Activity) ct).finish();
		});
		// copylink and sharelink build the same text from the title and a link ending in the
		// quiz's unique id. The first puts that text on the clipboard, and the second sends it
		// through a share chooser. Returning true marks any item as handled.
		img_menu.setOnClickListener(view -> {
			PopupMenu popup = new PopupMenu(ct, view);
			popup.getMenuInflater()
					.inflate(R.menu.quizlistmenu, popup.getMenu());
			popup.setOnMenuItemClickListener(item -> {
				int itemId = item.getItemId();

				if (itemId == R.id.copylink) {
					String qlink = "https://quizhost.example/startexam/" + qset.getUniqde_id();
					String qstr = "آزمون " + qset.getqOnvan() + "  " + qlink;

					// Gets a handle to the clipboard service.
					ClipboardManager clipboard = (ClipboardManager)
							ct.getSystemService(Context.CLIPBOARD_SERVICE);

					ClipData clip = ClipData.newPlainText("Copied Text", qstr);
					// Set the clipboard's primary clip.
					clipboard.setPrimaryClip(clip);
					FancyToast.makeText(ct, "لینک آزمون کپی شد", Toast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
				} else if (itemId == R.id.sharelink) {
					String qlink = "https://quizhost.example/startexam/" + qset.getUniqde_id();
					String qstr = "آزمون " + qset.getqOnvan() + "  " + qlink;

					Intent intnet2 = new Intent(android.content.Intent.ACTION_SEND);
					intnet2.setType("text/plain");
					intnet2.putExtra(android.content.Intent.EXTRA_TEXT, qstr);
					intnet2.putExtra(android.content.Intent.EXTRA_SUBJECT, "آیه");
					ct.startActivity(Intent.createChooser(intnet2, "اشتراک گذاری "));
				}
				return true;
			});

			popup.show();

		});

		// Only users with usertype 4 or more get the dialog; for everyone else the tap does
		// nothing.
		txt_submit.setOnClickListener(view -> {

			if (usertype >= 4) {
				ShowDialogForChangeStatus(qset.getId(), qset.getIssubmited(), position);

			}

		});


	}

	/**
	 * Shows a two-option dialog preset from the current state: 0 checks the waiting option, 1
	 * checks the approved one, and any other value leaves both unchecked. Saving sends 1 when
	 * approved is checked and 0 otherwise, so this dialog never sets state 2.
	 */
	private void ShowDialogForChangeStatus(int id, int issubmited, int position) {
		AlertDialog.Builder transBuilder = new AlertDialog.Builder(ct);
		LayoutInflater inflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View transDialog = inflater.inflate(R.layout.dialog_change_quiz_state, null);
		transBuilder.setView(transDialog);
		transBuilder.setCancelable(true);
		final AlertDialog dialog = transBuilder.create();
		RadioButton rbwait = transDialog.findViewById(R.id.rbwait);
		RadioButton rbdone = transDialog.findViewById(R.id.rbdone);
		Button btnSave = transDialog.findViewById(R.id.btnSave);

		if (issubmited == 0) { //wait
			rbwait.setChecked(true);
		} else {
			if (issubmited == 1) { //done
				rbdone.setChecked(true);
			}
		}

		btnSave.setOnClickListener(view -> {
			int status;

			boolean rd = rbdone.isChecked();

			if (rd) {
				status = 1;
			} else {
				status = 0;
			}

			setIssubmitState(id, status, position);

			dialog.dismiss();
		});
		dialog.show();
	}

	/**
	 * Posts the quiz id, the new state and uid as JSON with a Bearer token, and shows a progress
	 * dialog until a response or an error arrives. The response is read as error and resp: when
	 * error is true, resp is shown as a toast; otherwise the item at position gets the new state
	 * and the whole list is redrawn.
	 */
	private void setIssubmitState(int id, int status, int position) {
		final ProgressDialog prgg = new ProgressDialog(ct);
		prgg.setMessage("درحال دریافت اطلاعات ...");
		prgg.show();
		try {
			// A new queue is created for each call and stopped in both callbacks once its single
			// request has finished.
			RequestQueue requestQueue = Volley.newRequestQueue(ct);


			JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, URLS.URL_CHANGEQUIZSTATE, null,
					response -> {

						try {
							if (response.getBoolean("error")) {
								FancyToast.makeText(ct, response.getString("resp"), 1, 3, false).show();

							} else {
								FancyToast.makeText(ct, "با موفقیت انجام شد", 1, 1, false).show();
								qList.get(position).setIssubmited(status);
								AdaptROnlineUserQuizList.this.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}


						// The dialog is dismissed after the JSON handling, so a response without
						// the expected keys still closes it.
						prgg.dismiss();
						requestQueue.stop();
					},
					error -> {
						// A network error only closes the progress dialog and the queue, and the
						// row keeps its old state.
						prgg.dismiss();
						requestQueue.stop();

					}
			) {
				@Override
				public Map<String, String> getHeaders() {
					HashMap<String, String> map = new HashMap<>();
					map.put("Authorization", "Bearer " + userToken);

					return map;
				}

				// The body is a JSON object of string values: jid carries the quiz id and state
				// the chosen status.
				@Override
				public byte[] getBody() {
					Date date1 = new Date();
					Calendar cal = Calendar.getInstance();
					cal.setTime(date1);

					HashMap<String, String> params2 = new HashMap<>();
					params2.put("jid", "" + id);
					params2.put("state", "" + status);
					params2.put("uid", uid);
					params2.put("tok", "TOK_PLACEHOLDER");
					String str = new JSONObject(params2).toString();
					return new JSONObject(params2).toString().getBytes();
				}

				// Overrides Volley's content type so it matches the JSON body.
				@Override
				public String getBodyContentType() {
					return "application/json";
				}
			};

			// 20-second timeout with zero retries, so a slow server fails once instead of posting
			// the state change again.
			postRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

			requestQueue.add(postRequest);
		} catch (JsonIOException e) {
			e.printStackTrace();
		}
	}


	@Override
	public int getItemCount() {
		return qList.size();
	}

	/**
	 * Looks up each row's views once per holder, so later binds do not repeat findViewById.
	 */
	public static class MyViewHolder extends RecyclerView.ViewHolder {
		TextView txtOnvan;
		TextView txtCount;
		Button btStart;
		Button btresult;
		FrameLayout fl_quiz;
		ImageView img_done;
		TextView txt_piblic;
		TextView txt_submit;
		TextView txt_active;
		TextView txt_start;
		TextView txt_end;
		ImageView img_gift;
		ImageView img_pazzel;
		public ImageButton img_menu;
		ImageView img_edit;

		public MyViewHolder(View itemView) {
			super(itemView);
			fl_quiz = itemView.findViewById(R.id.mycardview);
			txtOnvan = itemView.findViewById(R.id.txt_onvan);
			txtCount = itemView.findViewById(R.id.txt_count);
			img_done = itemView.findViewById(R.id.img_done);
			img_edit = itemView.findViewById(R.id.img_edit);
			txt_active = itemView.findViewById(R.id.txt_active);
			txt_start = itemView.findViewById(R.id.txt_startdate);
			txt_submit = itemView.findViewById(R.id.txt_submit);
			txt_piblic = itemView.findViewById(R.id.txt_pubpri);
			img_gift = itemView.findViewById(R.id.img_gift);
			img_menu = itemView.findViewById(R.id.listmenu);
			img_pazzel = itemView.findViewById(R.id.img_pazzel);
			txt_end = itemView.findViewById(R.id.txt_enddate);

			btresult = itemView.findViewById(R.id.bt_showresult);
			btStart = itemView.findViewById(R.id.bt_strat);


		}


	}
}
