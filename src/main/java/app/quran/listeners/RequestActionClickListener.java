/*
 * Routes a click to one of three actions chosen by mode, reading the Object fields according to
 * that mode. Modes 0 and 1 come from the PageFragment constructor, where item is a Verse, data a
 * Session and dialog a VerseFilter. In these modes a permitted tap on a visible verse sets the
 * session as the filter, hands the verse to the download listener and may animate its words. Mode
 * 2 comes from the RecyclerAdapter constructor, where item is a toggle group, data a BannerAd and
 * dialog an AlertDialog. It sends the chosen request state to the server and closes the dialog.
 */
package app.quran.listeners;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.model.BannerAd;
import app.model.PageType;
import app.model.Session;
import app.model.Verse;
import app.model.VerseFilter;
import app.network.ApiRequest;
import app.network.callbacks.ResponseHandler;
import app.quiz.adapters.RecyclerAdapter;
import app.ui.adapters.QuizResponseHandler;

import ir.melsarex.noor.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestActionClickListener implements View.OnClickListener {

    /**
     * The fields hold different types per mode, so each branch casts them back; a mode that does
     * not match the constructor used fails with a ClassCastException.
     */
    public final Object owner;
    public final Object item;
    public final Object data;
    public final int position;
    public final Object dialog;
    public final TextView input;
    public final int mode;

    public RequestActionClickListener(PageFragment owner, Verse item, Session data, TextView input, VerseFilter dialog, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.data = data;
        this.input = input;
        this.dialog = dialog;
        this.position = position;
    }

    public RequestActionClickListener(RecyclerAdapter owner, MaterialButtonToggleGroup item, BannerAd data,
                                      int position, EditText input, AlertDialog dialog) {
        // This constructor always sets mode 2; the other takes its mode from the caller, and any
        // value there other than 0 or 1 would land in the mode 2 branch.
        mode = 2;
        this.owner = owner;
        this.item = item;
        this.data = data;
        this.position = position;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int responderUserState;
        int position = this.position;
        switch (mode) {
            case 0:
                PageFragment owner0 = (PageFragment) this.owner;
                if (!owner0.isQuizMode()) {
                    Verse aya = (Verse) item;
                    Verse currentAye;
                    // In CHAINHIFZ only the current verse responds; with no current verse set, any
                    // verse does.
                    if (owner0.pageViewModel.ayaTextVisible.getValue() == PageType.CHAINHIFZ) {
                        currentAye = (owner0.pageViewModel.getCurrentAya().getValue());
                        if (currentAye != null && aya.id != currentAye.id)
                            return;
                    }
                    if (aya.visible) {
                        Session session = (Session) this.data;
                        // Mode 0 sets the filter before notifying the listener; mode 1 does it
                        // after.
                        owner0.pageViewModel.ayaFilter.setValue(session);
                        owner0.pageViewModel.setHasNext(false);
                        owner0.secondaryDownloadListener.onResult(aya);
                        int count = session.count;
                        // Word colors animate only for a selected verse whose session count is not
                        // 2, 3 or 6; a count of 1 animates, a count of 2 does not.
                        if (aya.isSelected && count != 3 &&
                                count != 2 && count != 6) {
                            // The flag passed before the count is true when position equals the
                            // current verse's id.
                            owner0.animateWordColor(this.input, (VerseFilter) this.dialog, aya,
                                    session.round, session.index,
                                    owner0.pageViewModel.getCurrentAya().getValue() != null
                                            && position == owner0.pageViewModel.getCurrentAya().getValue().id, session.count);
                        }
                    }
                }
                break;

            case 1:
                PageFragment owner1 = (PageFragment) this.owner;
                if (!owner1.isQuizMode()) {
                    Verse aya = (Verse) item;
                    Verse currentAye;
                    if (owner1.pageViewModel.ayaTextVisible.getValue() == PageType.CHAINHIFZ) {
                        currentAye = (owner1.pageViewModel.getCurrentAya().getValue());
                        if (currentAye != null && aya.id != currentAye.id)
                            return;
                    }
                    if (aya.visible) {
                        owner1.pageViewModel.setHasNext(false);
                        owner1.secondaryDownloadListener.onResult(aya);
                        Session session = (Session) this.data;
                        owner1.pageViewModel.ayaFilter.setValue(session);

                        if (aya.isSelected) {
                            int count = session.count;
                            if (count != 3 && count != 2 &&
                                    count != 6) {
                                owner1.animateWordColor(this.input, (VerseFilter) this.dialog, aya,
                                        session.round, session.index,
                                        owner1.pageViewModel.getCurrentAya().getValue() != null
                                                && position == owner1.pageViewModel.getCurrentAya().getValue().id, session.count);
                            }
                        }
                    }
                }
                break;

            default:
                int position2 = this.position;
                RecyclerAdapter owner2 = (RecyclerAdapter) this.owner;
                MaterialButtonToggleGroup item2 = (MaterialButtonToggleGroup) this.item;
                int btnSelectedId = item2.getCheckedButtonId();

                // The checked button maps to the state: btnDone gives 1, btnCancel gives 2, and
                // anything else, including no selection (View.NO_ID), gives 0.
                if (btnSelectedId == R.id.btnDone) {
                    responderUserState = 1;
                } else if (btnSelectedId == R.id.btnCancel) {
                    responderUserState = 2;
                } else {
                    responderUserState = 0;
                }

                BannerAd bannerAd = ((BannerAd) this.data);
                int bannerId = bannerAd.id;
                String adminDesc = ((EditText) this.input).getText().toString().trim();
                int reqPrice = bannerAd.price;
                String userId = bannerAd.user.getId();
                // groupId and adminid come from the adapter's highlightColor and query fields,
                // cast to String.
                String groupId = (String) owner2.highlightColor;

                final ProgressDialog pDialog = new ProgressDialog(owner2.context);
                pDialog.setMessage("در حال ذخیره تغییرات...");
                // The progress dialog is shown before the request and is handed to both response
                // handlers.
                pDialog.show();

                // The AlertDialog closes after this block either way, without waiting for the
                // response.
                try {
                    JSONObject params = new JSONObject();
                    // Numbers go into the JSON as decimal strings, so banner id 42 is sent as
                    // "42".
                    params.put("prid", bannerId + "");
                    params.put("uid", userId);
                    params.put("state", responderUserState + "");
                    params.put("adminid", (String) owner2.query);
                    params.put("admindesc", adminDesc);
                    params.put("reqprice", reqPrice + "");
                    params.put("groupId", groupId);
                    // QuizResponseHandler gets the row position and the chosen state;
                    // ResponseHandler gets code 20 with the same adapter and progress dialog.
                    QuizResponseHandler handler = new QuizResponseHandler(owner2, position2, responderUserState, pDialog, 2);
                    ResponseHandler errorListener = new ResponseHandler(20, owner2, pDialog);
                    String url = "https://app.example/api/v9/tryto_changePRState.php";

                    new ApiRequest(owner2.context)
                            .send(true, url, 1, params, handler, errorListener, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If building the parameters fails, no request is sent, so the progress dialog
                    // is closed here.
                    pDialog.dismiss();
                }
                ((AlertDialog) this.dialog).dismiss();
                break;
        }
    }
}
