/*
 * Handles every click on the profile screen and its dialogs by an integer action code fixed at
 * construction, so one class serves many buttons. Most branches read or write fields on the shared
 * ActivityProfile. Action 20 builds the edit-ayah dialog, copies the saved values into the
 * selected* working fields and wires six of its buttons back to new instances of this class with
 * codes 2–7; code 6 then passes those selections to registerAyahTag. Other branches show
 * description dialogs, start activities, copy the phone number, request medal details, toggle
 * recitation playback on the activity's MediaPlayer, or build the reward dialog.
 */
package app.quiz.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;

import app.listeners.DialogClickListener;
import app.listeners.MediaPreparedListener;
import app.listeners.PlaybackErrorListener;
import app.listeners.PresetAmountListener;
import app.adapters.MultiTypeSpinnerAdapter;
import app.callbacks.TaggedCallback;
import app.callbacks.MultiClickListener;
import app.callbacks.PlaybackCompletionListener;
import app.listeners.DispatchingClickListener;
import app.model.ChapterRef;
import app.model.Person;
import app.model.Verse;
import app.reader.AyaListViewModel;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.ui.quiz.Utils.RewardItem;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityEditProfile;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityTarakonesh;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import sheets.QariSelectorSheet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class ProfileActionListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Any code without its own case, that is anything outside 0–20,
     * opens the reward dialog in the default branch.
     */
    public final int action;
    /**
     * Shared activity whose fields most branches read or write, and whose context builds each
     * dialog and intent.
     */
    public final ActivityProfile profile;

    public ProfileActionListener(ActivityProfile profile, int action) {
        this.action = action;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        ActivityProfile profile = this.profile;
        switch (action) {
            case 0: {
                int invalidId = ActivityProfile.INVALID_ID;
                // Badge description dialog with three tier images from assets. Its details button
                // gets LinkDialogListener code 1, which opens the second web page.
                AlertDialog.Builder builder = new AlertDialog.Builder(profile);
                View dialogView = profile.getLayoutInflater().inflate(R.layout.dialog_hami_desc, null);
                ImageView goldImage = (ImageView) dialogView.findViewById(R.id.imggold);
                ImageView silverImage = (ImageView) dialogView.findViewById(R.id.imgsilver);
                ImageView bronzeImage = (ImageView) dialogView.findViewById(R.id.imgboronz);
                Button detailsButton = (Button) dialogView.findViewById(R.id.btn_details);
                builder.setView(dialogView);
                builder.setCancelable(true);
                AlertDialog descDialog = builder.create();
                // The dialog is shown before the images load, so each image is set on a view that
                // is already visible.
                descDialog.show();
                try {
                    // Each asset is opened on its own; one that throws IOException is skipped and
                    // only that ImageView keeps its layout default.
                    InputStream goldStream = profile.getAssets().open("neshans/h1.png");
                    goldImage.setImageDrawable(Drawable.createFromStream(goldStream, null));
                    goldStream.close();
                } catch (IOException ignored) {
                }
                try {
                    InputStream silverStream = profile.getAssets().open("neshans/h2.png");
                    silverImage.setImageDrawable(Drawable.createFromStream(silverStream, null));
                    silverStream.close();
                } catch (IOException ignored) {
                }
                try {
                    InputStream bronzeStream = profile.getAssets().open("neshans/h3.png");
                    bronzeImage.setImageDrawable(Drawable.createFromStream(bronzeStream, null));
                    bronzeStream.close();
                } catch (IOException ignored) {
                }
                detailsButton.setOnClickListener(new LinkDialogListener(profile, descDialog, 1));
                return;
            }
            case 1: {
                int invalidId = ActivityProfile.INVALID_ID;
                // Same pattern as case 0 with a different layout and asset set. Its details button
                // uses code 0, so it opens the first web page instead.
                AlertDialog.Builder builder = new AlertDialog.Builder(profile);
                View dialogView = profile.getLayoutInflater().inflate(R.layout.dialog_khadem_desc, null);
                ImageView goldImage = dialogView.findViewById(R.id.imggold);
                ImageView silverImage = dialogView.findViewById(R.id.imgsilver);
                ImageView bronzeImage = dialogView.findViewById(R.id.imgboronz);
                Button btnDetails = dialogView.findViewById(R.id.btn_details);
                builder.setView(dialogView);
                builder.setCancelable(true);
                AlertDialog descDialog = builder.create();
                descDialog.show();
                try {
                    InputStream gold = profile.getAssets().open("neshans/kh1.png");
                    goldImage.setImageDrawable(Drawable.createFromStream(gold, null));
                    gold.close();
                } catch (IOException ignored) {
                }
                try {
                    InputStream silver = profile.getAssets().open("neshans/kh2.png");
                    silverImage.setImageDrawable(Drawable.createFromStream(silver, null));
                    silver.close();
                } catch (IOException ignored) {
                }
                try {
                    InputStream bronze = profile.getAssets().open("neshans/kh3.png");
                    bronzeImage.setImageDrawable(Drawable.createFromStream(bronze, null));
                    bronze.close();
                } catch (IOException ignored) {
                }
                btnDetails.setOnClickListener(new LinkDialogListener(profile, descDialog, 0));
                return;
            }
            case 2: {
                // Opens a picker over the list from getSures. The choice comes back to the
                // activity through TaggedCallback with tag 25.
                ArrayList ayahs = profile.dataManager.getSures();
                new ArrayPickerDialog(profile, ayahs, null, 2, 1, new TaggedCallback(25, profile)).show();
                return;
            }
            case 3: {
                // The id in selectedSurahId is the one passed to getAyahById below. Zero means
                // nothing is chosen, so the reciter sheet is refused with a toast.
                int ayahId = profile.selectedSurahId;
                if (ayahId == 0) {
                    FancyToast.makeStyledToast(profile, "لطفاً ابتدا آیه را انتخاب کنید", 0, 2).show();
                    return;
                }
                Verse verse = profile.dataManager.getAyahById(new String[]{String.valueOf(ayahId)});
                AyaListViewModel quizViewModel = profile.quizViewModel;
                // selectAya runs only when the view model exists; the reciter sheet opens either
                // way.
                if (quizViewModel != null) {
                    quizViewModel.selectAya(verse, profile.getApplicationContext());
                }
                QariSelectorSheet.newInstance(-1, -1).show(profile.getSupportFragmentManager(), "QariSelector");
                return;
            }
            case 4: {
                ArrayList arrayList = profile.tagList;
                // A null or empty tag list stops here with a toast, so the chip dialog is never
                // built empty.
                if (arrayList == null || arrayList.isEmpty()) {
                    FancyToast.makeStyledToast(profile, "لیست تگ‌ها در دسترس نیست", 0, 3).show();
                    return;
                }
                Dialog dialog = new Dialog(profile);
                dialog.setContentView(R.layout.dialog_select_tags);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen
                // width and fits its content in height.
                dialog.getWindow().setLayout(-1, -2);
                ChipGroup chipGroup = (ChipGroup)dialog.findViewById(R.id.chip_group_tags);
                Button btnClose = (Button)dialog.findViewById(R.id.btn_close_tags);

                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // Each ResultHolder becomes one pill-shaped TextView. name is the label, text
                    // is the background colour and code is the text colour, both parsed with
                    // Color.parseColor.
                    ResultHolder resultHolder = (ResultHolder)it.next();
                    TextView tv = new TextView(profile);
                    String tagName = resultHolder.name;
                    String textColor = resultHolder.code;
                    tv.setText(tagName);
                    tv.setTextSize(13.0f);
                    // Padding is 16 by 8 dp converted to pixels with the screen density. At
                    // density 2.0 that gives 32 by 16 px, truncated by the int cast.
                    int horizontalPadding = (int)(profile.getResources().getDisplayMetrics().density * 16.0f);
                    int verticalPadding = (int)(profile.getResources().getDisplayMetrics().density * 8.0f);
                    tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    GradientDrawable gd = new GradientDrawable();
                    gd.setShape(GradientDrawable.RECTANGLE);
                    gd.setCornerRadius(50.0f);
                    try {
                        String bgColor = resultHolder.text;
                        gd.setColor(Color.parseColor(bgColor));
                        tv.setTextColor(Color.parseColor(textColor));
                    } catch (Exception ignored) {
                        // Reached when either the background or the text colour fails to parse;
                        // the background then becomes grey.
                        gd.setColor(Color.parseColor("#9E9E9E"));
                    }
                    tv.setBackground(gd);
                    try {
                        // A separate attempt on the text colour, so a value that cannot be parsed
                        // ends as white text.
                        tv.setTextColor(Color.parseColor(textColor));
                    } catch (Exception ignored) {
                        tv.setTextColor(Color.WHITE);
                    }
                    // Tapping a chip hands the holder and this dialog to MultiClickListener code
                    // 4.
                    tv.setOnClickListener(new MultiClickListener(profile, resultHolder, dialog, 4));
                    chipGroup.addView(tv);
                }

                // The close button goes to DispatchingClickListener code 19, which is given this
                // dialog.
                btnClose.setOnClickListener(new DispatchingClickListener(19, dialog));
                dialog.show();
                return;
            }
            case 5: {
                int invalidId = ActivityProfile.INVALID_ID;
                // Asks for confirmation before removing the profile's ayah. Only the positive
                // button acts, through DialogClickListener code 2; the negative button just closes
                // the dialog.
                new AlertDialog.Builder(profile)
                        .setTitle("حذف آیه منتخب")
                        .setMessage("آیا مطمئن هستید که می‌خواهید آیه منتخب پروفایل خود را حذف کنید؟")
                        .setPositiveButton("بله، حذف شود", new DialogClickListener(2, profile))
                        .setNegativeButton("انصراف", null)
                        .show();
                return;
            }
            case 6: {
                int ayahId = profile.selectedSurahId;
                // Save needs a chosen ayah. Without one, a toast is shown and the edit dialog
                // stays open.
                if (ayahId == 0) {
                    FancyToast.makeStyledToast(profile, "آیه را انتخاب کنید", 0, 3).show();
                    return;
                }
                // An unset reciter (0) defaults to id 1 before saving, and the default is written
                // back to the activity.
                if (profile.selectedQariId == 0) {
                    profile.selectedQariId = 1;
                }
                profile.registerAyahTag(ayahId, profile.selectedQariId,
                        profile.selectedTagId);
                // profile.dialog is the edit dialog built by action 20. It is dismissed only after
                // registerAyahTag has been called.
                profile.dialog.dismiss();
                return;
            }
            case 7:
                // Closes the edit dialog without saving. The selected* fields keep their values
                // until action 20 overwrites them on the next open.
                profile.dialog.dismiss();
                return;
            case 8: {
                // Copies the text now shown in phoneNumberView to the clipboard as a plain-text
                // clip whose label is a single space.
                int invalidId = ActivityProfile.INVALID_ID;
                ((ClipboardManager)profile.getSystemService("clipboard")).setPrimaryClip
                        (ClipData.newPlainText(" ",
                                profile.phoneNumberView.getText().toString()));
                FancyToast.makeStyledToast(profile, "کپی شد", 1, 1).show();
                return;
            }
            case 9:
                // Actions 9–12, 14 and 15 each pass fetchMedalInfo a type code and the matching
                // counter from userSummary.extras. The type codes do not follow action order: 12
                // sends 6, 14 sends 5 and 15 sends 4.
                profile.fetchMedalInfo(1, profile.userSummary.extras.medals);
                return;
            case 10:
                profile.fetchMedalInfo(2, profile.userSummary.extras.quizCount);
                return;
            case 11:
                profile.fetchMedalInfo(3, profile.userSummary.extras.correctCount);
                return;
            case 12:
                profile.fetchMedalInfo(6, profile.userSummary.extras.rank1);
                return;
            case 13: {
                int invalidId = ActivityProfile.INVALID_ID;
                profile.getClass();
                // Shows the score description layout with no buttons. Because it is cancelable,
                // Back or a tap outside closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(profile);
                builder.setView(profile.getLayoutInflater().inflate(R.layout.dialog_score_desc,
                        null));
                builder.setCancelable(true);
                builder.create().show();
                return;
            }
            case 14:
                profile.fetchMedalInfo(5, profile.userSummary.extras.rank2);
                return;
            case 15:
                profile.fetchMedalInfo(4, profile.userSummary.extras.rank3);
                return;
            case 16: {
                int invalidId = ActivityProfile.INVALID_ID;
                profile.getClass();
                Intent intent = new Intent(profile, ActivityEditProfile.class);
                // The extras pass edit mode and the stored user's phone number to
                // ActivityEditProfile.
                intent.putExtra("registeroredit", true);
                intent.putExtra("userphonenumber",
                        profile.dataHelper.getUser().getPhone());
                profile.startActivity(intent);
                // The profile activity is finished after the start, so it leaves the back stack.
                profile.finish();
                return;
            }
            case 17: {
                int invalidId = ActivityProfile.INVALID_ID;
                profile.getClass();
                Intent intent = new Intent(profile, ActivityTarakonesh.class);
                // Passes profileUserId under the userid extra.
                intent.putExtra("userid", profile.profileUserId);
                profile.startActivity(intent);
                return;
            }
            case 18:
                // Only a positive myAyahId opens the Quran page at that ayah; zero or a negative
                // value shows a toast.
                if (profile.myAyahId > 0) {
                    Intent intent = new Intent(profile, ActivityQuranPage.class);
                    intent.putExtra("projectid", -1);
                    intent.putExtra("queryType", 0);
                    intent.putExtra("ayetogo", profile.myAyahId);
                    profile.startActivity(intent);
                } else {
                    FancyToast.makeStyledToast(profile, "آیه‌ای انتخاب نشده است", 0, 2).show();
                }
                return;
            case 19: {
                // Playback needs both a saved ayah and a reciter; if either is 0, a toast is shown
                // and nothing plays.
                if (profile.myAyahId == 0
                        || profile.myQariId == 0) {
                    FancyToast.makeStyledToast(profile, "آیه یا قاری مشخص نیست", 0, 2).show();
                    return;
                }

                // Toggles recitation playback of the profile's chosen ayah
                MediaPlayer player = profile.mediaPlayer;
                // A player that exists but is not playing counts as stopped, so it is released
                // and a new player is created and starts loading.
                if (player == null || !player.isPlaying()) {
                    if (player != null) {
                        player.release();
                        profile.mediaPlayer = null;
                    }
                    // The icon switches to pause before loading, so the catch below resets it to
                    // play if building the player fails.
                    profile.playAyahButton.setImageResource(R.drawable.pause_svgrepo_com);

                    try {
                        ChapterRef chapterRef =
                                profile.dataManager.getQari(profile.myQariId);

                        Verse verse =
                                profile.dataManager.getAyahById(new String[]{String.valueOf(profile.myAyahId)});

                        // The audio URL is built from the verse and the reciter's summary field.
                        // Any exception from these lookups or from setDataSource, including a null
                        // result, lands in the catch.
                        String audioUrl = verse.buildAudioUrl(chapterRef.summary);

                        profile.mediaPlayer = new MediaPlayer();
                        profile.mediaPlayer.setDataSource(audioUrl);
                        // prepareAsync returns at once and the player loads in the background. The
                        // listeners set next handle the prepared, completion and error events.
                        profile.mediaPlayer.prepareAsync();
                        profile.mediaPlayer.setOnPreparedListener(new MediaPreparedListener(1));
                        profile.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(4, profile));
                        profile.mediaPlayer.setOnErrorListener(new PlaybackErrorListener(1, profile));

                    } catch (Exception e) {
                        e.printStackTrace();
                        profile.playAyahButton.setImageResource(R.drawable.play_svg2);
                        FancyToast.makeStyledToast(profile, "خطا در برقراری ارتباط", 0, 3).show();
                    }
                } else {
                    // A playing player is stopped and released, and the field is cleared so the
                    // next click builds a fresh one.
                    player.stop();
                    player.release();
                    profile.mediaPlayer = null;
                    profile.playAyahButton.setImageResource(R.drawable.play_svg2);
                }
                return;
            }
            case 20: {
                int invalidId = ActivityProfile.INVALID_ID;
                // Each open creates a new Dialog and stores it in profile.dialog, which actions 6
                // and 7 dismiss. The three TextViews are also stored on the activity so
                // updateSelectionViews can fill them.
                profile.dialog = new Dialog(profile);
                profile.dialog.setContentView(R.layout.dialog_edit_my_ayah);
                profile.dialog.getWindow().
                        setBackgroundDrawableResource(android.R.color.transparent);
                profile.dialog.getWindow().setLayout(-1, -2);
                profile.selectedSurahView = profile.dialog.findViewById(R.id.tv_dia_ayah_name);
                profile.qariView = profile.dialog.findViewById(R.id.tv_dia_qari_name);
                profile.selectedAyahView = profile.dialog.findViewById(R.id.tv_dia_tag_name);
                LinearLayout selectAyahButton =
                        profile.dialog.findViewById(R.id.btn_dia_select_ayah);
                LinearLayout selectQariButton =
                        profile.dialog.findViewById(R.id.btn_dia_select_qari);
                LinearLayout selectTagButton =
                        profile.dialog.findViewById(R.id.btn_dia_select_tag);
                LinearLayout deleteAyahButton =
                        profile.dialog.findViewById(R.id.btn_dia_delete_ayah);
                Button saveButton =
                        profile.dialog.findViewById(R.id.btn_dia_save);
                Button cancelButton =
                        profile.dialog.findViewById(R.id.btn_dia_cancel);
                // The selected* working fields start from the saved values, so cancelling leaves
                // myAyahId and myQariId unchanged.
                profile.selectedSurahId = profile.myAyahId;
                profile.selectedQariId = profile.myQariId;
                profile.selectedTagId = profile.selectedAyahId;
                // Delete is shown only when an ayah is saved, that is when myAyahId is not 0.
                if (profile.myAyahId == 0) {
                    deleteAyahButton.setVisibility(View.GONE);
                } else {
                    deleteAyahButton.setVisibility(View.VISIBLE);
                }
                profile.updateSelectionViews();
                // Each button gets its own listener instance with codes 2–7, all sharing this
                // activity.
                selectAyahButton.setOnClickListener(new ProfileActionListener(profile, 2));
                selectQariButton.setOnClickListener(new ProfileActionListener(profile, 3));
                selectTagButton.setOnClickListener(new ProfileActionListener(profile, 4));
                deleteAyahButton.setOnClickListener(new ProfileActionListener(profile, 5));
                saveButton.setOnClickListener(new ProfileActionListener(profile, 6));
                cancelButton.setOnClickListener(new ProfileActionListener(profile, 7));
                profile.dialog.show();
                return;
            }
            default: {
                // Reward dialog. Four preset buttons fill editPrice through PresetAmountListener
                // codes 2–5, and the spinner lists RewardItem.getPrizeItems() with the first item
                // selected.
                int invalidId = ActivityProfile.INVALID_ID;
                AlertDialog.Builder builder = new AlertDialog.Builder(profile);
                View dialogView = profile.getLayoutInflater().inflate(R.layout.dialog_add_price, null);
                EditText editPrice = (EditText) dialogView.findViewById(R.id.ed_price);
                EditText editDesc = (EditText) dialogView.findViewById(R.id.ed_desc);
                Spinner spintype = (Spinner) dialogView.findViewById(R.id.spintype);
                Button submitReward = (Button) dialogView.findViewById(R.id.btn_submit_price);
                Button btn_1000 = (Button) dialogView.findViewById(R.id.btn_1000);
                Button btn_2000 = (Button) dialogView.findViewById(R.id.btn_2000);
                Button btn_5000 = (Button) dialogView.findViewById(R.id.btn_5000);
                Button btn_10000 = (Button) dialogView.findViewById(R.id.btn_10000);
                btn_1000.setOnClickListener(new PresetAmountListener(editPrice, 2));
                btn_2000.setOnClickListener(new PresetAmountListener(editPrice, 3));
                btn_5000.setOnClickListener(new PresetAmountListener(editPrice, 4));
                btn_10000.setOnClickListener(new PresetAmountListener(editPrice, 5));
                spintype.setAdapter(new MultiTypeSpinnerAdapter(R.layout.spin_item, 2, profile,
                        RewardItem.getPrizeItems()));
                spintype.setSelection(0);
                builder.setView(dialogView);
                builder.setCancelable(true);
                Dialog rewardDialog = builder.create();
                rewardDialog.show();
                // The recipient list holds one Person whose id is profileUserId. Submit hands it,
                // with both fields, the spinner and the dialog, to MultiActionClickListener code
                // 0.
                ArrayList persons = new ArrayList();
                Person person = new Person();
                person.setId(profile.profileUserId);
                persons.add(person);
                submitReward.setOnClickListener(new MultiActionClickListener(profile, editPrice, editDesc,
                        spintype, persons, rewardDialog, 0));
                return;
            }
        }
    }
}
