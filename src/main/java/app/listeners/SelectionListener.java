/*
 * Routes spinner selection events to one of fifteen behaviours, chosen by an integer kind that is
 * fixed when the listener is built. Each behaviour acts on a target object of a different screen
 * type. The constructor stores the kind and the target. onItemSelected casts the target to the
 * type that kind expects and then updates that screen's fields, views, adapters, preferences or
 * playback. Each kind must be paired with a target of the matching runtime type, or the cast
 * throws ClassCastException, and onNothingSelected reacts to no kind at all.
 */
package app.listeners;

import app.callbacks.LessonTypeItem;
import app.quran.reader.TranslatorModel;
import app.model.Note;
import app.model.Verse;
import app.adapters.MultiTypeSpinnerAdapter;
import app.ui.adapters.MultiViewAdapter;
import app.util.Action;

import app.progress.ProgressBarRunnable;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.MediaPlayerService;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.classesSection.ActivityAddLesson;
import ir.melsarex.noor.ui.classesSection.ActivityClassSetting;
import ir.melsarex.noor.ui.classesSection.ActivityDetailOneTask;
import ir.melsarex.noor.ui.hifz.ActivityHifzCard;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityEditProfile;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityManagement;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityReadyDesign;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;
import ir.melsarex.noor.ui.quran.ActivitySearch;
import ir.melsarex.noor.ui.quranTelralor.addTelralor.AddTelralorActivity;

import java.util.ArrayList;


/**
 * The constructor accepts any kind, but values outside 0 to 14 match no case, so their selections
 * do nothing.
 */
