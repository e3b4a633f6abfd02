/*
 * Handles clicks on the surah index screen, with kind selecting the action. Kind 0 opens the
 * download manager, 1 opens search, 2 shows a surah picker dialog, and 3 opens the Quran page at
 * the last seen aye. Any other value opens the explanation screen for aye 1 of surah 1. Each
 * branch starts another screen or dialog from the QuranFehrest activity and keeps no state.
 */
package app.quran.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import app.network.callbacks.ResponseHandler;

import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import ir.melsarex.noor.ui.quran.ActivitySearch;
import ir.melsarex.noor.ui.quran.QuranFehrest;

import java.util.ArrayList;

public final class FehrestClickListener implements View.OnClickListener {
    public final int kind;
    public final QuranFehrest fehrest;

    public FehrestClickListener(QuranFehrest fehrest, int kind) {
        this.kind = kind;
        this.fehrest = fehrest;
    }

    @Override
    public final void onClick(View v) {
        QuranFehrest qf = this.fehrest;
        switch (kind) {
            case 0:
                RecyclerView recyclerView = QuranFehrest.surahList;
                qf.startActivity(new Intent(qf, ActivityDownloadManager.class));
                break;
            case 1:
                RecyclerView recyclerView2 = QuranFehrest.surahList;
                qf.startActivity(new Intent(qf, ActivitySearch.class));
                break;
            case 2:
                // The picker is filled from the repository's surah list. Its result goes to a
                // ResponseHandler built with code 22, the activity and the clicked view.
                ArrayList surahs = qf.quranRepository.getSures();
                new ArrayPickerDialog(
                        qf, surahs,
                        null,
                        1,
                        1, new ResponseHandler(22, qf, v))
                        .show();
                break;
            case 3:
                RecyclerView recyclerView3 = QuranFehrest.surahList;
                InputMethodManager manager = (InputMethodManager) qf.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before leaving. getSystemService may return null, and
                // then this step is skipped.
                if (manager != null) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                Context appContext = qf.getApplicationContext();
                Intent intent = new Intent(qf, ActivityQuranPage.class);
                intent.putExtra("projectid", -1);
                intent.putExtra("quranpagetype", 0);
                intent.putExtra("queryType", 0);
                // Reads lastseenaye from the somedata preferences file, falling back to 1 when
                // nothing is stored, and passes it as ayetogo.
                intent.putExtra("ayetogo", appContext.getSharedPreferences(
                        "ir.melsarex.noor.somedata.STORAGE",
                        Context.MODE_PRIVATE).getInt("lastseenaye", 1));
                qf.startActivity(intent);
                break;
            default:
                RecyclerView recyclerView4 = QuranFehrest.surahList;
                Intent explainIntent = new Intent(qf, ActivityAyeExplain.class);
                // Opens the explanation at fixed values: aye id 1, surah id 1, aye number 1.
                explainIntent.putExtra("ayeid", 1);
                explainIntent.putExtra("sureid", 1);
                explainIntent.putExtra("ayenumber", 1);
                qf.startActivity(explainIntent);
                break;
        }
    }
}
