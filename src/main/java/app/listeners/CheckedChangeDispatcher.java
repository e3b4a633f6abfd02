/*
 * Routes checked-state changes from Material toggle button groups to one of several screens, all
 * handled inside a single listener class. The constructor fixes a kind number and a target object,
 * and each call to onButtonChecked switches on that number. It casts the target to the matching
 * screen type and changes that screen's fields, views and loaders according to which button id was
 * reported. Nothing is shared between instances, so each toggle group needs its own dispatcher
 * built with the kind and target that belong together.
 */
package app.listeners;

import app.callbacks.FontSettingsFragment;

import app.model.MethodOption;

import app.reader.SettingsViewModel;

import android.content.Intent;
import android.view.View;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.hifz.ActivityOneHefzProject;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;
import ir.melsarex.noor.ui.hifz.ListOfSubjects;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityManagement;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOFFlineQuizDesign;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizDesign;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityRanks;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityTarakonesh;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;
import ir.melsarex.noor.ui.quran.ActivitySearch;

import java.util.ArrayList;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * A {@link CheckedChangeListener} shared by several screens. {@code kind}
 * selects which screen's handling runs; {@code target} is that screen.
 */
public final class CheckedChangeDispatcher implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    /**
     * Chooses the switch branch: 0 through 9 each have their own case, and any other value falls
     * to the default search branch.
     */
    public final int kind;
    /**
     * Must be an instance of the screen type cast in the branch chosen by kind; otherwise the cast
     * in onButtonChecked throws ClassCastException on the first button event.
     */
    public final Object target;

    public CheckedChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The group reports both checks and unchecks. Most branches return early when isChecked is
     * false, so a selection switch is handled once, for the newly checked button.
     */
    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int id, boolean isChecked) {
        switch (kind) {
            case 0: { // planning method: by time, by duration or by lines
                // methodIndex is set to 0, 1 or 2 to match the chosen button. The spinner is then
                // refilled with that method's option list, and its current selected position is
                // passed along with the list.
                TimePlanFragment f = (TimePlanFragment) target;
                if (!isChecked) return;
                if (id == R.id.btnMethodTime) {
                    f.methodIndex = 0;
                    var list = TimePlanFragment.timeOptions();
                    f.populateSpinner(f.rangeSpinner.getSelectedItemPosition(), list);
                } else if (id == R.id.btnMethodDuration) {
                    f.methodIndex = 1;
                    // Duration options are built inline rather than taken from a static helper.
                    // For example, the fifth entry has id 5 and numeric value 1.5, and the six
                    // values run from 12 down to 1.
                    var list = new ArrayList<MethodOption>();
                    list.add(new MethodOption(1, "12 سال", 12));
                    list.add(new MethodOption(2, "6 سال", 6));
                    list.add(new MethodOption(3, "4 سال", 4));
                    list.add(new MethodOption(4, "2 سال", 2));
                    list.add(new MethodOption(5, "1.5 سال", 1.5));
                    list.add(new MethodOption(6, "1 سال", 1));
                    f.populateSpinner(f.rangeSpinner.getSelectedItemPosition(), list);
                } else if (id == R.id.btnMethodLine) {
                    f.methodIndex = 2;
                    var list = TimePlanFragment.linesOptions();
                    f.populateSpinner(f.rangeSpinner.getSelectedItemPosition(), list);
                }
                break;
            }
            case 1: { // page type: 15-line pages or verse by verse
                // The page type is written to both the view model and the saved setting
                // "page_Type". Type 1 hides the font size slider, the translation switch and both
                // of their labels. Type 2 shows all four again.
                FontSettingsFragment f = (FontSettingsFragment) target;
                if (!isChecked) return;
                if (id == R.id.bn_15lines) {
                    f.settingsViewModel.pageType.setValue(1);
                    SettingsViewModel.saveSetting(f.context, "page_Type", 1);
                    f.fontSizeSlider.setVisibility(View.GONE);
                    f.fontSizeLabel.setVisibility(View.GONE);
                    f.translateLabel.setVisibility(View.GONE);
                    f.translateSwitch.setVisibility(View.GONE);
                } else if (id == R.id.btn_aye) {
                    f.settingsViewModel.pageType.setValue(2);
                    SettingsViewModel.saveSetting(f.context, "page_Type", 2);
                    f.fontSizeSlider.setVisibility(View.VISIBLE);
                    f.fontSizeLabel.setVisibility(View.VISIBLE);
                    f.translateLabel.setVisibility(View.VISIBLE);
                    f.translateSwitch.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: { // review by page or by verse
                // Each button sets two label texts and passes 0 (page) or 1 (card) to
                // setPageViewOrCard, with the activity given as its first argument.
                ActivityOneHefzProject a = (ActivityOneHefzProject) target;
                if (!isChecked) return;
                if (id == R.id.btn_page) {
                    a.readAndListenText.setText("قرائت و استماع");
                    a.moroorText.setText("مرور صفحه ای");
                    a.viewModel.setPageViewOrCard(a, 0);
                } else if (id == R.id.btn_card) {
                    a.readAndListenText.setText("قرائت آیه ای");
                    a.moroorText.setText("مرور آیه ای");
                    a.viewModel.setPageViewOrCard(a, 1);
                }
                break;
            }
            case 3: { // how the verses to memorize are chosen
                ActivitySelectForHifz a = (ActivitySelectForHifz) target;
                if (!isChecked) return;
                if (id == R.id.radiosure) {
                } else if (id == R.id.radiojoz) {
                } else if (id == R.id.radiopage) {
                } else if (id == R.id.radioselect) {
                    // recyclerView is reached through the class, not the instance. The selected
                    // verses are cleared before showSelection, so the shown selection starts empty
                    // every time this option is chosen.
                    ActivitySelectForHifz.recyclerView.setVisibility(View.VISIBLE);
                    a.selectLayout.setVisibility(View.VISIBLE);
                    a.chooseCard.setVisibility(View.GONE);
                    a.toolsCard.setVisibility(View.VISIBLE);
                    a.selectedAyahs.clear();
                    a.showSelection(a.selectedAyahs, false);
                } else if (id == R.id.radiosubject) {
                    // FLAG_ACTIVITY_NO_HISTORY keeps the subjects screen off the back stack once
                    // the user leaves it.
                    Intent intentAy = new Intent(a, ListOfSubjects.class);
                    intentAy.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    a.startActivity(intentAy);
                }
                break;
            }
            case 4: { // bind to transactions - manage page
                ActivityManagement a = (ActivityManagement) target;
                if (!isChecked) return;
                if (id == R.id.btnTarakonesh) {
                    a.filterLayout.setVisibility(View.GONE);
                    // The list adapter is cleared before either load starts, so rows from the
                    // other tab are not shown while new data arrives.
                    a.transactionList.setAdapter(null);
                    a.requestBalance();
                } else if (id == R.id.btnPayRequest) {
                    a.filterLayout.setVisibility(View.VISIBLE);
                    a.transactionList.setAdapter(null);
                    // Paging and filter state are reset before loadTransactions(1) runs, so that
                    // load begins from page 1 with no filter and no load marked as in progress.
                    a.currentPage = 1;
                    a.isFiltered = false;
                    a.isLoading = false;
                    a.loadTransactions(1);
                }
                break;
            }
            case 5: { // offline quiz question type
                ActivityOFFlineQuizDesign a = (ActivityOFFlineQuizDesign) target;
                if (!isChecked) return;
                if (id == R.id.btnType4) {
                    // The type buttons map to 1, 5, 4 and 3, not in button order. The two calls
                    // after the if-chain run for any checked id, including one that matches none
                    // of the four.
                    a.showTypeLayout(1);
                } else if (id == R.id.btnTypeTyping) {
                    a.showTypeLayout(5);
                } else if (id == R.id.btnTypeMatch) {
                    a.showTypeLayout(4);
                } else if (id == R.id.btnTypePuzzle) {
                    a.showTypeLayout(3);
                }
                a.updateCountVisibility();
                a.refreshToggleStates();
                break;
            }
            case 6: { // online quiz question type
                ActivityOnlineQuizDesign a = (ActivityOnlineQuizDesign) target;
                if (!isChecked) return;
                if (id == R.id.btnType4) {
                    a.updateModeVisibility(1);
                } else if (id == R.id.btnTypePuzzle) {
                    a.updateModeVisibility(3);
                } else if (id == R.id.btnTypeMatch) {
                    a.updateModeVisibility(4);
                } else if (id == R.id.btnTypeTyping) {
                    a.updateModeVisibility(5);
                }
                // Ready mode is turned off for every checked id other than btnType4, and only when
                // readyCheck is currently checked. The count and mode refreshes that follow always
                // run after this step.
                if ((id != R.id.btnType4) && a.readyCheck.isChecked()) a.setReadyMode(false);
                a.updateCountVisibility();
                a.refreshModeState();
                break;
            }
            case 7: { // bind to manage quiz ranks
                ActivityRanks a7 = (ActivityRanks) target;
                if (!isChecked) return;
                if (id == R.id.btn_all) {
                    // All three rank tabs reset prevMonthSwitch to unchecked, store the rank type
                    // key on the activity and load ranks by that key. Only the week and month tabs
                    // show the previous-period switch and its label, with different label text.
                    a7.myScoreLabel.setText("امتیاز من در کل دوره");
                    a7.prevMonthSwitch.setVisibility(View.GONE);
                    a7.prevLabelText.setVisibility(View.GONE);
                    a7.prevMonthSwitch.setChecked(false);
                    a7.rankType = "allsc";
                    a7.loadRanksByType(a7.rankType);
                } else if (id == R.id.btn_week) {
                    a7.myScoreLabel.setText("امتیاز من در هفته");
                    a7.prevLabelText.setText("هفته گذشته");
                    a7.prevLabelText.setVisibility(View.VISIBLE);
                    a7.prevMonthSwitch.setVisibility(View.VISIBLE);
                    a7.prevMonthSwitch.setChecked(false);
                    a7.rankType = "tw";
                    a7.loadRanksByType(a7.rankType);
                } else if (id == R.id.btn_month) {
                    a7.myScoreLabel.setText("امتیاز من در ماه");
                    a7.prevLabelText.setText("ماه گذشته");
                    a7.prevMonthSwitch.setVisibility(View.VISIBLE);
                    a7.prevLabelText.setVisibility(View.VISIBLE);
                    a7.prevMonthSwitch.setChecked(false);
                    a7.rankType = "tm";
                    a7.loadRanksByType(a7.rankType);
                }
                break;
            }
            case 8: {
                ActivityTarakonesh a8 = (ActivityTarakonesh) target;
                if (!isChecked) return;
                if (id == R.id.btnTarakonesh) {
                    // The shared payment list is emptied before either the history or the
                    // pending-requests load, so the two result sets never mix in the list.
                    a8.paymentList.setAdapter(null);
                    a8.loadTransactionHistory();
                } else if (id == R.id.btnPayRequestList) {
                    a8.paymentList.setAdapter(null);
                    a8.loadPendingRequests();
                }
                break;
            }
            case 9: { // reload the current verse when switched on
                ActivityAyeExplain a9 = (ActivityAyeExplain) target;
                // This is the only branch that does no work on uncheck. On check it sets
                // isFirstLoad and refreshes the current verse by id, but only when a verse is
                // loaded; with currentAye null it just sets the flag.
                if (isChecked) {
                    a9.isFirstLoad = true;
                    if (a9.currentAye != null) a9.refreshAyeView(a9.currentAye.id, true);
                }
                break;
            }
            default: { // bind to searchView switch
                // Both buttons rerun the search with the trimmed text from the static searchInput
                // field. They differ only in whether the translator selector is shown, so
                // switching modes repeats the current query in the other mode.
                ActivitySearch a10 = (ActivitySearch) target;
                if (!isChecked) return;
                if (id == R.id.btnSearchQuran) {
                    a10.translatorSelectLayout.setVisibility(View.GONE);
                    a10.performSearch(ActivitySearch.searchInput.getText().toString().trim());
                } else if (id == R.id.btnSearchTranslate) {
                    a10.translatorSelectLayout.setVisibility(View.VISIBLE);
                    a10.performSearch(ActivitySearch.searchInput.getText().toString().trim());
                }
            }
        }
    }
}
