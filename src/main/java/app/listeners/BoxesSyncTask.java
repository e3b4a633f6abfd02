package app.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import api.ApiUrls;

import app.network.ApiRequest;

import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps online hifz projects in step with the server through ApiUrls.BOXES_URL. Every request
 * carries the access token as uid and an action:
 * "create" (name, mode, ayes: verse ids) answers {"status":"success","projectId":server id};
 * "get" (projectId: server id) answers {"success":true,"projects":[{"ayeDarJabe":[{AyeId,JabeId,NextDate,Date}]}]};
 * "sync" (projectId: server id, ayeDarJabe: the same rows) answers {"success":true}.
 * The box intervals themselves go through HefzDatabaseHelper.syncBoxes (uid, projectId, boxes).
 * Projects that are not online are local only, and sync/syncBoxes send nothing for them.
 */
public final class BoxesSyncTask {
    public final Context context;

    public BoxesSyncTask(Context context) {
        this.context = context;
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public final HefzDatabaseHelper database() {
        HifzHelpers.init(context);
        HefzDatabaseHelper helper = HefzDatabaseHelper.instance;
        helper.openWritableDatabase();
        return helper;
    }

    /**
     * Creates an online project of the given verse ids on the server, then its local copy
     * (is_online 1, server_project_id). ok gets {"projectId": the local id}; err the failure.
     */
    public final void start(String name, ArrayList ids, int mode, Object okListener, Object errListener) {
        ResponseCallback ok = ApiRequest.callback(okListener, false);
        ResponseCallback err = ApiRequest.callback(errListener, true);
        JSONObject body = new JSONObject();
        try {
            body.put("action", "create");
            body.put("name", name);
            body.put("mode", mode);
            body.put("ayes", new JSONArray(ids));
        } catch (JSONException e) {
            err.onResponse(new VolleyError(e));
            return;
        }
        ResponseCallback created = response -> {
            JSONObject json = (JSONObject) response;
            try {
                if (!"success".equals(json.optString("status"))) {
                    err.onResponse(new VolleyError(json.optString("message", "پاسخ نامعتبر از سرور")));
                    return;
                }
                HefzDatabaseHelper helper = database();
                int localId = helper.insertProject(1, name, ids);
                ContentValues values = new ContentValues();
                values.put("server_project_id", json.getInt("projectId"));
                helper.database.update("hefzproject", values, "id = ?", new String[]{String.valueOf(localId)});
                ok.onResponse(new JSONObject().put("projectId", localId));
            } catch (JSONException e) {
                err.onResponse(new VolleyError(e));
            }
        };
        send(body, created, err);
    }

    /** The retry of start from the sync error dialog. */
    public final void sync(String name, ArrayList ids, int mode, Object ok, Object err) {
        start(name, ids, mode, ok, err);
    }

    /** Sends the boxes and next dates of an online project's verses to the server. */
    public final void sync(int projectId, Object ok, Object err) {
        HefzDatabaseHelper helper = database();
        if (!helper.isOnline(projectId)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("action", "sync");
            body.put("projectId", helper.getServerProjectId(projectId));
            body.put("ayeDarJabe", ayeDarJabe(helper.database, projectId));
        } catch (JSONException e) {
            ApiRequest.callback(err, true).onResponse(new VolleyError(e));
            return;
        }
        send(body, ok, err);
    }

    /** The sync after a review (EndMoroorDetails). */
    public final void syncBoxes(int projectId, Object ok, Object err) {
        sync(projectId, ok, err);
    }

    /**
     * Fetches an online project's verse states from the server, writes them locally
     * (ActionHandler 5 calls handleAyeDarJabe) and then runs onLoaded, on failure too.
     */
    public final void load(int projectId, int rank, Runnable onLoaded) {
        HefzDatabaseHelper helper = database();
        JSONObject body = new JSONObject();
        try {
            body.put("action", "get");
            body.put("projectId", helper.getServerProjectId(projectId));
        } catch (JSONException e) {
            onLoaded.run();
            return;
        }
        ActionHandler handler = new ActionHandler(this, projectId, rank, onLoaded);
        send(body, handler, (Response.ErrorListener) error -> onLoaded.run());
    }

    public final void requestProject(int projectId, int rank, Runnable onLoaded) {
        load(projectId, rank, onLoaded);
    }

    /** Writes the server's JabeId, NextDate and Date of each verse into the local project. */
    public final void handleAyeDarJabe(int projectId, JSONArray rows) {
        SQLiteDatabase db = database().database;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("JabeId", row.optInt("JabeId", 1));
            values.put("NextDate", row.optString("NextDate"));
            values.put("Date", row.optString("Date"));
            db.update("AyeDarJabe", values, "ProjectId = ? AND AyeId = ?",
                    new String[]{String.valueOf(projectId), String.valueOf(row.optInt("AyeId"))});
        }
    }

    public static JSONArray ayeDarJabe(SQLiteDatabase db, int projectId) throws JSONException {
        JSONArray rows = new JSONArray();
        try (Cursor cursor = db.rawQuery("SELECT AyeId, JabeId, NextDate, Date FROM AyeDarJabe WHERE ProjectId = ?",
                new String[]{String.valueOf(projectId)})) {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                row.put("AyeId", cursor.getInt(0));
                row.put("JabeId", cursor.getInt(1));
                row.put("NextDate", cursor.getString(2));
                row.put("Date", cursor.getString(3));
                rows.put(row);
            }
        }
        return rows;
    }

    public final void send(JSONObject body, Object ok, Object err) {
        ApiRequest request = new ApiRequest(context);
        try {
            body.put("uid", request.getToken());
        } catch (JSONException ignored) {
        }
        request.sendRequest(true, ApiUrls.BOXES_URL, 1, body, ok, err, true);
    }
}
