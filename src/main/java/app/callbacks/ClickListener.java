/*
 * One click handler for many screens: kind chooses the action, and key1 and key2 are read as
 * whatever that kind expects. Depending on kind it opens a profile, task or teacher screen, shows
 * a full-screen image, asks to confirm a file deletion, opens a popup menu, or sends a delete
 * request and closes the confirming dialog. Because the keys are untyped, a caller that passes
 * objects not matching the kind gets a ClassCastException on click.
 */
package app.callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.PopupMenu;

import app.groups.LessonDetailData;
import app.groups.MenuItemClickListener;
import app.telralor.DeleteTelralorListener;
import app.telralor.GlobalItemViewHolder;
import app.telralor.HistoryItemViewHolder;
import app.telralor.TelralorListAdapter;
import app.listeners.error.CallbackDispatcher;
import app.network.ApiRequest;
import app.network.callbacks.ResponseHandler;
import app.ui.adapters.ChatAdapter;
import app.ui.adapters.FileListAdapter;
import app.ui.adapters.MultiViewAdapter;
import app.ui.adapters.PopupDismissListener;
import app.util.AppHelpers;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityDetailOneTask;
import ir.melsarex.noor.ui.classesSection.ActivityDetailTask;
import ir.melsarex.noor.ui.classesSection.ActivityIntroClass;
import ir.melsarex.noor.ui.classesSection.ActivityProfileTeacher;
import ir.melsarex.noor.ui.classesSection.ScreenChat;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickListener implements View.OnClickListener{
    public final int kind;

    public final Object key1;
    /**
     * key2 carries the per-item value: a member id, task id, picture id, lesson data or the dialog
     * to close, depending on kind.
     */
    public final Object key2;


    /**
     * Builds the popup-menu handler: kind 5, with the activity in key1 and the id in key2. Case 5
     * itself reads neither key; they stay on this instance, which is handed to the menu's item
     * listener.
     */
    public ClickListener (String id,Activity m) {
        kind = 5;
        this.key2 = id;
        this.key1 = m;
    }
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ActivityIntroClass ix = (ActivityIntroClass) key1;
                Intent iob = new Intent(ix, ActivityProfileTeacher.class);
                String memberId = (String) key2;
                iob.putExtra("puid", memberId);
                Log.i("yturie", " member_id:" + memberId);
                ix.startActivity(iob);
                break;
            }

            // Only asks for confirmation; key2 is unused here, and the positive-button handler
            // receives this instance.
            case 1: {
                FileListAdapter ac = (FileListAdapter) key1;
                AlertDialog.Builder builder = new AlertDialog.Builder(ac.activity);
                builder
                        .setMessage("از حذف این فایل مطمئن هستید؟")
                        .setTitle("حذف فایل")
                        .setPositiveButton("بله", new DialogClickHandler(2, this))

                        .setNegativeButton("خیر", new DismissDialogListener(15));

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            }

            // This adapter type comes from the network callbacks package, not the imported ui
            // adapter used in case 4; its host must be an ActivityDetailTask.
            case 2: {
                app.network.callbacks.MultiViewAdapter adapter = (app.network.callbacks.MultiViewAdapter) key1;
                String taskId = (String) key2;

                Intent i = new Intent((ActivityDetailTask) adapter.host, ActivityDetailOneTask.class)
                        .putExtra("task_id", taskId);
                ((ActivityDetailTask) adapter.host).startActivity(i);

                break;
            }

            case 3: {
                Log.i("adzexwc","0");
                ChatAdapter m = (ChatAdapter) key1;
                ScreenChat sc = (ScreenChat) m.activity;
                String picId = (String) key2;

                AppHelpers.showFullScreenImage(picId, sc);
                break;
            }

            // key1 is the ui MultiViewAdapter whose value is the launching activity; key2 is a
            // LessonDetailData whose userId becomes puid.
            case 4: {
                MultiViewAdapter adapter1 = (MultiViewAdapter) key1;
                LessonDetailData lessonData = (LessonDetailData) key2;

                Intent intent = new Intent((Activity) adapter1.value, ActivityProfile.class);
                intent.putExtra("puid", lessonData.userId);
                intent.putExtra("back_page", "ActivityDetailClass");
                ((Activity) adapter1.value).startActivity(intent);
                break;
            }

            case 5: {
                PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu_full_image, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
                popupMenu.setOnDismissListener(new PopupDismissListener(2));
                popupMenu.show();
                break;
            }

            // key1 is the item's DeleteTelralorListener and key2 the AlertDialog that asked for
            // confirmation; a non-cancellable progress dialog is shown while the request is built.
            case 6: {
                DeleteTelralorListener telralor = (DeleteTelralorListener) key1;
                TelralorListAdapter ka = (TelralorListAdapter) telralor.adapter;

                ProgressDialog progreesBar = new ProgressDialog(ka.activity);
                progreesBar.setCancelable(false);
                progreesBar.setMessage("در حال حذف کردن");
                progreesBar.show();

                JSONObject reportJosn=new JSONObject();
                try {
                    reportJosn.put("id_telralor", telralor.telralorId);
                } catch (JSONException e) {
                    TelralorListAdapter.showFetchErrorRetry(ka);
                }
                ApiRequest sr = new ApiRequest(ka.activity);
                GlobalItemViewHolder holder=(GlobalItemViewHolder)telralor.holder;
                // Replies go to ResponseHandler kind 24 with the item's GlobalItemViewHolder,
                // failures to CallbackDispatcher kind 2; both hold this instance.
                sr.sendRequest(true, "https://api.example/app/v9/telralor/delete_telralor_admin.php",
                        1,reportJosn,
                        new ResponseHandler(24,this,holder),
                        new CallbackDispatcher(2,this), true);

                // Both dialogs close right after sendRequest returns, not when the reply arrives.
                AlertDialog dialog = (AlertDialog) key2;
                dialog.dismiss();

                progreesBar.dismiss();
                break;
            }

            // Same flow as case 6 for history items: a HistoryItemViewHolder, ResponseHandler kind
            // 25, CallbackDispatcher kind 3, and showFetchError instead of showFetchErrorRetry.
            case 7: {
                DeleteTelralorListener telralor = (DeleteTelralorListener) key1;
                TelralorListAdapter ka = (TelralorListAdapter) telralor.adapter;

                ProgressDialog progreesBar = new ProgressDialog(ka.activity);
                progreesBar.setCancelable(false);
                progreesBar.setMessage("در حال حذف کردن");
                progreesBar.show();

                JSONObject reportJosn = new JSONObject();
                try {
                    reportJosn.put("id_telralor", telralor.telralorId);
                } catch (JSONException e) {
                    TelralorListAdapter.showFetchError(ka);
                }
                ApiRequest sr = new ApiRequest(ka.activity);
                HistoryItemViewHolder holder = (HistoryItemViewHolder) telralor.holder;
                sr.sendRequest(true, "https://api.example/app/v9/telralor/delete_telralor_admin.php",
                        1, reportJosn,
                        new ResponseHandler(25, this, holder),
                        new CallbackDispatcher(3, this), true);

                AlertDialog dialog2 = (AlertDialog) key2;
                dialog2.dismiss();

                progreesBar.dismiss();
                break;
            }

            // Any kind without its own branch treats key2 as a Dialog and closes it.
            default: {
                android.app.Dialog A = (android.app.Dialog) key2;
                A.dismiss();
                break;
            }
        }
    }

    /**
     * The caller must match key1 and key2 to what the chosen kind casts them to.
     */
    public ClickListener(int kind, Object key1, Object key2){
        this.kind = kind;

        this.key1 = key1;
        this.key2 = key2;
    }
}
