/*
 * Shows the signed-in member's notifications in three tabs: class, private and, for official users
 * only, official. requestNotifs posts the member id and user type to the notifications endpoint
 * and hands the tab code and a filter flag to the response handler. parseNotifsResponse turns the
 * three result arrays into HistoryItem rows, each with a relative date label. showNotifs then
 * passes one list to the shared MultiViewAdapter. selectedTab is the state that ties the tab
 * buttons, the filter dialog and the unfiltered reload in onResume together. Tapping outside an
 * expanded bottom sheet closes the sheet.
 */
package ir.melsarex.noor.ui.classesSection;

import app.callbacks.TaggedCallback;

import viewutils.ErrorListener;
import androidx.core.view.ViewCompat;

import app.network.callbacks.ResponseHandler2;

import app.util.AppUtils;
import app.util.AppHelpers;

import app.callbacks.NotifsDialogClickListener;

import app.ui.adapters.MultiViewAdapter;

import api.ApiUrls;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.network.ApiRequest;

import app.groups.HistoryItem;

import app.ui.toast.FancyToast;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityNotifs extends BaseActivity implements View.OnClickListener
{

    /**
     * Created in onCreate. It supplies both the member id for each request and the user type that
     * decides whether the official tab exists.
     */
    public PrefsManager session;

    /**
     * dispatchTouchEvent reads this sheet's state and bounds, so onCreate must set it before any
     * touch arrives.
     */
    public BottomSheetBehavior dataSheetBehavior;
    public FrameLayout dataSheet;


    /**
     * Handled in dispatchTouchEvent the same way as the data sheet, but checked after it.
     */
    public BottomSheetBehavior descSheetBehavior;
    public FrameLayout descSheet;


    /**
     * The three tab buttons. Each click sends a filtered request for its tab code and moves the
     * highlight through updateTabButtons.
     */
    public Button btnOfficial,btnClass,btnPrivate;

    public TextView emptyMessage;
    public ImageButton btnFilter;
    public CardView btnHelp;


    public RecyclerView notifsRecycler;
    public MultiViewAdapter adapter;

    /**
     * Read from the session in onCreate. It is compared with officialUserType to show the official
     * tab and to decide whether request_results is parsed.
     */
    public int userType;
    /**
     * Only a user of this type sees the official tab and the official button in the filter dialog,
     * and only for this type are request_results parsed.
     */
    public final int officialUserType = 6;

    /**
     * Per-tab rows shown on the unfiltered path. Each unfiltered response replaces the contents
     * of its tab's list, so overlapping responses do not show duplicate rows.
     */
    public ArrayList<HistoryItem> classList = new ArrayList<>();
    public ArrayList<HistoryItem> privateList = new ArrayList<>();
    public ArrayList<HistoryItem> officialList = new ArrayList<>();

    public String selectedTab = "1"; // "1" = کلاس‌ها, "0" = شخصی, "2" = رسمی

    /**
     * Rows parsed from the latest response, one list per result array. An empty array replaces its
     * list with a new empty one; otherwise the existing list is cleared and refilled.
     */
    public ArrayList<HistoryItem> classItems = new ArrayList<>();
    public ArrayList<HistoryItem> requestItems = new ArrayList<>();
    public ArrayList<HistoryItem> userItems = new ArrayList<>();

    public static final int NOTIF_TYPE_NONE = 0;



    /**
     * The request body holds only member_id and type_user, so the server returns all three arrays
     * on every call. The tab is chosen on the client from type_notif once the response is parsed.
     */
    public final void requestNotifs(final String type_notif,final boolean filter)
    {

        // type_notif and filter travel with the handler rather than in the request, so the parse
        // step receives the tab the request was made for.
        ResponseHandler2 response = new ResponseHandler2(1, this, type_notif, filter);

        TaggedCallback failure = new TaggedCallback(7, this);

        try {
            // build json
            JSONObject json = new JSONObject();


            // A JSONException while building the body is caught below, and in that case no request
            // is sent at all.
            json.put("member_id", session.getUser().getId());
            json.put("type_user", String.valueOf(userType));

            Log.i("iwkalz",String.valueOf(json));

            ApiRequest apiRequest = new ApiRequest(this);
            // Sent with the ResponseHandler2 for a successful reply and the TaggedCallback for a
            // failed one.
            apiRequest.send(true, ApiUrls.NOTIFS, 1, json, response, failure, true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rows are shown only when resp is "ok" and data is non-empty. An "ok" reply with an empty
     * data object shows the empty message. Any other resp value changes nothing on screen.
     */
    public final void parseNotifsResponse(final boolean filter,final String type_notif, final JSONObject response) {

        try {

            // A missing resp, data or date key throws JSONException, which skips all parsing and
            // shows the error toast at the end of this method.
            String result = response.getString("resp");
            JSONObject res = response.getJSONObject("data");


            // The reference day for every relative label is the first ten characters of the
            // server's date field, as dash-separated year, month and day. The device clock is
            // never used.
            String dateNowTest = response.getString("date").substring(0,10);



            // parse json result
            if("ok".equals(result) && res.length() > 0) {

                Log.i("iwkalz",String.valueOf(response));

                // All three arrays must be present even when a list will not be used. A missing
                // one throws and shows the error toast.
                JSONArray group_results = res.getJSONArray("group_results");
                JSONArray user_results = res.getJSONArray("user_results");
                JSONArray request_results = res.getJSONArray("request_results");


                ArrayList<String> listAllResResultsDate = new ArrayList<>();

                Log.i("dvg",String.valueOf(group_results.length()));

                // A new list is assigned here instead of being cleared. The previous list object,
                // which may still be held elsewhere, is left with its old rows.
                if (group_results.length() < 1)
                {

                    Log.i("dvg","gn");
                    classItems = new ArrayList<>();


                }
                else
                {

                    classItems.clear();


                    for (int i = 0; i < group_results.length(); i++) {

                        JSONObject item1 = group_results.getJSONObject(i);
                        HistoryItem HistoryItem1 = new HistoryItem();
                        String rowDate;

                        // Rows with type_row "1" are membership requests and take their date from
                        // req_date and res_date. Every other row is a post that takes its date
                        // from its own date field.
                        if (item1.getString("type_row").equals("1")) {

                            String g_idNotif = item1.getString("g_id");
                            String statusNotif = item1.getString("status");
                            String g_nameNotif = item1.getString("g_name");
                            String date_reqFrom = item1.getString("req_date");
                            // Dashes become slashes before AppHelpers.pickLaterDate is called, and
                            // its result is turned back to dashes after it. That keeps the later
                            // split on "-" working.
                            date_reqFrom = date_reqFrom.replace("-", "/");
                            String date_resAccept = item1.getString("res_date");

                            Log.i("tyhjkdf",date_resAccept);
                            Log.i("tyhjkdf",date_reqFrom);
                            JSONObject responseObject = group_results.getJSONObject(i);
                            Log.i("tyhjkdf",String.valueOf(responseObject));



                            // An empty res_date is replaced with a fixed early timestamp, so
                            // pickLaterDate always receives two full timestamps.
                            if(date_resAccept.isEmpty()){
                                date_resAccept = "1000/01/01 01:01:01";
                            }
                            date_resAccept = date_resAccept.replace("-", "/");

                            // Only the first ten characters of the picked timestamp are kept, so
                            // the time of day is dropped from the row date.
                            String pickResult = AppHelpers.pickLaterDate(date_resAccept, date_reqFrom);

                            String newPickDate = pickResult.substring(0,10);
                            newPickDate = newPickDate.replace("/","-");

                            Log.i("hgfdertgh","1:"+newPickDate);

                            listAllResResultsDate.add(newPickDate);

                            String desc_req = item1.getString("desc_req");
                            // status "1" maps to type "101", status "0" to "99", and any other
                            // status to "100". All three branches fill the same fields and differ
                            // only in the type code.
                            if(statusNotif.equals("1")){

                                HistoryItem1.type = "101";
                                HistoryItem1.groupId = g_idNotif;
                                HistoryItem1.groupName = g_nameNotif;
                                HistoryItem1.date = newPickDate;
                                HistoryItem1.setDescription(desc_req);
                                HistoryItem1.id = item1.getString("req_id");

                            }else if(statusNotif.equals("0")){

                                HistoryItem1.type = "99";
                                HistoryItem1.groupId = g_idNotif;
                                HistoryItem1.groupName = g_nameNotif;
                                HistoryItem1.date = newPickDate;
                                HistoryItem1.setDescription(desc_req);
                                HistoryItem1.id = item1.getString("req_id");

                            }else{

                                HistoryItem1.type = "100";
                                HistoryItem1.groupId = g_idNotif;
                                HistoryItem1.groupName = g_nameNotif;
                                HistoryItem1.date = newPickDate;
                                HistoryItem1.setDescription(desc_req);
                                HistoryItem1.id = item1.getString("req_id");

                            }

                            rowDate = newPickDate;

                        } else {

                            // Post rows use the post field as their adapter type code. The date is
                            // cut to its first ten characters before it is stored.
                            String id = item1.getString("id");
                            String member_id = item1.getString("member_id");
                            String group_id = item1.getString("group_id");
                            String post = item1.getString("post");
                            String g_name = item1.getString("g_name");
                            String nameCreator = item1.getString("name");
                            String date_organize = item1.getString("date");


                            date_organize = date_organize.substring(0,10);


                            listAllResResultsDate.add(date_organize);



                            Log.i("hgfdertgh","2:"+date_organize);


                            HistoryItem1.id = id;
                            HistoryItem1.memberId = member_id;
                            HistoryItem1.groupId = group_id;
                            HistoryItem1.type = post;
                            HistoryItem1.groupName = g_name;
                            HistoryItem1.userName = nameCreator;
                            HistoryItem1.date = date_organize;

                            rowDate = date_organize;

                        }


                        // rowDate is already in year-month-day form on both branches, so it can be
                        // split on "-" just below.
                        HistoryItem1.date = rowDate;




                        String dateNow = dateNowTest;

                        String[] dateNow_split = dateNow.split("-");

                        String dateList = rowDate.substring(0,10);

                        String[] dateList_split = dateList.split("-");

                        // Integer.parseInt throws NumberFormatException on a date that is not
                        // numeric. That exception is not caught by this method.
                        int date_nowYear = Integer.parseInt(dateNow_split[0]);
                        int date_nowMonth = Integer.parseInt(dateNow_split[1]);
                        int date_nowDay = Integer.parseInt(dateNow_split[2]);

                        int date_joinYear = Integer.parseInt(dateList_split[0]);
                        int date_joinMonth = Integer.parseInt(dateList_split[1]);
                        int date_joinDay = Integer.parseInt(dateList_split[2]);

                        // The label is "today" for the same day, and "yesterday" only when year
                        // and month match and the day is exactly one less (row day 9 against
                        // server day 10). An earlier year gets the full formatted date. Anything
                        // else gets the month and day formatted.
                        if (dateNow.equals(rowDate.substring(0, 10)))
                        {

                            HistoryItem1.setDateText("امروز");

                        } else if (date_nowYear - date_joinYear == 0 &&
                                   date_nowMonth - date_joinMonth == 0 &&
                                   date_nowDay - date_joinDay == 1)
                        {

                            HistoryItem1.setDateText("دیروز");

                        } else if (date_nowYear - date_joinYear > 0) {

                            String date_joinNewFormat = AppHelpers.formatPersianDate(rowDate.substring(0, 10));

                            HistoryItem1.setDateText(date_joinNewFormat);


                        } else {

                            // The month-day text, such as "05-09", is set first. It is then
                            // replaced by the result of formatting "0-05-09", where the prefix
                            // supplies the year part of a three-part date.
                            String date1 = rowDate.substring(5, 10);
                            HistoryItem1.setDateText(date1);

                            String date2 = "0-" + rowDate.substring(5,10);
                            String datePersian = AppHelpers.formatPersianDate(date2);


                            HistoryItem1.setDateText(datePersian);
                        }


                        classItems.add(HistoryItem1);

                        Log.i("mnbv","assas: "+item1.toString());

                    }





                }


            // request_results are read only for official users. For other users requestItems keeps
            // whatever it held before, which is empty unless it was filled earlier.
            if (userType == officialUserType) {

                if (request_results.length() < 1) {
                    Log.i("dvg", "gn");


                    // As with classItems, an empty array installs a fresh list instead of clearing
                    // the old one.
                    requestItems = new ArrayList<>();
                } else {

                    requestItems.clear();

                    for (int i = 0; i < request_results.length(); i++) {

                        JSONObject item3 = request_results.getJSONObject(i);

                        String item3_string = String.valueOf(item3);
                        Log.i("qoakzm", item3_string);


                        HistoryItem HistoryItem1 = new HistoryItem();

                        String g_idReq = item3.getString("g_id");
                        String numIdReq = item3.getString("user_name");
                        String date_reqFrom = item3.getString("req_date").substring(0, 10);
                        Log.i("qoakzm", String.valueOf(date_reqFrom));


                        String g_nameReq = item3.getString("g_name");
                        String user_id = item3.getString("user_id");
                        HistoryItem1.id = item3.getString("req_id");
                        HistoryItem1.memberId = user_id;
                        HistoryItem1.groupId = g_idReq;

                        // req_type "create_class" gets type code "50" and every other request gets
                        // "100". The requester's user_name is stored as the row's userName.
                        if (item3.getString("req_type").equals("create_class")) {
                            HistoryItem1.type = "50";
                        } else {
                            HistoryItem1.type = "100";
                        }
                        HistoryItem1.groupName = g_nameReq;
                        HistoryItem1.userName = numIdReq;
                        HistoryItem1.date = date_reqFrom;

                        String dateNow = dateNowTest;

                        String[] dateNow_split = dateNow.split("-");


                        String dateList = date_reqFrom.substring(0, 10);

                        String[] dateList_split = dateList.split("-");


                        int date_nowYear = Integer.parseInt(dateNow_split[0]);
                        int date_nowMonth = Integer.parseInt(dateNow_split[1]);
                        int date_nowDay = Integer.parseInt(dateNow_split[2]);

                        int date_joinYear = Integer.parseInt(dateList_split[0]);
                        int date_joinMonth = Integer.parseInt(dateList_split[1]);
                        int date_joinDay = Integer.parseInt(dateList_split[2]);

                        // Uses the same today, yesterday, earlier-year and same-year labelling as
                        // group rows, keyed on the request date.
                        if (dateNow.equals(date_reqFrom.substring(0, 10))) {

                            HistoryItem1.setDateText("امروز");

                        } else if (date_nowYear - date_joinYear == 0 &&
                                   date_nowMonth - date_joinMonth == 0 &&
                                   date_nowDay - date_joinDay == 1) {

                            HistoryItem1.setDateText("دیروز");

                        } else if (date_nowYear - date_joinYear > 0) {

                            String date_joinNewFormat = AppHelpers.formatPersianDate(date_reqFrom.substring(0, 10));

                            HistoryItem1.setDateText(date_joinNewFormat);

                        } else {

                            String date1 = date_reqFrom.substring(5, 10);
                            HistoryItem1.setDateText(date1);

                            String date2 = "0-" + date_reqFrom.substring(5, 10);
                            String datePersian = AppHelpers.formatPersianDate(date2);


                            HistoryItem1.setDateText(datePersian);
                        }

                        requestItems.add(HistoryItem1);

                        Log.i("mnbv", "assas: " + item3);

                    }




                }

            }



                // user_results are parsed for every user type, and always after the class and
                // request rows.
                if (user_results.length() < 1)
                {
                    Log.i("dvg", "un");
                    userItems = new ArrayList<>();
                } else {

                    userItems.clear();


                    for (int i = 0; i < user_results.length(); i++) {

                        JSONObject item2 = user_results.getJSONObject(i);
                        HistoryItem HistoryItem1 = new HistoryItem();

                        String id = item2.getString("id");
                        String member_id = item2.getString("member_id");
                        String group_id = item2.getString("group_id");
                        String post = item2.getString("post");
                        String g_name = item2.getString("g_name");
                        String nameCreator = item2.getString("name");

                        HistoryItem1.id = id;
                        HistoryItem1.memberId = member_id;
                        HistoryItem1.groupId = group_id;
                        HistoryItem1.type = post;
                        HistoryItem1.groupName = g_name;
                        HistoryItem1.userName = nameCreator;


                        // Unlike group rows, the full date string is stored on the item. Only the
                        // label logic cuts it to ten characters.
                        String date_organize = item2.getString("date");
                        HistoryItem1.date = date_organize;



                        String dateNow = dateNowTest;
                        String[] dateNow_split = dateNow.split("-");

                        String dateList = date_organize.substring(0, 10);
                        String[] dateList_split = dateList.split("-");

                        int date_nowYear = Integer.parseInt(dateNow_split[0]);
                        int date_nowMonth = Integer.parseInt(dateNow_split[1]);
                        int date_nowDay = Integer.parseInt(dateNow_split[2]);

                        int date_joinYear = Integer.parseInt(dateList_split[0]);
                        int date_joinMonth = Integer.parseInt(dateList_split[1]);
                        int date_joinDay = Integer.parseInt(dateList_split[2]);

                        // For this user_results date, the label ladder is the same as for the
                        // other arrays, except that the non-recent cases are nested under one else
                        // branch.
                        if (dateNow.equals(date_organize.substring(0, 10))) {
                            HistoryItem1.setDateText("امروز");
                        } else if (date_nowYear - date_joinYear == 0 && date_nowMonth - date_joinMonth == 0 && date_nowDay - date_joinDay == 1) {
                            HistoryItem1.setDateText("دیروز");
                        } else {

                            // The year test is made inside this branch, so an older year gets the
                            // full formatted date and a same-year row gets the formatted month and
                            // day.
                            String date = date_organize;

                            if (date_nowYear - date_joinYear > 0) {

                                String date_joinNewFormat = AppHelpers.formatPersianDate(date.substring(0, 10));

                                HistoryItem1.setDateText(date_joinNewFormat);

                            } else {

                                String date1 = date.substring(5, 10);
                                HistoryItem1.setDateText(date1);

                                String date2 = "0-" + date.substring(5, 10);
                                String datePersian = AppHelpers.formatPersianDate(date2);


                                HistoryItem1.setDateText(datePersian);
                            }
                        }
                        userItems.add(HistoryItem1);

                    }




                }

                // type_notif selects the list, "0" private, "1" class, "2" official. The filter
                // flag is passed on unchanged. A type_notif outside these values shows nothing.
                if (filter) {
                    if (type_notif.equals("0")) {
                        showNotifs(userItems, "0",true);
                        Log.i("mnbv",String.valueOf(userItems));


                    }
                    if (type_notif.equals("1")) {
                        showNotifs(classItems,"1",true);
                    }
                    if (type_notif.equals("2")) {
                        showNotifs(requestItems,"2",true);
                    }

                }
                else
                    {


                    // On the unfiltered path, showNotifs copies the list into its tab list and
                    // then displays the list for selectedTab.
                    if (type_notif.equals("0")) {

                        showNotifs(userItems,"0",false);

                    }
                    if (type_notif.equals("1")) {

                        Log.i("efeaas","type_notif.equals(\"1\")");

                        showNotifs(classItems,"1",false);


                    }
                    if (type_notif.equals("2")) {

                        showNotifs(requestItems,"2",false);

                    }

                }



            }
            else if ("ok".equals(result) && res.length() < 1)
            {
                // An "ok" reply with an empty data object leaves the adapter as it is and only
                // swaps which view is visible.
                Log.i("dvg", "nook");


                emptyMessage.setVisibility(View.VISIBLE);
                notifsRecycler.setVisibility(View.GONE);


            }




        } catch (JSONException e) {
            // A malformed or incomplete response leaves the current list on screen and shows an
            // error toast.
            Log.i("deew",String.valueOf(e));
            e.printStackTrace();
            FancyToast.makeStyledToast(this, "خطا در پردازش اطلاعات", 0, 3).show();
        } catch (ParseException e) {
            // ParseException can only come from the AppHelpers date calls, since nothing else in
            // the try declares it. It is rethrown unchecked, so it propagates out of this method.
            throw new RuntimeException(e);
        }


    }

    /**
     * An empty list shows the empty message and returns before the adapter is touched. With filter
     * set, the adapter gets the list directly. Otherwise the list replaces its tab list's rows, and
     * the list for selectedTab is shown.
     */
    public final void showNotifs(ArrayList<HistoryItem> items, String type,boolean filter)
    {

        // Returning early here means an empty filtered or unfiltered result never reaches the
        // adapter or the per-tab lists.
        if (items.isEmpty())
        {
            Log.i("dvg", "set");
            emptyMessage.setVisibility(View.VISIBLE);
            notifsRecycler.setVisibility(View.GONE);
            return;
        }
        else
        {
            Log.i("efeaas", "setUpImportNotifs");

            emptyMessage.setVisibility(View.GONE);

            notifsRecycler.setVisibility(View.VISIBLE);

        }

        // On the filtered path the parsed list itself is handed to the adapter, and no per-tab
        // list is updated.
        if (filter)
        {
            adapter.updateItems(type, items);
        }
        else
        {

            Log.i("efeaas","!filter");
            Log.i("efeaas",String.valueOf(adapter));
            // If adapter is null, nothing is shown and no per-tab list is updated, even though the
            // recycler was just made visible.
            if (adapter != null)
            {
                if (type.equals("0"))
                {
                    privateList.clear();
                    privateList.addAll(items);
                }
                else if (type.equals("1"))
                {
                    Log.i("efeaas","type_user1");
                    classList.clear();
                    classList.addAll(items);
                }
                else if (type.equals("2"))
                {
                    officialList.clear();
                    officialList.addAll(items);
                }
                 // The list shown is chosen by selectedTab, while the adapter still gets the type
                 // of the response. A class response that arrives while the private tab is
                 // selected therefore shows privateList under type "1".
                 if (selectedTab.equals("1"))
                {
                    Log.i("efeaas","rbChecked1");
                    adapter.updateItems(type,classList);
                }
                else if (selectedTab.equals("0"))
                {
                    adapter.updateItems(type,privateList);
                }
                else if (selectedTab.equals("2"))
                {
                    adapter.updateItems(type,officialList);
                }
            }

        }
    }

    /**
     * Highlights the button for selectedTab and resets the other two. An empty selectedTab
     * highlights the class button without touching the others, and an unknown value changes
     * nothing.
     */
    public final void updateTabButtons() {

            Log.i("hfrgfer",selectedTab);

        if (selectedTab.isEmpty()){
            btnClass.setBackgroundResource(R.drawable.background_label_notif_selected);
        } else if (selectedTab.equals("1")) {
            btnOfficial.setBackgroundResource(R.drawable.background_label_notif);
            btnPrivate.setBackgroundResource(R.drawable.background_label_notif);
            btnClass.setBackgroundResource(R.drawable.background_label_notif_selected);
        } else if (selectedTab.equals("0")) {
            btnOfficial.setBackgroundResource(R.drawable.background_label_notif);
            btnPrivate.setBackgroundResource(R.drawable.background_label_notif_selected);
            btnClass.setBackgroundResource(R.drawable.background_label_notif);
        } else if (selectedTab.equals("2")) {
            btnOfficial.setBackgroundResource(R.drawable.background_label_notif_selected);
            btnPrivate.setBackgroundResource(R.drawable.background_label_notif);
            btnClass.setBackgroundResource(R.drawable.background_label_notif);
        }
    }

    /**
     * Only ACTION_DOWN is checked. A touch outside an expanded sheet hides that sheet and consumes
     * the event, so the view underneath never receives it.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {

            // The data sheet is checked first. If it closes, the method returns before the
            // description sheet is looked at.
            if (dataSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            {
                Rect dataRect = new Rect();
                dataSheet.getGlobalVisibleRect(dataRect);
                if (!dataRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    dataSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    return true;
                }
            }

            // This test is reached only when the data sheet is not expanded or the touch fell
            // inside it.
            if (descSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            {
                Rect descRect = new Rect();
                descSheet.getGlobalVisibleRect(descRect);
                if (!descRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    descSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    return true;
                }
            }
        }

        // Every other event, and every touch inside an open sheet, goes through normal dispatch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Calls finish before the default back handling, so the activity closes whether or not the
     * superclass would.
     */
    @Override
    public final void onBackPressed()
    {
        finish();
        super.onBackPressed();
    }

    /**
     * The layout is set before any view lookup, the session before userType, and the adapter
     * before the first updateTabButtons call. onResume then sends the first request.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_notifs);


        final @NonNull View parentView=findViewById(R.id.cons_acNotifs_parentView);


        // ErrorListener is installed as the window-insets listener on the root view.
        ErrorListener insetsListener = new ErrorListener(21);
        ViewCompat.setOnApplyWindowInsetsListener(parentView, insetsListener);

        // Every later use of userType and the member id depends on this session being created
        // first.
        session = new PrefsManager(getApplicationContext(), 1);
        userType = session.getUser().getType();

        descSheet= findViewById(R.id.bottomSheet_acShowNotif_btmDescReq);
        descSheetBehavior = BottomSheetBehavior.from(descSheet);

        String helperLabel = AppDatabaseHelper.DB_NAME;
        // The content database is ensured before the shared AppDatabaseHelper instance is asked to
        // open its database.
        HifzHelpers.ensureContentDatabase(this);
        AppDatabaseHelper.instance.ensureDatabaseOpen();

        dataSheet=  findViewById(R.id.bottomSheet_acNotifs_btmsheetdataNotif);

        dataSheetBehavior = BottomSheetBehavior.from(dataSheet);


        btnHelp = findViewById(R.id.btn_acNotifs_btnhelp);

        emptyMessage = findViewById(R.id.txt_acNotifs_no_messages);
        btnFilter = findViewById(R.id.btn_acNotifs_btnFilter);
        btnOfficial = findViewById(R.id.btn_acNotifs_btnOfficial);
        btnClass = findViewById(R.id.btn_acNotifs_btnClass);
        btnPrivate = findViewById(R.id.btn_acNotifs_btnPrivate);

        Log.i("fdgfdf",String.valueOf(userType));
        Log.i("fdgfdf", "gettype:" + String.valueOf(session.getUser().getType()));


        // The official button's visibility is set here and set again further down, where it is
        // also enabled or disabled.
        if (userType == 6){
            btnOfficial.setVisibility(View.VISIBLE);

        }else{
            btnOfficial.setVisibility(View.GONE);
        }
        btnOfficial.setOnClickListener(this);
        btnClass.setOnClickListener(this);
        btnPrivate.setOnClickListener(this);





        notifsRecycler = findViewById(R.id.rv_acNotifs_rv);
        // A vertical, non-reversed list.
        notifsRecycler.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

       ArrayList<Object> items = new ArrayList<>();
        session.getUser();
        String.valueOf(userType);


        // The adapter starts with an empty list. Rows only arrive through updateItems after a
        // response is parsed.
        adapter = new MultiViewAdapter(items, ActivityNotifs.this);
        notifsRecycler.setAdapter(adapter);




        Log.i("fdfdf",String.valueOf(userType));
        Log.i("fdfdf",String.valueOf(officialUserType));


        // The official button is hidden and disabled for non-official users, so they cannot select
        // tab "2" from this button.
        if (userType == officialUserType) {
            btnOfficial.setVisibility(View.VISIBLE);
            btnOfficial.setEnabled(true);




        }else
        {
            btnOfficial.setVisibility(View.GONE);
            btnOfficial.setEnabled(false);

        }

        // Highlights the default tab "1" before any data has loaded.
        updateTabButtons();

        btnFilter.setOnClickListener(this);
        btnHelp.setOnClickListener(this);



    }

    /**
     * onResume runs after onCreate and again on every return to the screen, so each one reloads
     * the notifications unfiltered for the current tab.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The per-tab lists are recreated before the unfiltered reload.
        classList = new ArrayList<>();
        privateList = new ArrayList<>();
        officialList = new ArrayList<>();
        Log.i("ghewfr","yes");
        // This is the only place the unfiltered path is started.
        requestNotifs(selectedTab,false);
    }

    /**
     * The filter, help and tab buttons are checked in separate if statements against the clicked
     * view's id.
     */
    @Override
    public void onClick(View view)
    {

        // Each click builds a new filter dialog whose buttons mirror the current selectedTab.
        // Choices in it are handled by NotifsDialogClickListener together with this activity and
        // the dialog.
        if (view.getId() == btnFilter.getId())
        {
            Dialog dialog = new Dialog(ActivityNotifs.this);
            dialog.setContentView(R.layout.dialog_acnotifs_filter);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(true);
            Button off= dialog.findViewById(R.id.btn_acNotifs_official);
            Button clas= dialog. findViewById(R.id.btn_acNotifs_class);
            Button pri = dialog. findViewById(R.id.btn_acNotifs_private);

            Log.i("hujreq",selectedTab);



            // The dialog's official button follows the same user-type rule as the one in the
            // activity.
            if (userType == officialUserType) {

                off.setVisibility(View.VISIBLE);
                off.setEnabled(true);

            }else
            {
                off.setVisibility(View.GONE);
                off.setEnabled(false);

            }

            // Uses the same highlight mapping as updateTabButtons, but with the dialog's
            // drawables.
            if (selectedTab.isEmpty() ){
                clas.setBackgroundResource(R.drawable.button_background_dialog_selected);
            }else if (selectedTab.equals("1")) {
                off.setBackgroundResource(R.drawable.button_background_dialog);
                pri.setBackgroundResource(R.drawable.button_background_dialog);
                clas.setBackgroundResource(R.drawable.button_background_dialog_selected);
            } else if (selectedTab.equals("0")) {
                off.setBackgroundResource(R.drawable.button_background_dialog);
                pri.setBackgroundResource(R.drawable.button_background_dialog_selected);
                clas.setBackgroundResource(R.drawable.button_background_dialog);
            } else if (selectedTab.equals("2")) {
                off.setBackgroundResource(R.drawable.button_background_dialog_selected);
                pri.setBackgroundResource(R.drawable.button_background_dialog);
                clas.setBackgroundResource(R.drawable.button_background_dialog);
            }

            // The official, private and class buttons get codes 0, 1 and 2. These codes differ
            // from the tab codes used in selectedTab.
            off.setOnClickListener(new NotifsDialogClickListener(this,  dialog,0));
            pri.setOnClickListener(new NotifsDialogClickListener(this,  dialog,1));
            clas.setOnClickListener(new NotifsDialogClickListener(this,  dialog,2));

            dialog.show();

        }

       // Shows a static help dialog that can be cancelled. Nothing else changes.
       if(view.getId() == btnHelp.getId())
        {
            Dialog dialog = new Dialog(ActivityNotifs.this);
            dialog.setContentView(R.layout.dialog_acnotifs_help);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(true);
            dialog.show();

        }



        // The request is sent with the new tab code before selectedTab is updated. The response
        // uses type_notif, so it does not depend on that order.
        if (view.getId() == btnPrivate.getId()) {
            requestNotifs("0",true);
            selectedTab = "0";
            updateTabButtons();
        }

        if (view.getId() == btnClass.getId()) {
            requestNotifs("1",true);
            selectedTab = "1";
            updateTabButtons();
        }

        // This branch is reachable only for official users, since the button is disabled and
        // hidden for all other users.
        if (view.getId() == btnOfficial.getId()) {
            requestNotifs("2",true);
            selectedTab = "2";
            updateTabButtons();
        }
    }
}