public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * Selects which case of onItemSelected runs, and is final so an attached listener never
     * changes behaviour.
     */
    public final int kind;
    /**
     * Receiver of the chosen behaviour, whose type must match kind: a TimePlanFragment for kind 0,
     * a one-element int array for kind 6, a Runnable for kind 13 and an Action for kind 14.
     */
    public final Object target;

    public SelectionListener(int i, Object localObj) {
        this.kind = i;
        this.target = localObj;
    }

    private final void onSelectionIgnored1(AdapterView parent) {
    }

    private final void onSelectionIgnored2(AdapterView parent) {
    }

    private final void onSelectionIgnored3(AdapterView parent) {
    }

    private final void onSelectionIgnored4(AdapterView parent) {
    }

    private final void onSelectionIgnored5(AdapterView parent) {
    }

    private final void onSelectionIgnored6(AdapterView parent) {
    }

    private final void onSelectionIgnored7(AdapterView parent) {
    }

    private final void onSelectionIgnored8(AdapterView parent) {
    }

    private final void onSelectionIgnored9(AdapterView parent) {
    }

    private final void onSelectionIgnored10(AdapterView parent) {
    }

    private final void onSelectionIgnored11(AdapterView parent) {
    }

    private final void onSelectionIgnored12(AdapterView parent) {
    }

    private final void onSelectionIgnored13(AdapterView parent) {
    }

    private final void onSelectionIgnored14(AdapterView parent) {
    }

    private final void onSelectionIgnored15(AdapterView parent) {
    }

    private final void onSelectionIgnored16(AdapterView parent) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both fields are read once into locals, so every branch casts the same reference.
        int i = this.kind;
        Object localObj = this.target;
        switch (i) {
            case 0:
                ((TimePlanFragment) localObj).rangeIndex = position;
                // refreshPlan sets the tag to "nocalc" after it repopulates the spinner, so the
                // selection that repopulation causes only resets the tag to "calc" here instead of
                // calling refreshPlan again and looping; the next user choice then recalculates.
                if (((TimePlanFragment) localObj).rangeSpinner.getTag().equals("nocalc")) {
                    ((TimePlanFragment) localObj).rangeSpinner.setTag("calc");
                } else {
                    ((TimePlanFragment) localObj).refreshPlan();
                }
                return;
            case 1: {
                // The adapter items must be LessonTypeItem, and their value string, not the
                // position, decides which section shows.
                LessonTypeItem selectedItem = (LessonTypeItem) parent.getItemAtPosition(position);
                String str;
                str = selectedItem.value;
                // Each known value leaves exactly one of the media, exam and task sections
                // visible; any other value leaves all visibilities unchanged.
                switch (str) {
                    case "exam":
                        ((ActivityAddLesson) localObj).mediaSectionLayout.setVisibility(View.GONE);
                        ((ActivityAddLesson) localObj).examButtonLayout.setVisibility(View.VISIBLE);
                        ((ActivityAddLesson) localObj).taskButtonLayout.setVisibility(View.GONE);
                        break;
                    case "task":
                        ((ActivityAddLesson) localObj).mediaSectionLayout.setVisibility(View.GONE);
                        ((ActivityAddLesson) localObj).examButtonLayout.setVisibility(View.GONE);
                        ((ActivityAddLesson) localObj).taskButtonLayout.setVisibility(View.VISIBLE);
                        break;
                    case "content":
                        ((ActivityAddLesson) localObj).mediaSectionLayout.setVisibility(View.VISIBLE);
                        ((ActivityAddLesson) localObj).examButtonLayout.setVisibility(View.GONE);
                        ((ActivityAddLesson) localObj).taskButtonLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                return;
            }
            case 2:
                // Positions 0 to 3 store keep times 1, 7, 30 and 0 in that order, and higher
                // positions change nothing.
                if (position == 0) {
                    ((ActivityClassSetting) localObj).keepDataHelper.setKeepTime(1);
                } else {
                    if (position == 1) {
                        ((ActivityClassSetting) localObj).keepDataHelper.setKeepTime(7);
                    } else {
                        if (position == 2) {
                            ((ActivityClassSetting) localObj).keepDataHelper.setKeepTime(30);
                        } else {
                            if (position == 3) {
                                ((ActivityClassSetting) localObj).keepDataHelper.setKeepTime(0);
                            }
                        }
                    }
                }
                return;
            case 3: {
                parent.getItemAtPosition(position).toString();
                MultiViewAdapter adapterTask = ((ActivityDetailOneTask) localObj).taskAdapter;
                // While the task adapter is still null the selection is ignored. Otherwise
                // positions 0, 1 and 2 swap its items for the lists held in its activity, host and
                // userHelper fields, and any other position keeps the current list but still
                // refreshes.
                if (adapterTask != null) {
                    if (position == 0) {
                        adapterTask.items = (ArrayList) adapterTask.activity;
                    } else {
                        if (position == 1) {
                            adapterTask.items = (ArrayList) adapterTask.host;
                        } else {
                            if (position == 2) {
                                adapterTask.items = (ArrayList) adapterTask.userHelper;
                            }
                        }
                    }
                    // A refresh is required because items was replaced by direct assignment, which
                    // the adapter cannot notice on its own.
                    adapterTask.notifyDataSetChanged();
                }
                return;
            }
            case 4: {
                ((ActivityHifzCard) localObj).ayePosition = position;
                // When autoAdvance is false, the selection stops service playback, clears
                // isPlaying and shows the play icon; when it is true, playback state is left
                // alone. The flag is cleared right after in both cases, so it affects a single
                // selection only.
                if (!((ActivityHifzCard) localObj).autoAdvance) {
                    ((ActivityHifzCard) localObj).isPlaying = false;
                    MediaPlayerService mediaPlayerService = ((ActivityHifzCard) localObj).mediaService;
                    if (mediaPlayerService != null) {
                        mediaPlayerService.stopPlayback();
                    }
                    ((ActivityHifzCard) localObj).playButton.setImageResource(R.drawable.play_svg2);
                }
                ((ActivityHifzCard) localObj).autoAdvance = false;
                // The previous verse is kept so that its shso can be compared with the newly
                // selected one.
                Verse verse = ((ActivityHifzCard) localObj).currentAye;
                ((ActivityHifzCard) localObj).currentAye = new Verse();
                ((ActivityHifzCard) localObj).currentAye = (Verse) ((ActivityHifzCard) localObj).ayaList.get(((ActivityHifzCard) localObj).ayePosition);
                // rawPlayed is cleared when the new verse's shaye is not 1 or its shso differs
                // from the previous verse's. If it stays set, the playCurrentAudio branch below is
                // skipped.
                if (((ActivityHifzCard) localObj).rawPlayed && (((ActivityHifzCard) localObj).currentAye.shaye != 1 || verse.shso != ((ActivityHifzCard) localObj).currentAye.shso)) {
                    ((ActivityHifzCard) localObj).rawPlayed = false;
                }
                ((ActivityHifzCard) localObj).locationText.setText((((ActivityHifzCard) localObj).ayePosition + 1) + " از " + ((ActivityHifzCard) localObj).ayaList.size());
                ((ActivityHifzCard) localObj).repeatIndex = 0;
                // Arrow tints follow the position: the first item dims zaeefButton, the last item
                // dims sahihButton, and items in between enable both. In a one-item list, position
                // 0 is both first and last, so both buttons are dimmed.
                if (((ActivityHifzCard) localObj).ayePosition > 0) {
                    if (((ActivityHifzCard) localObj).ayePosition >= ((ActivityHifzCard) localObj).ayaList.size() - 1) {
                        ((ActivityHifzCard) localObj).sahihButton.setColorFilter(((ActivityHifzCard) localObj).getResources().getColor(R.color.arrowdiabletint));
                        ((ActivityHifzCard) localObj).zaeefButton.setColorFilter(((ActivityHifzCard) localObj).getResources().getColor(R.color.arrowenabletint));
                    } else {
                        ((ActivityHifzCard) localObj).sahihButton.setColorFilter(((ActivityHifzCard) localObj).getResources().getColor(R.color.arrowenabletint));
                        ((ActivityHifzCard) localObj).zaeefButton.setColorFilter(((ActivityHifzCard) localObj).getResources().getColor(R.color.arrowenabletint));
                    }
                } else {
                    ((ActivityHifzCard) localObj).zaeefButton.setColorFilter(((ActivityHifzCard) localObj).getResources().getColor(R.color.arrowdiabletint));
                    ((ActivityHifzCard) localObj).sahihButton.setColorFilter(((ActivityHifzCard) localObj).getResources().getColor(((ActivityHifzCard) localObj).ayePosition >= ((ActivityHifzCard) localObj).ayaList.size() - 1 ? R.color.arrowdiabletint : R.color.arrowenabletint));
                }
                ((ActivityHifzCard) localObj).showAyeText = false;
                ((ActivityHifzCard) localObj).showJoz = false;
                ((ActivityHifzCard) localObj).ayeText.setText(((ActivityHifzCard) localObj).buildDisplayText());
                ((ActivityHifzCard) localObj).updateTranslation();
                ((ActivityHifzCard) localObj).jozText.setText("" + ((ActivityHifzCard) localObj).currentAye.joz);
                ((ActivityHifzCard) localObj).pageText.setText("" + ((ActivityHifzCard) localObj).currentAye.sa);
                ((ActivityHifzCard) localObj).ayePosition = ((ActivityHifzCard) localObj).ayePosition + 1;
                ((ActivityHifzCard) localObj).runOnUiThread(new ProgressBarRunnable((int) ((((long) ((ActivityHifzCard) localObj).ayePosition) * 100) / ((long) ((ActivityHifzCard) localObj).ayaList.size())), 3, (ActivityHifzCard) localObj));
                // ayePosition was just advanced to the one-based index, which gives the progress
                // percentage in long arithmetic (item index 3 of 10 becomes 4 and reports 40).
                // That is why playAyeAt below receives ayePosition minus 1. Playback resumes only
                // if isPlaying survived the autoAdvance check above.
                if (((ActivityHifzCard) localObj).isPlaying) {
                    ((ActivityHifzCard) localObj).isPlaying = true;
                    ((ActivityHifzCard) localObj).playButton.setImageResource(R.drawable.pause_svgrepo_com);
                    // playCurrentAudio runs only when shaye is 1, shso is neither 9 nor 1, and
                    // rawPlayed is false. In every other case, a running MediaPlayer is stopped
                    // before playAyeAt starts the selected item.
                    if (((ActivityHifzCard) localObj).currentAye.shaye == 1 && ((ActivityHifzCard) localObj).currentAye.shso != 9 && ((ActivityHifzCard) localObj).currentAye.shso != 1 && !((ActivityHifzCard) localObj).rawPlayed) {
                        ((ActivityHifzCard) localObj).playCurrentAudio();
                        return;
                    }
                    if (((ActivityHifzCard) localObj).mediaPlayer != null && ((ActivityHifzCard) localObj).mediaPlayer.isPlaying()) {
                        ((ActivityHifzCard) localObj).mediaPlayer.stop();
                    }
                    ((ActivityHifzCard) localObj).playAyeAt(((ActivityHifzCard) localObj).ayePosition - 1);
                }
                return;
            }
            // Selecting a card cancels the timer and auto-play, loads the chosen verse from ayehas
            // and records its id through setAyeIdLastMoroor. It also clears the scroll offset and
            // pending text and hides both the verse and its translation before the views are
            // redrawn.
            case 5:
                ((ActivityMoroorCard) localObj).selectedIndex = position;
                ((ActivityMoroorCard) localObj).timer.cancel();
                ((ActivityMoroorCard) localObj).isAutoPlaying = false;
                ((ActivityMoroorCard) localObj).currentAye = new Verse();
                ((ActivityMoroorCard) localObj).currentAye = ((ActivityMoroorCard) localObj).ayehas.get(((ActivityMoroorCard) localObj).selectedIndex);
                ((ActivityMoroorCard) localObj).settingsHelper.setAyeIdLastMoroor(((ActivityMoroorCard) localObj).currentAye.id);
                ((ActivityMoroorCard) localObj).scrollOffset = 0;
                ((ActivityMoroorCard) localObj).pendingText = "";
                ((ActivityMoroorCard) localObj).locationText.setText((((ActivityMoroorCard) localObj).selectedIndex + 1) + " از " + ((ActivityMoroorCard) localObj).ayehas.size());
                ((ActivityMoroorCard) localObj).isAyeShown = false;
                ((ActivityMoroorCard) localObj).isTarjomeShown = false;
                ((ActivityMoroorCard) localObj).ayeText.setText(((ActivityMoroorCard) localObj).buildCardText());
                ((ActivityMoroorCard) localObj).updateTarjomeView();
                ((ActivityMoroorCard) localObj).updateAyeButtons();
                ((ActivityMoroorCard) localObj).jozText.setText("" + ((ActivityMoroorCard) localObj).currentAye.joz);
                ((ActivityMoroorCard) localObj).pageText.setText("" + ((ActivityMoroorCard) localObj).currentAye.sa);
                ((ActivityMoroorCard) localObj).sureSpinner.setSelection(((ActivityMoroorCard) localObj).selectedIndex);
                ((ActivityMoroorCard) localObj).ayeSpeedNames = ((ActivityMoroorCard) localObj).currentAye.displayText.split(" ");
                // dateText shows a prefixed arabicText only when pageText is non-empty, and is
                // blanked otherwise.
                if (!((ActivityMoroorCard) localObj).currentAye.pageText.equals("")) {
                    ((ActivityMoroorCard) localObj).dateText.setText("آماده مرور در:  " + ((ActivityMoroorCard) localObj).currentAye.arabicText);
                } else {
                    ((ActivityMoroorCard) localObj).dateText.setText("");
                }
                ((ActivityMoroorCard) localObj).jabeText.setText("سطح: " + ((ActivityMoroorCard) localObj).currentAye.ayahNumber);
                // A bookmarked verse gets the green status background, and any other verse gets
                // the yellow one. After this, selectedIndex becomes the one-based index for the
                // progress bar (position 9 of 20 reports 50 percent), and the timer is cancelled
                // again.
                if (((ActivityMoroorCard) localObj).currentAye.isBookmarked) {
                    ((ActivityMoroorCard) localObj).ayeStatusLayout.setBackgroundResource(R.drawable.layout_bg_green4);
                } else {
                    ((ActivityMoroorCard) localObj).ayeStatusLayout.setBackgroundResource(R.drawable.layout_bg_yellow);
                }
                ((ActivityMoroorCard) localObj).selectedIndex = ((ActivityMoroorCard) localObj).selectedIndex + 1;
                ((ActivityMoroorCard) localObj).runOnUiThread(new ProgressBarRunnable((int) ((((long) ((ActivityMoroorCard) localObj).selectedIndex) * 100) / ((long) ((ActivityMoroorCard) localObj).ayehas.size())), 4, (ActivityMoroorCard) localObj));
                ((ActivityMoroorCard) localObj).timer.cancel();
                return;
            // The int array serves as a mutable holder that receives position plus 2, so position
            // 0 stores 2 and position 3 stores 5.
            case 6:
                ((int[]) localObj)[0] = position + 2;
                return;
            case 7: {
                // A state change rebuilds the city adapter from appData.getCities, using the
                // selected state's id, and then chooses which city to select.
                ActivityEditProfile activityEditProfile = (ActivityEditProfile) localObj;
                activityEditProfile.CityAdapter = new MultiTypeSpinnerAdapter(activityEditProfile, ((ActivityEditProfile) localObj).appData.getCities(((ActivityEditProfile) localObj).StateAdapter.getSpinnerItemAt(position).id));
                ((ActivityEditProfile) localObj).citySpinner.setAdapter(((ActivityEditProfile) localObj).CityAdapter);
                // Outside edit mode, or when the profile's city id is 0, the first city is
                // selected. Otherwise the new list is searched for the profile's city.
                if (!((ActivityEditProfile) localObj).isEditMode || ((ActivityEditProfile) localObj).profile.getCity().id == 0) {
                    ((ActivityEditProfile) localObj).citySpinner.setSelection(0);
                } else {
                    AdapterView<?> spinner = ((ActivityEditProfile) localObj).citySpinner;
                    MultiTypeSpinnerAdapter multiTypeSpinnerAdapter = ((ActivityEditProfile) localObj).CityAdapter;
                    int selectedId = ((ActivityEditProfile) localObj).profile.getCity().id;
                    int selectedIndex;
                    int index = 0;
                    // A linear search takes the first index whose id matches and falls back to 0
                    // when none does. For ids [5, 8, 12], selectedId 8 selects index 1 and
                    // selectedId 9 selects index 0.
                    while (true) {
                        if (index < multiTypeSpinnerAdapter.items.size()) {
                            if (multiTypeSpinnerAdapter.getSpinnerItemAt(index).id == selectedId) {
                                selectedIndex = index;
                                break;
                            } else {
                                index++;
                            }
                        } else {
                            selectedIndex = 0;
                            break;
                        }
                    }
                    spinner.setSelection(selectedIndex);
                }
                return;
            }
            case 8:
                // Transactions reload only while isBusy is set and the pay-request button is
                // checked. Paging restarts at page 1 with the filtered and loading flags cleared,
                // and isBusy is then cleared, so later selections do nothing until something sets
                // it again.
                if (((ActivityManagement) localObj).isBusy && ((ActivityManagement) localObj).typeToggleGroup.getCheckedButtonId() == R.id.btnPayRequest) {
                    ((ActivityManagement) localObj).currentPage = 1;
                    ((ActivityManagement) localObj).isFiltered = false;
                    ((ActivityManagement) localObj).isLoading = false;
                    ((ActivityManagement) localObj).loadTransactions(1);
                    ((ActivityManagement) localObj).isBusy = false;
                }
                return;
            // lastIndex receives the adapter's item at the position, which must be an Integer,
            // rather than the position itself.
            case 9:
                ((ActivityReadyDesign) localObj).lastIndex = (Integer) ((ActivityReadyDesign) localObj).spinnerAdapter.getItem(position);
                return;
            case 10:
                // The first event is consumed only to clear isFirstLoad; each later event acts
                // according to whichever toggle button is checked.
                if (((ActivityAyeExplain) localObj).isFirstLoad) {
                    ((ActivityAyeExplain) localObj).isFirstLoad = false;
                } else {
                    // Every mode ends by refreshing the verse view with the user id that
                    // ayeDataManager derives from the current verse's shso and shaye.
                    int selectedId2 = ((ActivityAyeExplain) localObj).toggleGroup.getCheckedButtonId();
                    // In translation mode, the chosen item's id is passed to updateTranslation.
                    if (selectedId2 == R.id.btn_tarjome) {
                        ((ActivityAyeExplain) localObj).quranDataHelper.updateTranslation(((ActivityAyeExplain) localObj).ayeSpinnerItems.get(position).id);
                    }
                    if (selectedId2 == R.id.btn_tafsir) {
                        ((ActivityAyeExplain) localObj).ayeSpinnerItems.get(position);
                        PrefsManager prefsManager = ((ActivityAyeExplain) localObj).preferenceHelper;
                        // The preferences file is reopened and cached in the PrefsManager's
                        // storage field before the index is written under tafsirspinindex.
                        SharedPreferences storage = ((Context) prefsManager.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                        prefsManager.storage = storage;
                        storage.edit().putInt("tafsirspinindex", position).apply();
                    }
                    // In audio mode, the chosen Note becomes the current item and its download
                    // state is checked. The index is saved, the title is updated, and the image is
                    // looked up by using the note's author as a drawable name; getIdentifier
                    // returns 0 when no drawable has that name.
                    if (selectedId2 == R.id.btn_audio) {
                        ((ActivityAyeExplain) localObj).currentAudioItem = (Note) ((ActivityAyeExplain) localObj).audioSpinnerAdapter.items.get(position);
                        ((ActivityAyeExplain) localObj).checkAudioDownloaded();
                        PrefsManager prefsManager = ((ActivityAyeExplain) localObj).preferenceHelper;
                        SharedPreferences storage = ((Context) prefsManager.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                        prefsManager.storage = storage;
                        storage.edit().putInt("tafaudiosirspinindex", position).apply();
                        ((ActivityAyeExplain) localObj).tafsirAudioTitleText.setText("تفسیر صوتی آنلاین " + ((ActivityAyeExplain) localObj).currentAudioItem.content);
                        ((ActivityAyeExplain) localObj).tafsirAudioImage.setImageResource(((ActivityAyeExplain) localObj).getApplicationContext().getResources().getIdentifier(((ActivityAyeExplain) localObj).currentAudioItem.author, "drawable", ((ActivityAyeExplain) localObj).getApplicationContext().getPackageName()));
                        ((ActivityAyeExplain) localObj).isAudioPlaying = false;
                        ((ActivityAyeExplain) localObj).playButton.setImageResource(R.drawable.play_svg2);
                        // The player is stopped and its progress callbacks are removed only if it
                        // is playing, so the progress runnable stops posting updates for the old
                        // audio.
                        if (((ActivityAyeExplain) localObj).mediaPlayer != null && ((ActivityAyeExplain) localObj).mediaPlayer.isPlaying()) {
                            ((ActivityAyeExplain) localObj).mediaPlayer.stop();
                            ((ActivityAyeExplain) localObj).uiHandler.removeCallbacks(((ActivityAyeExplain) localObj).progressRunnable);
                        }
                    }
                    ((ActivityAyeExplain) localObj).refreshAyeView(((ActivityAyeExplain) localObj).ayeDataManager.getUserId(((ActivityAyeExplain) localObj).currentAye.shso, ((ActivityAyeExplain) localObj).currentAye.shaye), false);
                }
                return;
            // The chosen translator's name is saved under selectedTranslator, and the search
            // reruns with the trimmed text of the static searchInput, so results switch to the new
            // translator at once.
            case 11:
                ((ActivitySearch) localObj).selectedTranslator = (TranslatorModel) ((ActivitySearch) localObj).translators.get(position);
                ((ActivitySearch) localObj).searchPrefs.edit().putString("selectedTranslator", ((ActivitySearch) localObj).selectedTranslator.name).apply();
                ((ActivitySearch) localObj).performSearch(ActivitySearch.searchInput.getText().toString().trim());
                return;
            case 12: {
                // Only the spinner's first child, cast to TextView, is recoloured, and only when
                // position 0 is chosen; other positions leave its colour unchanged.
                TextView tv = (TextView) parent.getChildAt(0);
                if (position == 0) {
                    tv.setTextColor(((AddTelralorActivity) localObj).getResources().getColor(R.color.text_color_description_main));
                }
                return;
            }
            case 13: {
                // A null Runnable target is skipped here, whereas kind 14 calls run on its Action
                // without such a check.
                Runnable runnable = (Runnable) localObj;
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            case 14:
                ((Action) localObj).run();
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> parent) {
        // Clearing the selection triggers no action for any kind.
        switch (this.kind) {
            default:
        }
    }
}
