/*
 * Turns one network callback into updates on a NotificationsController. For kind 0, it reads the
 * JSON response and builds one HistoryItem for each group_results row. Each item gets a display
 * label that compares the row's date with the response's own date field. The items are appended to
 * the controller's shared items list, and showItems is then called with that whole list. For any
 * other kind, the response is taken as a VolleyError and a connection toast is shown.
 */
package app.history;


import app.util.AppHelpers;

import app.groups.HistoryItem;

import android.util.Log;
import android.view.View;


import com.android.volley.VolleyError;

import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.toast.FancyToast;

/**
 * Dispatcher for the two history-screen network callbacks.
 * kind 0 = successful history fetch (parse groups, label dates, show the items).
 * any other kind = connection error toast.
 */
public final class HistoryResponseHandler implements ResponseCallback {

    /**
     * Fixed at construction: 0 selects the success path, and every other value selects the error
     * path.
     */
    public final int kind;

    public final NotificationsController screen;

    public HistoryResponseHandler(NotificationsController screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onResponse(Object response) {
        switch (kind) {
            case 0 -> {
                JSONObject jsonObject = (JSONObject) response;
                JSONObject data;
                String dateFirst;
                try {
                    // If any of these keys is missing, a JSONException is thrown, which the catch
                    // below turns into a processing-error toast. The date value is expected to
                    // hold at least 10 characters in year-month-day form with dashes.
                    String resp = jsonObject.getString("resp");
                    data = jsonObject.getJSONObject("data");
                    dateFirst = jsonObject.getString("date").substring(0,10);
                    // The response takes one of three routes: ok with non-empty data parses rows,
                    // ok with empty data shows the empty state, and anything else returns without
                    // touching the UI.
                    if ("ok".equals(resp) && data.length() > 0) {
                        Log.i("iwkalz", String.valueOf(jsonObject));

                        JSONArray gr = data.getJSONArray("group_results");
                        Log.i("dvg", String.valueOf(gr.length()));

                        // An empty array appends nothing, but control still reaches showItems
                        // below.
                        if (gr.length() < 1) {
                            Log.i("dvg", "gn");
                        } else {

                            ArrayList<String> dateList = new ArrayList<>();
                            for (int i = 0; i < gr.length(); i++) {
                                JSONObject r = gr.getJSONObject(i);
                                HistoryItem object = new HistoryItem();

                                String date2;
                                // Rows whose type_row is not "1" are copied field by field, and
                                // their date is cut to its first 10 characters.
                                if (!r.getString("type_row").equals("1")) {
                                    object.id = r.getString("id");
                                    object.memberId = r.getString("member_id");
                                    object.groupId = r.getString("group_id");
                                    object.type = r.getString("post");
                                    object.groupName = r.getString("g_name");
                                    object.userName = r.getString("name");
                                    date2 = r.getString("date").substring(0,10);
                                    dateList.add(date2);
                                    Log.i("hgfdertgh", "2:"+date2);
                                    object.date = date2;
                                } else {
                                    String g_id = r.getString("g_id");
                                    String g_status = r.getString("status");
                                    String g_name = r.getString("g_name");

                                    String req_date = r.getString("req_date").replace("-", "/");
                                    String res_date = r.getString("res_date");
                                    Log.i("tyhjkdf", res_date);
                                    Log.i("tyhjkdf", req_date);
                                    Log.i("tyhjkdf", String.valueOf(gr.getJSONObject(i)));
                                    // An empty response date becomes a year-1000 placeholder, so
                                    // pickLaterDate picks the request date instead.
                                    if (res_date.isEmpty()) {
                                        res_date = "1000/01/01 01:01:01";
                                    }
                                    // Both dates are switched to slashes for pickLaterDate. Its
                                    // first 10 characters are then switched back to dashes, so
                                    // date2 can be compared with dateFirst.
                                    date2 = AppHelpers.pickLaterDate(res_date.replace("-", "/"), req_date).substring(0,10).replace("/","-");
                                    Log.i("hgfdertgh", "1:"+date2);
                                    dateList.add(date2);
                                    String desc_req = r.getString("desc_req");

                                    // Status "1" maps to type "101" and "0" maps to "99"; any
                                    // other status, including an unexpected one, maps to "100".
                                    object.type = g_status.equals("1") ? "101" : (g_status.equals("0") ? "99" : "100");
                                    object.groupId = g_id;
                                    object.groupName = g_name;
                                    object.date = date2;
                                    object.description = desc_req;
                                    object.id = r.getString("req_id");
                                }
                                // getting date label
                                String[] afterCurrentArray = dateFirst.split("-");
                                // Both dates are split on dashes. Every part must parse as an
                                // integer, or Integer.parseInt throws.
                                String[] beforeCurrentArray = date2.substring(0,10).split("-");

                                int currentYear = Integer.parseInt(afterCurrentArray[0]);
                                int currentMonth = Integer.parseInt(afterCurrentArray[1]);
                                int currentDay = Integer.parseInt(afterCurrentArray[2]);

                                int beforeCurrentYear = Integer.parseInt(beforeCurrentArray[0]);
                                int beforeCurrentMonth = Integer.parseInt(beforeCurrentArray[1]);
                                int beforeCurrentDay = Integer.parseInt(beforeCurrentArray[2]);




                                // An exact string match with the response date gets the same-day
                                // label.
                                if(dateFirst.equals(date2.substring(0, 10))){
                                    object.dateText = "امروز";
                                }else{
                                    int yearDiff = currentYear - beforeCurrentYear;
                                    int monthDiff = currentMonth - beforeCurrentMonth;
                                    int dayDiff = currentDay - beforeCurrentDay;

                                    // The previous-day label needs the same year and month and a
                                    // day one lower. For example, response day 15 and row day 14
                                    // give dayDiff 1.
                                    if (yearDiff == 0 && monthDiff == 0 && dayDiff == 1) {
                                        object.dateText = "دیروز";
                                    } else if (yearDiff > 0) {

                                        object.dateText = AppHelpers.formatPersianDate(date2.substring(0,10));
                                    } else {
                                        object.dateText = date2.substring(5,10);
                                        // Any other row, from the same year, passes only month and
                                        // day, with "0-" standing in for the year part given to
                                        // formatPersianDate.
                                        object.dateText = AppHelpers.formatPersianDate("0-"+date2.substring(5,10));
                                    }
                                }

                                ((ArrayList) screen.items).add(object);
                                Log.i("mnbv", "assas: " + r.toString());
                            }
                        }
                    } else if ("ok".equals(resp) && data.length() < 1) {
                        Log.i("dvg", "nook");
                        screen.emptyView.setVisibility(View.VISIBLE); // show the empty state
                        screen.recyclerView.setVisibility(View.GONE);
                        // Returning here skips showItems, so the empty view stays in place of the
                        // list.
                        return;
                    } else {
                        return;
                    }

                    // The whole shared list is passed, including any items added before this
                    // response.
                    screen.showItems((ArrayList) screen.items);

                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(screen.activity, "خطا در پردازش اطلاعات", 0, 3).show();
                }
            }
            default -> {
                // The error path shows the same toast whatever the error's details.
                VolleyError err = (VolleyError) response;
                FancyToast.makeStyledToast(screen.activity, "خطا در اتصال به اینترنت", 0, 3).show();
            }
        }
    }
}
