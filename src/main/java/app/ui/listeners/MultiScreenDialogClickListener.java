/*
 * Handles a dialog button click for several screens, chosen by mode. The owner is cast to the
 * screen that opened the dialog, and first and second carry that dialog's inputs. Mode 0 saves a
 * new or edited highlight category. Modes 1, 3 and the default read a radio group and a checkbox
 * into display settings and persist them. Modes 2 and 4 merge a verse range into a selection list,
 * and mode 5 starts a sync with a query text and a list. Each branch casts owner, first and second
 * to fixed types, so a mode paired with the wrong owner or inputs throws ClassCastException.
 */
package app.ui.listeners;

import app.listeners.SurahSelectCallbacks;
import app.listeners.BoxesSyncTask;
import app.model.Stat;
import app.model.Verse;
import app.network.callbacks.ResponseCallback;
import app.ui.toast.FancyToast;
import androidx.appcompat.app.AppCompatActivity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.bookmarks.HighlightCategoriesActivity;
import ir.melsarex.noor.ui.hifz.ActivityHifzCard;
import ir.melsarex.noor.ui.hifz.ActivityManageAyat;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;
import ir.melsarex.noor.ui.main.ActivitySettings;

import java.util.ArrayList;

public final class MultiScreenDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final AppCompatActivity owner;

    /**
     * Untyped inputs whose types depend on mode: an EditText and a category in mode 0, a
     * RadioGroup and a CheckBox in modes 1, 3 and the default, one-element Verse arrays in modes 2
     * and 4, and a String and a list in mode 5.
     */
    public final Object first;
    public final Object second;

    public MultiScreenDialogClickListener(AppCompatActivity owner, Object first, Object second, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (mode) {

            case 0:
                HighlightCategoriesActivity that = (HighlightCategoriesActivity) owner;
                EditText nameEdit = (EditText) first;
                Stat category = (Stat) second;

                String name = nameEdit.getText()
                        .toString()
                        .trim();

                // A missing selected color becomes empty, so the check below rejects it just like
                // a blank name.
                String color =
                        (that.selectedColor != null)
                                ? that.selectedColor.trim()
                                : "";

                // Both values are trimmed first, so whitespace-only input is rejected too.
                if (name.isEmpty() || color.isEmpty()) {
                    FancyToast.makeStyledToast(
                            that,
                            "\u0644\u0637\u0641\u0627\u064b \u0639\u0646\u0648\u0627\u0646 \u0648 \u0631\u0646\u06af \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                            0,
                            2
                    ).show();
                    return;
                }

                SQLiteDatabase db =
                        that.database.getWritableDatabase();

                ContentValues cv =
                        new ContentValues();

                cv.put("title", name);
                cv.put("color", color);

                // A null category means a new row is inserted. Otherwise the existing row, keyed
                // by the category's count value as category_id, gets the new title and color.
                if (category == null) {

                    db.insert(
                            "highlight_categories",
                            null,
                            cv
                    );

                    FancyToast.makeStyledToast(
                            that,
                            "\u062f\u0633\u062a\u0647\u200c\u0628\u0646\u062f\u06cc \u0627\u0636\u0627\u0641\u0647 \u0634\u062f",
                            0,
                            1
                    ).show();

                } else {

                    db.update(
                            "highlight_categories",
                            cv,
                            "category_id=?",
                            new String[]{
                                    String.valueOf(category.count)
                            }
                    );

                    FancyToast.makeStyledToast(
                            that,
                            "\u062f\u0633\u062a\u0647\u200c\u0628\u0646\u062f\u06cc \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0634\u062f",
                            0,
                            1
                    ).show();
                }

                // The database is closed before the list is reloaded.
                db.close();
                that.loadCategories();
                return;

            case 1:
                ActivityHifzCard hifzCard = (ActivityHifzCard) owner;

                RadioGroup radioGroup = (RadioGroup) first;
                CheckBox checkBox = (CheckBox) second;

                int selectedId = radioGroup.getCheckedRadioButtonId();

                // Maps the checked button to displayMode 2, 1 or 0. If none of the three ids is
                // checked, for example -1 when nothing is selected, displayMode keeps its previous
                // value.
                if (selectedId == R.id.rbshowall) {
                    Log.e("rbshowall", "" + selectedId);
                    hifzCard.displayMode = 2;
                } else if (selectedId == R.id.rbshowone) {
                    Log.e("rbshowone", "" + selectedId);
                    hifzCard.displayMode = 1;
                } else if (selectedId == R.id.rbdontshow) {
                    Log.e("rbdontshow", "" + selectedId);
                    hifzCard.displayMode = 0;
                }

                // The checkbox state is stored as 1 or 0.
                if (checkBox.isChecked()) {
                    hifzCard.showTranslation = 1;
                } else {
                    hifzCard.showTranslation = 0;
                }

                hifzCard.ayeText.setText(hifzCard.buildDisplayText());
                hifzCard.updateTranslation();

                // Saving passes the just-updated fields, so the stored settings match the dialog
                // choices.
                hifzCard.hifzSettings.updateDisplaySettings(hifzCard.displayMode, hifzCard.showTranslation);
                return;

            case 2:
                ActivityManageAyat that1 = (ActivityManageAyat) owner;

                // Only index 0 of each array is read. A null there means that end of the range was
                // not picked, which stops the branch with a toast.
                Verse[] starts = (Verse[]) first;
                Verse[] ends = (Verse[]) second;

                if (starts[0] == null
                        || ends[0] == null) {

                    FancyToast.makeStyledToast(
                            that1,
                            "\u0644\u0637\u0641\u0627\u064b \u0627\u0628\u062a\u062f\u0627 \u0648 \u0627\u0646\u062a\u0647\u0627\u06cc \u0645\u062d\u062f\u0648\u062f\u0647 \u0631\u0627 \u0645\u0634\u062e\u0635 \u06a9\u0646\u06cc\u062f",
                            1,
                            3
                    ).show();

                    return;
                }

                // The min/max pair makes the range independent of pick order. For example, picking
                // id 120 then 115 gives start 115, end 120 and count 6.
                int start = Math.min(
                        starts[0].id,
                        ends[0].id
                );

                int end = Math.max(
                        starts[0].id,
                        ends[0].id
                );

                int count = end - start + 1;

                // Caps a single range at 3200 verses.
                if (count > 3200 || count < 1) {

                    FancyToast.makeStyledToast(
                            that1,
                            "\u0645\u062d\u062f\u0648\u062f\u0647 \u0622\u06cc\u0627\u062a \u0647\u0631 \u0644\u06cc\u0633\u062a \u0628\u0627\u06cc\u062f \u0628\u06cc\u0646 1 \u062a\u0627 3200 \u0622\u06cc\u0647 \u0628\u0627\u0634\u062f",
                            1,
                            2
                    ).show();

                    return;
                }

                // The total cap counts the whole range even if some of its verses are already
                // selected. With 3000 selected, a 300-verse range is refused (3300 > 3200) even
                // when it overlaps the selection completely.
                if (that1.selectedAyat.size() + count > 3200) {

                    FancyToast.makeStyledToast(
                            that1,
                            "\u062a\u0639\u062f\u0627\u062f \u06a9\u0644 \u0622\u06cc\u0627\u062a \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u0646\u0628\u0627\u06cc\u062f \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 3200 \u0622\u06cc\u0647 \u0628\u0627\u0634\u062f",
                            1,
                            2
                    ).show();

                    return;
                }

                // The range bounds are passed as decimal strings.
                ArrayList<Verse> result =
                        that1.repository.getAyahsInRange(new String[]{
                                "" + start,
                                "" + end
                        });

                // add only verses that are not selected yet
                for (Verse a : result) {

                    // A linear scan by id skips verses already in the selection. Verses added
                    // earlier in this same loop are compared as well, since they join the list
                    // being scanned.
                    boolean exists = false;

                    for (Verse b : that1.selectedAyat) {
                        if (a.id == b.id) {
                            exists = true;
                            break;
                        }
                    }

                    if (!exists) {
                        that1.selectedAyat.add(a);
                    }
                }

                // Shows the merged selection.
                that1.showAyat(
                        that1.selectedAyat,
                        true
                );

                dialog.dismiss();
                return;

            case 3:
                ActivityMoroorCard that2 = (ActivityMoroorCard) owner;

                RadioGroup radioGroupAye = (RadioGroup) first;
                CheckBox checkBoxAye = (CheckBox) second;

                int selectIdQ = radioGroupAye.getCheckedRadioButtonId();

                // Same mapping as mode 1, but stored in displayMode and translationMode on the
                // review card screen, which also refreshes its verse buttons.
                if (selectIdQ == R.id.rbshowall) {
                    Log.e("rbshowall", "" + selectIdQ);
                    that2.displayMode = 2;
                } else if (selectIdQ == R.id.rbshowone) {
                    Log.e("rbshowone", "" + selectIdQ);
                    that2.displayMode = 1;
                } else if (selectIdQ == R.id.rbdontshow) {
                    Log.e("rbdontshow", "" + selectIdQ);
                    that2.displayMode = 0;
                }

                if (checkBoxAye.isChecked()) {
                    that2.translationMode = 1;
                } else {
                    that2.translationMode = 0;
                }

                that2.ayeText.setText(that2.buildCardText());
                that2.updateAyeButtons();
                that2.updateTarjomeView();

                // Persists the pair after the screen has been refreshed.
                that2.quranStore.updateDisplaySettings(
                        that2.displayMode,
                        that2.translationMode
                );
                return;


            case 4:
                // Same range checks, cap and duplicate-free merge as mode 2, applied to this
                // screen's selectedAyahs list.
                final ActivitySelectForHifz that3 = (ActivitySelectForHifz) owner;

                Verse[] s = (Verse[]) first;
                Verse[] e = (Verse[]) second;

                if (s[0] == null || e[0] == null) {
                    FancyToast.makeStyledToast(that3, "\u0644\u0637\u0641\u0627\u064b \u0627\u0628\u062a\u062f\u0627 \u0648 \u0627\u0646\u062a\u0647\u0627\u06cc \u0645\u062d\u062f\u0648\u062f\u0647 \u0631\u0627 \u0645\u0634\u062e\u0635 \u06a9\u0646\u06cc\u062f", 1, 3).show();
                    return;
                }

                int sId = Math.min(s[0].id, e[0].id);
                int eId = Math.max(s[0].id, e[0].id);
                int diff = (eId - sId + 1);
                if (diff > 3200 || diff < 1) {
                    FancyToast.makeStyledToast(that3, "\u0645\u062d\u062f\u0648\u062f\u0647 \u0622\u06cc\u0627\u062a \u0647\u0631 \u0644\u06cc\u0633\u062a \u0628\u0627\u06cc\u062f \u0628\u06cc\u0646 1 \u062a\u0627 3200 \u0622\u06cc\u0647 \u0628\u0627\u0634\u062f", 1, 2).show();
                    return;
                }

                // This is the activity's own list object, so the adds below change its selection
                // in place.
                ArrayList<Verse> select = that3.selectedAyahs;
                if (select.size() + diff > 3200) {
                    FancyToast.makeStyledToast(that3, "\u062a\u0639\u062f\u0627\u062f \u06a9\u0644 \u0622\u06cc\u0627\u062a \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u0646\u0628\u0627\u06cc\u062f \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 3200 \u0622\u06cc\u0647 \u0628\u0627\u0634\u062f", 1, 2).show();
                    return;
                }

                ArrayList<Verse> list = that3.dataRepository.getAyahsInRange(new String[]{"" + sId, "" + eId});

                // add only verses that are not selected yet
                for (Verse a : list) {
                    boolean ex = false;
                    for (Verse b : select) {
                        if (a.id == b.id) {
                            ex = true;
                            break;
                        }
                    }
                    if (!ex) select.add(a);
                }

                that3.showSelection(select, true);

                dialog.dismiss();
                return;


            case 5:
                ActivitySelectForHifz that4 = (ActivitySelectForHifz) owner;
                BoxesSyncTask helper = that4.syncTask;

                SurahSelectCallbacks callback = new SurahSelectCallbacks(that4);
                // Raw list cast; the query text and the list are passed both to sync and to the
                // ResponseCallback built with mode 5.
                ArrayList selects = (ArrayList) second;
                String queryText = (String) first;

                ResponseCallback callback2 = new ResponseCallback(5, that4, selects, queryText);
                helper.sync(queryText, selects, 1, callback, callback2);

                return;

            default:

                // Settings screen: the same radio and checkbox mapping, stored in firstValueFromDb
                // and secondValueFromDb. Here the values are only saved, with no screen refresh.
                ActivitySettings that5 = (ActivitySettings) owner;

                RadioGroup radioG = (RadioGroup) first;
                CheckBox cb = (CheckBox) second;

                int selectId = radioG.getCheckedRadioButtonId();

                if (selectId == R.id.rbshowall) {
                    that5.firstValueFromDb = 2;
                } else if (selectId == R.id.rbshowone) {
                    that5.firstValueFromDb = 1;
                } else if (selectId == R.id.rbdontshow) {
                    that5.firstValueFromDb = 0;
                }

                if (cb.isChecked()) {
                    that5.secondValueFromDb = 1;
                } else {
                    that5.secondValueFromDb = 0;
                }

                that5.db.updateDisplaySettings(that5.firstValueFromDb, that5.secondValueFromDb);
        }
    }
}
