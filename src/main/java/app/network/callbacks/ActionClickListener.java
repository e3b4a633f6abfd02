/*
 * Routes a click to one of many screen actions picked by an integer kind, using two untyped
 * references given at construction. onClick casts holder and payload to the types the chosen
 * branch expects. It then starts an activity, shows a dialog or popup, toggles video playback,
 * flips a list flag, or sends work through callback objects built for that kind. The two extra
 * constructors fix the kind to 27 or 24 and fill the fields from typed arguments. For every kind,
 * the holder and payload must match what the matching branch casts.
 */
package app.network.callbacks;

import base.BaseActivity;

import app.callbacks.TaggedCallback;

import android.widget.PopupMenu;

import app.groups.AvailabilityCallback;

import app.ui.adapters.PopupDismissListener;


import app.callbacks.MultiClickListener;

import app.model.AyeTarget;
import app.model.Category;
import app.model.Person;
import app.model.Session;
import app.model.Verse;

import app.network.ApiRequest;

import app.quiz.adapters.CheckableItemHolder;
import app.quiz.adapters.HifzListAdapterHolder;
import app.quiz.adapters.RankListAdapter;
import app.quiz.adapters.ResultListAdapter;
import app.quiz.adapters.ResultViewHolder;

import app.quiz.listeners.ActionDispatcher;

import app.quran.listeners.DialogButtonListener;

import app.reader.AyaListViewModel;

import app.shell.CacheEditor;

import app.tasks.ProjectListCallback;

import app.ui.adapters.ClassAndTaskAdapter;
import app.ui.adapters.ClassListAdapter;
import app.ui.adapters.MembersAdapter;

