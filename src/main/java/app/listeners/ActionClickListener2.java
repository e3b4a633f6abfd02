/*
 * Runs one of several fixed actions on static views or lists of other activities, chosen by the
 * action code given at construction. Code 0 focuses the hifz-list search field, 1 marks every
 * loaded subject verse enabled and rebinds the verse list, and 3 and any unlisted code clear the
 * search text of ActivitySearch and QuranFehrest respectively.
 */
package app.listeners;

import app.model.Verse;
import app.ui.adapters.MultiTypeAdapter;

import android.view.View;

import ir.melsarex.noor.ui.hifz.ActivityHifzList;
import ir.melsarex.noor.ui.hifz.ListOfAyeOfSubject;
import ir.melsarex.noor.ui.main.ActivitySettings;
import ir.melsarex.noor.ui.quran.ActivitySearch;
import ir.melsarex.noor.ui.quran.QuranFehrest;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int action;

    public ActionClickListener2(int i) {
        this.action = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every branch reads static members of another activity, so if that activity has not yet
        // assigned them, the click ends in a NullPointerException.
        switch (this.action) {
            case 0:
                ActivityHifzList.searchEditText.requestFocus();
                return;
            case 1:
                for (int i = 0; i < ListOfAyeOfSubject.loadedAyes.size(); i++) {
                    ((Verse) ListOfAyeOfSubject.loadedAyes.get(i)).enabled = true;
                    ListOfAyeOfSubject.ayeRecyclerView.setAdapter(new MultiTypeAdapter(ListOfAyeOfSubject.loadedAyes));
                }
                return;
            case 2:
                int currentState = ActivitySettings.defaultValue;
                return;
            case 3:
                ActivitySearch.searchInput.setText("");
                return;
            default:
                QuranFehrest.searchInput.setText("");
                return;
        }
    }
}
