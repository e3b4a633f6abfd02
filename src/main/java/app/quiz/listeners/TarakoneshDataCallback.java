/*
 * Turns server replies for ActivityTarakonesh into screen content, with mode picking the reply
 * type. Mode 0 fills paymentList with Bookmark rows, mode 1 reports the result of a submitted
 * request and reloads pending requests, and any other mode fills paymentList with BannerAd rows
 * and then loads the cash balance. Every mode dismisses the progress dialog when done.
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.BannerAd;
import app.model.Bookmark;
import app.model.PaymentRequestType;
import app.network.callbacks.MultiViewAdapter;
import app.ui.adapters.MultiTypeAdapter2;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityTarakonesh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TarakoneshDataCallback implements ResponseCallback {
    public final ActivityTarakonesh tarakonesh ;
    public final ProgressDialog dialog;
    public final int mode ;

    public TarakoneshDataCallback(ActivityTarakonesh tarakonesh, ProgressDialog dialog, int mode) {
        this.tarakonesh = tarakonesh;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onResponse(Object response) {
        switch (mode){
            case 0:
                JSONObject object = (JSONObject) response;
                try {
                    Log.i("gyuje-fetchBannerData" , String.valueOf(object));
                    boolean error = Boolean.parseBoolean(object.getString("error"));
                    String resp = object.getString("resp");
                    // resp holds a JSON array encoded as a string, so it is parsed a second time;
                    // if it is not an array, the JSONException skips the list update.
                    JSONArray array = new JSONArray(resp);
                    ArrayList bookmarks = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++){
                        JSONObject banner = array.getJSONObject(i);
                        List<String> items = new ArrayList<String>();
                        // The opt getters return 0 or an empty string for missing keys, so an
                        // incomplete row still produces an entry instead of throwing.
                        items.add(banner.optString("es_uid"));
                        int bannerId = banner.optInt("es_id");
                        String adminUid = banner.optString("es_adminid");
                        int price = banner.optInt("es_price");
                        String mdate = banner.optString("es_mdate");
                        String shdate  = banner.optString("es_shdate");
                        int jayezeId = banner.optInt("es_jayezeid");
                        String description = banner.optString("es_desc");
                        int id = banner.optInt("es_type");
                        int qid = banner.optInt("es_qid");
                        int plus_minus = banner.optInt("es_add_reduce");
                        // Only price, es_add_reduce, es_shdate and es_desc reach the Bookmark; the
                        // other values read here are not passed on.
                        bookmarks.add(new Bookmark(price , plus_minus ,shdate , description));
                    }
                    // A new adapter and layout manager replace whatever paymentList showed before.
                    MultiViewAdapter multiViewAdapter = new MultiViewAdapter((android.content.Context) tarakonesh , bookmarks);
                    tarakonesh.paymentList.setLayoutManager(new LinearLayoutManager(tarakonesh));
                    tarakonesh.paymentList.setAdapter(multiViewAdapter);
                } catch (JSONException e) {
                    Log.i("gyuje-fetchBannerData" , String.valueOf(e));
                    e.printStackTrace();
                }
                // Dismissal sits after the try, so the dialog closes whether or not parsing
                // succeeded.
                dialog.dismiss();
                break;
            case 1:
                // Only a reply whose error flag is not set counts as success and reloads the
                // pending requests; an error shows the server's message.
                JSONObject object2 = (JSONObject) response;
                // parseBoolean is true only for the text true in any letter case; a missing error
                // key gives an empty string, which parses to false and is taken as success.
                if (!Boolean.parseBoolean(object2.optString("error"))) {
                    FancyToast.makeStyledToast(tarakonesh , "با موفقیت انجام شد" , 1 , 1).show();
                    tarakonesh.loadPendingRequests();
                } else {
                    FancyToast.makeStyledToast(tarakonesh , object2.optString("resp") , 1 , 3).show();
                }
                dialog.dismiss();
                break;
            default:
                JSONObject object1 = (JSONObject) response;
                try {
                    Log.i("gyuje-fetchBannerData" , String.valueOf(object1));
                    // As in mode 0, resp is a JSON array carried as a string.
                    String resp = object1.getString("resp");
                    JSONArray array = new JSONArray(resp);
                    ArrayList bannerDataModelClasses = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++){
                        JSONObject banner = array.getJSONObject(i);
                        int bannerId = banner.optInt("ba_id");
                        String attr_uid = banner.optString("ba_uid");
                        String adminUid = banner.optString("ba_adminuid");
                        int price = banner.optInt("ba_price");
                        String phone_no = banner.optString("ba_shomare");
                        String bannerDesc = banner.optString("ba_desc");
                        String mdate = banner.optString("ba_mdate");
                        String shdate  = banner.optString("ba_shdate");
                        int state = banner.optInt("ba_state");
                        String stateDesc = banner.optString("ba_admindesc");
                        int adminViewed = banner.optInt("ba_userseen");
                        int id = banner.optInt("ba_type");
                        // The request type is looked up in BannerAd.getAll() by the ba_type value;
                        // the cast expects a PaymentRequestType there.
                        PaymentRequestType type = (PaymentRequestType) BannerAd.getAll().get(id);
                        String answerMDate = banner.optString("ba_answermdate");
                        String answerSHDate = banner.optString("ba_answershdate");
                        // Each row becomes a BannerAd built from the id, uid, price, number,
                        // description, shdate, state, admin description and type, with two empty
                        // strings as the last arguments.
                        bannerDataModelClasses.add(new BannerAd(bannerId , attr_uid , price, phone_no , bannerDesc , shdate , state , stateDesc , type , "" , ""));
                    }
                    // The adapter gets its items and context assigned directly before it is
                    // attached.
                    MultiTypeAdapter2 adapter = new MultiTypeAdapter2(1);
                    (adapter.items = new ArrayList<>()).clear();
                    adapter.items = bannerDataModelClasses;
                    adapter.context = tarakonesh;
                    tarakonesh.paymentList.setLayoutManager(new LinearLayoutManager(tarakonesh));
                    tarakonesh.paymentList.setAdapter(adapter);
                    // The cash balance is loaded only after the list was built without a JSON
                    // error.
                    tarakonesh.loadCashBalance();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("gyuje-fetchBannerData" , String.valueOf(e));
                }
                // As in mode 0, dismissal also runs when the catch is taken.
                dialog.dismiss();
                break;
        }
    }
}