import app.ui.listeners.HighlightedWordItem;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.common.utils.helpers.ColorPickerDialog;
import ir.melsarex.noor.common.utils.helpers.GridItemAdapter;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.ui.bookmarks.AyesWithNotesActivity;
import ir.melsarex.noor.ui.bookmarks.HighlightedWordsActivity;
import ir.melsarex.noor.ui.bookmarks.NotesActivity;
import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.hifz.ActivityOnePlan;
import ir.melsarex.noor.ui.hifz.ListOfAyeOfJabe;
import ir.melsarex.noor.ui.main.ActivityMainPage;
import ir.melsarex.noor.ui.main.ActivitySettings;
import ir.melsarex.noor.ui.main.CrashDisplayActivity;
import ir.melsarex.noor.ui.quiz.Utils.QuizResult;
import ir.melsarex.noor.ui.quiz.Utils.ReviewItem;
import ir.melsarex.noor.ui.quiz.Utils.WinnerEntry;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityDesignAward;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityEditProfile;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;
import ir.melsarex.noor.ui.quiz.activitiesQ.ListOfOnlineQuizResults;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import ir.melsarex.noor.ui.quran.ActivitySearch;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three fields are final and are re-read on every click, so one instance can serve any number
 * of clicks. A holder or payload of the wrong runtime type fails with ClassCastException inside
 * onClick, not at construction.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value not listed, including negatives or values over 28,
     * falls to the default verse dialog.
     */
    public final int kind;
    public final Object holder;
    public final Object payload;

    public ActionClickListener(int kind, Object holder, Object payload) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    /**
     * The clicked view is used only as an anchor, by kinds 6 and 12; every other branch ignores
     * it.
     */
    @Override
    public final void onClick(View view) {
        Object value = payload;
        Object object = holder;
        switch (kind) {
            case 0: {
                // Kind 0: the adapter's host must be a BaseActivity, and the payload string
                // becomes the puid extra for the profile screen.
                final MultiViewAdapter multiViewAdapter8 = (MultiViewAdapter) object;
                final String s5 = (String) value;
                Intent intent8 = new Intent((BaseActivity) multiViewAdapter8.host, ActivityProfile.class);
                intent8.putExtra("puid", s5);
                ((BaseActivity) multiViewAdapter8.host).startActivity(intent8);
                break;
            }
            case 1: {
                MultiViewAdapter multiViewAdapter = (MultiViewAdapter) object;
                final Verse mAye = (Verse) value;
                // The host must be an AyesWithNotesActivity; getClass() only forces a
                // NullPointerException here when it is null, before the intent is built.
                AyesWithNotesActivity context = (AyesWithNotesActivity) multiViewAdapter.host;
                context.getClass();
                Intent intent = new Intent(context, NotesActivity.class);
                intent.putExtra("ayeid", mAye.id);
                intent.putExtra("gotopage", true);
                context.startActivity(intent);
                break;
            }
            case 2: {
                MultiViewAdapter multiViewAdapter12 = (MultiViewAdapter) object;
                final HighlightedWordItem mWord = (HighlightedWordItem) value;
                HighlightedWordsActivity context4 = (HighlightedWordsActivity) multiViewAdapter12.host;
                context4.getClass();
                // Opens the Quran page at the highlighted word's ayah number, with the same fixed
                // project, page-type and query-type extras that kind 3 uses.
                Intent intent4 = new Intent(context4, ActivityQuranPage.class);
                intent4.putExtra("projectid",-1);
                intent4.putExtra("quranpagetype",0);
                intent4.putExtra("queryType", 0);
                intent4.putExtra("ayetogo",mWord.ayeNumber);
                context4.startActivity(intent4);
                break;

            }
            case 3: {
                MultiViewAdapter aHolder = (MultiViewAdapter) object;
                final AyeTarget ayeTarget = (AyeTarget) value;
                NotesActivity context7 = ((NotesActivity) aHolder.host);
                // Navigation happens only when the notes screen has gotoPage set; otherwise the
                // click does nothing.
                if(context7.gotoPage) {
                    Intent intent7 = new Intent(context7, ActivityQuranPage.class);
                    intent7.putExtra("projectid", -1);
                    intent7.putExtra("quranpagetype", 0);
                    intent7.putExtra("queryType", 0);
                    intent7.putExtra("ayetogo", ayeTarget.ayeId);
                    context7.startActivity(intent7);
                }

                break;
            }
            case 4: {
                final VideoView videoView = (VideoView) object;
                final ImageButton playPauseButton = (ImageButton) value;
                // The icon shows the action the next click will take: the play image while paused,
                // the pause image while playing.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.play_svg2);
                } else {
                    videoView.start();
                    playPauseButton.setImageResource(R.drawable.pause_svgrepo_com);
                }

                break;
            }
            case 5: {
                ClassAndTaskAdapter classAndTaskAdapter = (ClassAndTaskAdapter) object;
                final String s = (String) value;
                // Kinds 5 and 7 build the same kind-4 ProjectListCallback with the id and false.
                // Here the activity comes from the adapter's emptyView field, cast to
                // ActivityMainPageClass. The callback is handed to checkConnection instead of
                // being run directly.
                ProjectListCallback projectListCallback = new ProjectListCallback(4, classAndTaskAdapter, s, false);
                new PrefsManager().checkConnection((ActivityMainPageClass) classAndTaskAdapter.emptyView, true, projectListCallback);
                break;

            }
            case 6: {
                ClassListAdapter context5 = (ClassListAdapter) object;
                final String s3 = (String) value;
                // Inflated with a null parent, so the WRAP_CONTENT sizes given to the PopupWindow
                // decide its size; the final true makes the window focusable.
                final View layout = context5.activity.getLayoutInflater().inflate(R.layout.custom_menu_layout , null);
                final PopupWindow popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

                final LinearLayout menuItem1 = (LinearLayout)layout.findViewById(R.id.itemMenu_acMainClass_2);
                final LinearLayout menuItem2 = (LinearLayout)layout.findViewById(R.id.itemMenu_acMainClass_3);
                final LinearLayout menuItem3 = (LinearLayout)layout.findViewById(R.id.itemMenu_acMainClass_1);
                final LinearLayout menuItem4 = (LinearLayout)layout.findViewById(R.id.itemMenu_acMainClass_4);

                layout.findViewById(R.id.badge_acMainClass_1);
                layout.findViewById(R.id.badge_acMainClass_2);

                TextView textView = (TextView)layout.findViewById(R.id.txt_acMainClass_1);
                TextView textView1 = (TextView)layout.findViewById(R.id.txt_acMainClass_2);
                TextView textView2 = (TextView)layout.findViewById(R.id.txt_acMainClass_3);

                View icon1=(AppCompatImageView)layout.findViewById(R.id.ic_menuItem_1);
                View icon2=(AppCompatImageView)layout.findViewById(R.id.ic_menuItem_2);
                View icon3=(AppCompatImageView)layout.findViewById(R.id.ic_menuItem_3);
                View icon4=(AppCompatImageView)layout.findViewById(R.id.ic_menuItem_4);

                icon1.setVisibility(View.VISIBLE);
                icon2.setVisibility(View.VISIBLE);
                icon3.setVisibility(View.VISIBLE);
                icon4.setVisibility(View.VISIBLE);

                textView1.setText("خروج");
                textView.setText("تکالیف");
                textView2.setText("ایجاد کلاس");

                // Of the four rows only the first stays visible. Its click goes to
                // MultiClickListener kind 3, which also receives the popup window and the id.
                menuItem1.setVisibility(View.VISIBLE);
                menuItem2.setVisibility(View.GONE);
                menuItem3.setVisibility(View.GONE);
                menuItem4.setVisibility(View.GONE);
                menuItem1.setOnClickListener(new MultiClickListener(context5 ,s3 ,popupWindow ,3));
                // A focusable PopupWindow with a background drawable closes on an outside touch;
                // the transparent drawable keeps the layout's own look.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                popupWindow.setOutsideTouchable(true);

                // Anchored directly under the clicked view with no offset.
                popupWindow.showAsDropDown(view, 0, 0);


                break;
            }
            case 7: {
                app.ui.adapters.MultiViewAdapter classItemAdapter = (app.ui.adapters.MultiViewAdapter) object;
                final String s2 = (String) value;
                ProjectListCallback requestCallback = new ProjectListCallback(4, classItemAdapter, s2, false);
                new PrefsManager().checkConnection((BaseActivity) classItemAdapter.activity, true, requestCallback);

                break;
            }
            case 8: {
                final MembersAdapter multiViewAdapter14 = (MembersAdapter) object;
                final String s7 = (String) value;
                // Clicking the signed-in user's own entry does nothing. Any other member opens the
                // profile with a back_page extra naming the class detail screen.
                if (s7.equals(multiViewAdapter14.sessionManager.getUser().getId())) {

                } else {
                    Intent intent11 = new Intent((multiViewAdapter14.activity), ActivityProfile.class);
                    Log.i("yturie", " member_id:" + s7);
                    intent11.putExtra("puid", s7);
                    intent11.putExtra("back_page", "ActivityDetailClass");
                    ((multiViewAdapter14.activity)).startActivity(intent11);
                }

                break;
            }
            case 9: {


                final ClassListAdapter multiViewAdapter3 = (ClassListAdapter) object;
                final String s6 = (String) value;

                // Success goes to ResponseHandler kind 9 with the group id, and failure goes to
                // TaggedCallback kind 13; both keep the adapter.
                ResponseHandler listener = new ResponseHandler(9, multiViewAdapter3, s6);
                TaggedCallback errorListener = new TaggedCallback(13, multiViewAdapter3);

                String url = "https://app.example/api/v5/get_dataplus_class.php";

                JSONObject pars = new JSONObject();
                // The request body carries the group id and the current user's id. If a put throws
                // JSONException, the trace is printed and no request is sent, since send sits
                // inside the same try.
                try {
                    pars.put("group_id", s6);
                    pars.put("user_id", multiViewAdapter3.helper.getUser().getId());
                    ApiRequest apiRequest=new ApiRequest(multiViewAdapter3.activity);
                    apiRequest.send(true,url, 1, pars , listener , errorListener ,true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }
            case 10: {


                final CacheEditor cacheEditor = (CacheEditor) object;
                final LinearLayout layout3 = (LinearLayout) value;
                // Reference comparison: clicking the layout that is already the editor's entry
                // does nothing. Any other layout starts a connection check on the editor's target
                // activity, with AvailabilityCallback kind 2.
                if(layout3 != (LinearLayout) cacheEditor.entry) {

                    AvailabilityCallback availabilityCallback = new AvailabilityCallback(cacheEditor, 2);
                    new PrefsManager().checkConnection((BaseActivity) cacheEditor.target, true, availabilityCallback);
                }

                break;
            }
            case 11: {
                final ActivityMoroorCard multiViewAdapter7 = (ActivityMoroorCard) object;
                final int[] offset = (int[]) value;
                // selectedIndex is used one-based here: ayehas item selectedIndex - 1 is updated
                // alongside currentAye. The review is written only while the index does not exceed
                // the list size.
                if (multiViewAdapter7.selectedIndex <= multiViewAdapter7.ayehas.size()) {
                    // Bookmarked and below ayehaCount: flag becomes ayahNumber + 1 and the offset
                    // comes from slot flag - 1. Example: ayahNumber 2 and ayehaCount 5 give flag
                    // 3, and recordReview receives 3 and offset[2].
                    if (multiViewAdapter7.currentAye.ayahNumber < multiViewAdapter7.ayehaCount && multiViewAdapter7.currentAye.isBookmarked) {
                        multiViewAdapter7.currentAye.flag = multiViewAdapter7.currentAye.ayahNumber + 1;
                        multiViewAdapter7.ayehas.get(multiViewAdapter7.selectedIndex - 1).flag = multiViewAdapter7.currentAye.ayahNumber + 1;
                        multiViewAdapter7.quranStore.recordReview(multiViewAdapter7.currentAye, multiViewAdapter7.currentAye.flag, multiViewAdapter7.projectId, 1, offset[multiViewAdapter7.currentAye.flag - 1]);
                    } else if (multiViewAdapter7.currentAye.ayahNumber >= multiViewAdapter7.ayehaCount && multiViewAdapter7.currentAye.isBookmarked) {
                        multiViewAdapter7.currentAye.flag = multiViewAdapter7.ayehaCount;
                        multiViewAdapter7.ayehas.get(multiViewAdapter7.selectedIndex - 1).flag = multiViewAdapter7.ayehaCount;
                        multiViewAdapter7.quranStore.recordReview(multiViewAdapter7.currentAye, multiViewAdapter7.currentAye.ayahNumber, multiViewAdapter7.projectId, 1, offset[multiViewAdapter7.currentAye.flag - 1]);
                    } else if (!multiViewAdapter7.currentAye.isBookmarked) {
                        multiViewAdapter7.currentAye.flag = multiViewAdapter7.currentAye.ayahNumber;
                        multiViewAdapter7.ayehas.get(multiViewAdapter7.selectedIndex - 1).flag = multiViewAdapter7.currentAye.ayahNumber;
                        multiViewAdapter7.quranStore.recordReview(multiViewAdapter7.currentAye, multiViewAdapter7.currentAye.ayahNumber, multiViewAdapter7.projectId, 1, 0);
                    }
                    // repeat is reset to 1 on both the current item and its list entry, whichever
                    // branch above ran.
                    multiViewAdapter7.currentAye.repeat = 1;
                    multiViewAdapter7.ayehas.get(multiViewAdapter7.selectedIndex - 1).repeat = 1;
                    // An endPage of 1 is cleared to 0 right after markAverageNotCalced, so the
                    // store is told once, until endPage becomes 1 again.
                    if (multiViewAdapter7.sureInfo.endPage == 1) {
                        multiViewAdapter7.quranStore.markAverageNotCalced(multiViewAdapter7.sureInfo.id);
                        multiViewAdapter7.sureInfo.endPage = 0;
                    }
                }
                // Example with 5 items: selectedIndex 3 moves the spinner to position 3, the
                // fourth item. At selectedIndex 5 the stored last-review id is reset to 0 and the
                // details dialog opens.
                if (multiViewAdapter7.selectedIndex < multiViewAdapter7.ayehas.size()) {
                    multiViewAdapter7.sureSpinner.setSelection(multiViewAdapter7.selectedIndex);
                } else {
                    multiViewAdapter7.settingsHelper.setAyeIdLastMoroor(0);
                    multiViewAdapter7.showGoToDetailsDialog();
                }
                break;
            }
            case 12: {
                ActivityOnePlan activityOnePlan = (ActivityOnePlan) object;
                // The menu is anchored to the clicked view. Item clicks go to ResponseHandler kind
                // 14, built with the plan activity and the StringBuilder payload.
                PopupMenu popupMenu = new PopupMenu(activityOnePlan, view);
                popupMenu.getMenuInflater().inflate(R.menu.planmainmenu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new ResponseHandler(14, activityOnePlan, (StringBuilder) value));
                // show the popup unless it is already showing; it needs an anchor view
                popupMenu.show();
                // The dismiss listener is set after show() and receives only the kind 29, no
                // reference to this screen.
                popupMenu.setOnDismissListener(new PopupDismissListener(29));

                break;
            }
            case 13: {
                final Person person = (Person) value;
                ActivityMainPage context8 = (ActivityMainPage) object;
                context8.getClass();
                // Any exception while building or starting the edit screen is swallowed, including
                // one from a null person, and the click then has no visible effect.
                try {
                    final Intent intent1 = new Intent(context8, ActivityEditProfile.class);
                    intent1.putExtra("registeroredit", true);
                    intent1.putExtra("userphonenumber", (person.getPhone()));
                    context8.startActivity(intent1);
                } catch (Exception ignored) {

                }
                break;
            }
            case 14: {
                final String noticeLink = (String) value;
                final ActivityMainPage helper5 = (ActivityMainPage) object;
                helper5.getClass();
                // The notice link is opened with the system VIEW action. A non-String value throws
                // here.
                helper5.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(noticeLink)));
                break;
            }
            case 15: {
                final ActivitySettings activitySettings = (ActivitySettings) object;
                // The picked file comes back through the activity's registered launcher. The
                // payload dialog is dismissed immediately after launching, before any file is
                // chosen.
                final Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                intent2.setType("application/octet-stream");
                activitySettings.launcher.launch(intent2);
                final AlertDialog alertDialog = (AlertDialog) value;
                alertDialog.dismiss();
                break;
            }
            case 16: {
                final CrashDisplayActivity crashDisplayActivity = (CrashDisplayActivity) object;
                final String s4 = (String) value;
                // Shares the crash text as plain text; createChooser makes the system offer the
                // app list each time instead of reusing a default.
                final Intent intent4 = new Intent();
                intent4.setAction("android.intent.action.SEND");
                intent4.putExtra("android.intent.extra.TEXT", s4);
                intent4.setType("text/plain");
                crashDisplayActivity.startActivity(Intent.createChooser(intent4, "ارسال خطا با..."));
                break;
            }
            case 17: {
                ActivityDesignAward context2 = (ActivityDesignAward) object;
                final Typeface typeface2 = (Typeface) value;
                // The date picker uses the payload typeface and the day/night colour resources and
                // is shown as a bottom sheet; picks go to ActionDispatcher kind 0 with the award
                // activity.
                ir.hamsaa.persiandatepicker.PersianDatePickerDialog datePicker = new ir.hamsaa.persiandatepicker.PersianDatePickerDialog(context2);
                datePicker.setTodayButton("امروز");
                datePicker.setTodayButtonVisible(true);
                datePicker.setMinYear(1300);
                datePicker.setTypeFace(typeface2);
                datePicker.setMaxYear(-1);
                datePicker.setActionTextColor(context2.getResources().getColor(R.color.main_text_dn));
                datePicker.setBackgroundColor(context2.getResources().getColor(R.color.white_dn_color));
                datePicker.setPickerBackgroundColor(context2.getResources().getColor(R.color.white_dn_color));
                datePicker.setTitleType(2);
                datePicker.setShowInBottomSheet(true);
                datePicker.setListener(new ActionDispatcher(0,context2));
                datePicker.show();
                break;

            }
            case 18: {
                final ListOfOnlineQuizResults onlineQuizResultsActivity = (ListOfOnlineQuizResults) object;
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) value;
                // A negative selectedIndex skips the scroll; otherwise the layout manager
                // smooth-scrolls the activity's recyclerView to that position.
                if (onlineQuizResultsActivity.selectedIndex >= 0) {
                    linearLayoutManager.smoothScrollToPosition(onlineQuizResultsActivity.recyclerView, null, onlineQuizResultsActivity.selectedIndex);
                }
                break;
            }
            case 19: {
                final ResultListAdapter resultListAdapter = (ResultListAdapter) object;
                final ResultViewHolder resultViewHolder6 = (ResultViewHolder) value;
                ArrayList<QuizResult> results = resultListAdapter.results;
                // The row position comes from the checkbox tag, which must hold an Integer for
                // this row; a null tag fails on unboxing. Only the selected flag of that
                // QuizResult is inverted.
                int pos = (Integer) resultViewHolder6.checkBox.getTag();
                boolean newValue = !results.get(pos).selected;
                results.get(pos).selected = newValue;
                break;
            }
            case 20: {
                ResultListAdapter resultListAdapter1 = (ResultListAdapter) object;
                final QuizResult quizResult = (QuizResult) value;
                Context context3 = resultListAdapter1.context;
                context3.getClass();
                final Intent intent3 = new Intent(context3, ActivityProfile.class);
                intent3.putExtra("puid", (quizResult.userId));
                context3.startActivity(intent3);
                break;
            }
            case 21: {
                final RankListAdapter rankListAdapter = (RankListAdapter) object;
                final CheckableItemHolder checkableItemHolder = (CheckableItemHolder) value;

                ArrayList<ReviewItem> items = rankListAdapter.items;
                // Same tag-based toggle as kind 19, applied to the enabled flag of the rank list's
                // items.
                int position = (Integer) checkableItemHolder.checkBox.getTag();
                boolean checked = !items.get(position).enabled;
                items.get(position).enabled = checked;
                break;
            }
            case 22: {
                final RankListAdapter rankListAdapter1 = (RankListAdapter) object;
                final ReviewItem reviewItem = (ReviewItem) value;
                Context context4 = (rankListAdapter1.context);
                context4.getClass();
                Intent intent4 = new Intent(context4, ActivityProfile.class);
                // The profile id sent as puid is the review item's name field, as in kind 23 with
                // the winner's name.
                intent4.putExtra("puid" , reviewItem.name);
                context4.startActivity(intent4);
                break;
            }
            case 23: {
                final HifzListAdapterHolder context6 = (HifzListAdapterHolder) object;
                final WinnerEntry winnerEntry = (WinnerEntry) value;
                context6.getClass();
                Intent intent6 = new Intent(context6.context, ActivityProfile.class);
                intent6.putExtra("puid", winnerEntry.name);
                context6.context.startActivity(intent6);
                break;
            }
            case 24: {
                final ColorPickerDialog colorPickerDialog = (ColorPickerDialog) object;
                final ColorPickerView colorPickerView = (ColorPickerView) value;
                ColorEnvelope colorEnvelope = colorPickerView.getColorEnvelope();
                // With no listener the chosen colour is dropped, but the dialog is still
                // dismissed. PickerState carries both the int colour and its hex code string.
                if (colorPickerDialog.listener != null) {
                    app.ui.colorpicker.PickerState pickerState = new app.ui.colorpicker.PickerState();
                    pickerState.selectedColor = colorEnvelope.getColor();
                    pickerState.selectedTag = colorEnvelope.getHexCode();
                    colorPickerDialog.listener.onColorSelected(pickerState);
                }
                colorPickerDialog.dismiss();
                break;
            }
            case 25: {
                // The holder's host is a ResponseCallback whose own kind decides how the picked
                // verse is delivered. In both paths its state must be a Dialog, which is dismissed
                // after delivery.
                final ResponseCallback responseCallback = (ResponseCallback) ((MultiViewAdapter) object).host;
                final Verse aye = (Verse) value;
                switch(responseCallback.kind){
                    case 8:
                        // Callback kind 8: target is an ArrayPickerDialog and payload a
                        // one-element Verse array. The verse is stored in slot 0, then the
                        // picker's selectionListener receives buildResult of it.
                        final ArrayPickerDialog helper = (ArrayPickerDialog) responseCallback.target;
                        ((Verse[]) responseCallback.payload)[0] = aye;
                        Log.e("GOTOAYEDIALOG", "show: LIST Aye id" + aye.id + " num " + aye.shaye + " SNum" + aye.shso);
                        helper.selectionListener.onResult(helper.buildResult(aye));
                        ((android.app.Dialog) responseCallback.state).dismiss();
                        break;
                    // Any other callback kind: target is the one-element Verse array and payload
                    // the button, which is relabelled with the verse's shaye value.
                    default:
                        ((Verse[]) responseCallback.target)[0] = aye;
                        ((MaterialButton) responseCallback.payload).setText("آیه: " + aye.shaye);
                        ((android.app.Dialog) responseCallback.state).dismiss();
                        break;
                }


                break;
            }
            case 26: {

                GridItemAdapter gridItemAdapter = ((GridItemAdapter) object);
                Category category = (Category) value;
                // Forwards the tapped category to the adapter's listener; nothing else happens on
                // this click.
                gridItemAdapter.listener.onSurahSelected(category);

                break;
            }
            case 27: {

                Context context = (Context) object;
                AyaListViewModel aye = (AyaListViewModel) value;
                // The holder can be any Context; the dialog itself is built entirely by
                // HifzHelpers from that context and the view model.
                HifzHelpers.showAddToHifzDialog(context, aye);

                break;
            }
            case 28: {
                Session[] currentHolder = (Session[]) object;
                // The holder is a one-element Session array read at click time, so a session
                // stored after this listener was created is still seen. A null slot or null
                // options makes the click do nothing.
                if(currentHolder[0] != null) {
                    if(currentHolder[0].options != null) {
                        Context context3 = (Context) value;
                        context3.getClass();
                        Intent intent3 = new Intent(context3, ActivitySearch.class);
                        intent3.putExtra("textforsearch",
                                ((currentHolder[0]).options.label).replaceAll("[\u06db\u0670\u06d6\u06d7\u06da\u06d8\u06dc\u06d9\u06e9\u064e\u0650\u064f\u0651\u064b\u064c\u064d\u0652\u06de]+", "").trim());
                        intent3.putExtra("isfromanotheractivity", true);
                        context3.startActivity(intent3);
                    }
                }
                break;
            }
            default: {
                // Reached by any kind not matched above; the host must be a ListOfAyeOfJabe. The
                // cancelable dialog shows the verse's displayText, and its positive button is
                // handled by DialogButtonListener kind 6.
                MultiViewAdapter multiViewAdapter11 = (MultiViewAdapter) object;
                final Verse aye = (Verse) value;
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(((ListOfAyeOfJabe) multiViewAdapter11.host));
                View dialogView = LayoutInflater.from(((ListOfAyeOfJabe) multiViewAdapter11.host)).inflate(R.layout.show_aye_dialog, null);

                TextView dialogMessage = (TextView) dialogView.findViewById(R.id.dialog_message);

                dialogMessage.setText(aye.displayText);

                builder.setView(dialogView)
                        .setCancelable(true)
                        .setTitle("متن آیه ")
                        .setPositiveButton("تایید", new DialogButtonListener(6));

                AlertDialog dialog = builder.create();
                dialog.show();

                break;

            }
        }
    }

    /**
     * Fixed to kind 27, with the context as holder and the view model as payload, the pair that
     * case 27 casts.
     */
    public ActionClickListener(Context context, Verse[] verses, AyaListViewModel ayaListViewModel) {
        kind = 27;
        holder = context;
        payload = ayaListViewModel;
    }

    /**
     * Fixed to kind 24, with the dialog as holder and the picker view as payload, the pair that
     * case 24 casts.
     */
    public ActionClickListener(ColorPickerDialog colorPickerDialog, ColorPickerView colorPickerView, int ignored) {
        kind = 24;
        holder = colorPickerDialog;
        payload = colorPickerView;
    }
}
