/*
 * Handles Volley success replies for four screens, with mode deciding what the untyped target and
 * dialog fields really hold. Mode 0 passes a login reply to ActivityLogin, and mode 1 hands a
 * reply to ActivityNotifs. Mode 2 (AppRepository) and any other mode (ActivityClients) parse the
 * same summary of score, cash and unseen counts into shared preferences and the screen. flag is
 * passed through in modes 0 and 1. In the other modes it controls whether server errors are shown
 * and whether success opens ActivityRanks.
 */
package app.network.callbacks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import app.history.AppRepository;
import app.model.Person;
import app.ui.toast.FancyToast;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.auth.ActivityLogin;
import ir.melsarex.noor.ui.classesSection.ActivityNotifs;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityClients;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityRanks;

import java.text.MessageFormat;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler2 implements Response.Listener, ResponseCallback {
    /**
     * Its meaning depends on mode. In modes 0 and 1 it is forwarded unchanged; in the others it
     * gates error toasts and opening ActivityRanks.
     */
    public final boolean flag;
    public final Object target;
    public final int mode;
    /**
     * A ProgressDialog in modes 0, 2 and default, but a String in mode 1, where it is passed on as
     * fromWhichClass.
     */
    public final Object dialog;

    /**
     * Same as the general constructor with mode 0.
     */
    public ResponseHandler2(ActivityLogin login, ProgressDialog progressDialog, boolean flag) {
        mode = 0;
        this.target = login;
        this.dialog = progressDialog;
        this.flag = flag;
    }

    /**
     * mode must match the runtime types of target and dialog, because onResponse casts them
     * without checks. A mismatch throws ClassCastException on the first reply.
     */
    public ResponseHandler2(int mode, Object target, Object dialog, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.dialog = dialog;
        this.flag =flag;
    }

    @Override
    public final void onResponse(Object obj) {

        Object target = this.target;
        boolean flag = this.flag;
        Object dialog = this.dialog;

        switch (mode) {
            case 0:
                JSONObject node = (JSONObject)obj;
                int loginStep = ActivityLogin.RESET_STEP;
                ActivityLogin login = (ActivityLogin) target;
                login.getClass();

                ((ProgressDialog) dialog).dismiss();
                try {
                    // error is optional. When it is absent or false, resp is parsed as a second
                    // JSON document, so the server must send the inner object as a string.
                    if (node.has("error") && node.getBoolean("error")) {
                        FancyToast.makeStyledToast(login, node.getString("resp"), 1, 3).show();
                    } else {
                        JSONObject jo = new JSONObject(node.getString("resp"));
                        // Tokens are saved only when the inner object has token, and then
                        // refresh_token must be present too. Otherwise getString throws, and the
                        // catch shows the processing-error toast without calling
                        // handleLoginResponse.
                        if(jo.has("token")) {
                            login.tempPrefs.saveTokens(jo.getString("token"), jo.getString("refresh_token"));
                        }
                        login.handleLoginResponse(jo, flag);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeStyledToast(login, "خطا در پردازش اطلاعات کاربری", 1, 3).show();
                }
                break;

            case 1:
                JSONObject node2 = (JSONObject)obj;
                String fromWhichClass = (String) dialog;

                // Getting and handling response from server for Notif Api
                int notifCase = ActivityNotifs.NOTIF_TYPE_NONE;
                ActivityNotifs notifs = (ActivityNotifs) target;
                // No dialog is dismissed in this mode, since dialog holds a String here.
                notifs.parseNotifsResponse(flag, fromWhichClass, node2);
                break;


            default:
                JSONObject response5 = (JSONObject)obj;
                int i5 = ActivityClients.defaultIndex;
                ActivityClients clients = (ActivityClients) target;
                clients.getClass();
                try {
                    // An error reply is toasted only when flag is set. With flag false it goes to
                    // the else branch, where the first missing required key throws and lands in
                    // the catch.
                    if (response5.getBoolean("error") && flag) {
                        FancyToast.makeStyledToast(clients, response5.getString("resp"), 1, 3).show();
                    } else {
                        int mb_score5 = response5.getInt("mb_score");
                        int usercash5 = response5.getInt("usercash");
                        int userunseenpr5 = response5.getInt("userunseenpr");
                        int userunseenprad5 = response5.getInt("userunseenprad");
                        // avatar_file is optional. An empty or absent value leaves the stored
                        // profile and the shown avatar unchanged.
                        String avatarFile5 = response5.optString("avatar_file", "");

                        //save prefs

                        if (!avatarFile5.isEmpty()) {
                            Person user = clients.sm.getUserProfile();
                            user.setAvatarFileName(avatarFile5);
                            clients.sm.saveUserProfile(user);
                            // The default avatar is shown while loading and on failure.
                            // DiskCacheStrategy.ALL keeps both the downloaded and the resized
                            // image on disk.
                            String url = "https://app.example/avatars/"+avatarFile5;
                            com.bumptech.glide.Glide.with(clients)
                                    .load(url).placeholder(R.drawable.defaultavatar).error(R.drawable.defaultavatar)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(clients.avatarImage);
                        }
                        clients.sm.setMbScore(mb_score5);
                        // Each write reopens a preferences file and replaces sm.storage, so
                        // storage ends up pointing at whichever file was opened last. usercash
                        // goes to the somedata file, while both unseen counts go to otherdata.
                        clients.sm.storage = ((Context) clients.sm.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE); ((android.content.SharedPreferences) clients.sm.storage).edit().putInt("KEY_UMOJOUD", usercash5).apply();
                        clients.sm.storage = ((Context) clients.sm.base).getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", Context.MODE_PRIVATE);  ((android.content.SharedPreferences) clients.sm.storage).edit().putInt("KEY_UNSEENPR", userunseenpr5).apply();
                        clients.sm.storage = ((Context) clients.sm.base).getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", Context.MODE_PRIVATE);  ((android.content.SharedPreferences) clients.sm.storage).edit().putInt("KEY_UNSEENPRADMIN", userunseenprad5).apply();
                        // The labels are read back from the somedata file with 0 as the default,
                        // not taken from the reply values. The score label shows whatever
                        // KEY_MBSCORE holds there.
                        clients.sm.storage = ((Context) clients.sm.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                        clients.score.setText(MessageFormat.format("امتیاز: {0}", ((android.content.SharedPreferences) clients.sm.storage).getInt("KEY_MBSCORE", 0)));
                        clients.sm.storage = ((Context) clients.sm.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                        clients.cash.setText(MessageFormat.format("موجودی جوایز: {0}", ((android.content.SharedPreferences) clients.sm.storage).getInt("KEY_UMOJOUD", 0)));
                        // userunseenQuiz is read after the preferences are written. If it is
                        // missing, the saved values stay, but the badge update and any
                        // ActivityRanks navigation are skipped.
                        int userunseenQuiz5 = response5.getInt("userunseenQuiz");
                        clients.changeTv_unseen(userunseenQuiz5);
                        if (flag) {
                            clients.startActivity(new Intent(clients, ActivityRanks.class));
                        }
                    }
                } catch (JSONException e3) {
                    FancyToast.makeStyledToast(clients, "خطا در پردازش پاسخ سرور", 1, 3).show();
                }
                ((ProgressDialog) dialog).dismiss();
                break;

            // Although this label comes after default, Java still matches mode 2 here. It repeats
            // the default branch for AppRepository, but with no avatar image load and no score
            // label. ActivityRanks gets the group_id and user_post extras.
            case 2:
                JSONObject node4 = (JSONObject)obj;
                AppRepository repository = (AppRepository) target;
                Activity teamContext=repository.activity;
                try {
                    Log.d("ActivityClients", "Response: " + node4.toString());
                    // Same rule as the default branch: with flag false, an error reply is read as
                    // data and usually ends in the catch.
                    if (node4.getBoolean("error") && flag) {
                        String errorMessage = node4.getString("resp");
                        FancyToast.makeStyledToast(teamContext, errorMessage, 1, 3).show();
                    } else {
                        int mb_score4 = node4.getInt("mb_score");
                        int usercash4 = node4.getInt("usercash");
                        int userunseenpr4 = node4.getInt("userunseenpr");
                        int userunseenprad4 = node4.getInt("userunseenprad");
                        String avatarFile4 = node4.optString("avatar_file", "");
                        PrefsManager prefs = repository.prefs;

                        if (!avatarFile4.isEmpty()) {
                            Person user = prefs.getUserProfile();
                            user.setAvatarFileName(avatarFile4);
                            prefs.saveUserProfile(user);
                        }
                        prefs.setMbScore(mb_score4);
                        prefs.storage = ((Context) prefs.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE); ((android.content.SharedPreferences) prefs.storage).edit().putInt("KEY_UMOJOUD", usercash4).apply();
                        prefs.storage = ((Context) prefs.base).getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", Context.MODE_PRIVATE);  ((android.content.SharedPreferences) prefs.storage).edit().putInt("KEY_UNSEENPR", userunseenpr4).apply();
                        prefs.storage = ((Context) prefs.base).getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", Context.MODE_PRIVATE);  ((android.content.SharedPreferences) prefs.storage).edit().putInt("KEY_UNSEENPRADMIN", userunseenprad4).apply();
                        TextView cashText = repository.cashText;
                        prefs.storage = ((Context) prefs.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                        cashText.setText(MessageFormat.format("موجودی جوایز: {0}", ((android.content.SharedPreferences) prefs.storage).getInt("KEY_UMOJOUD", 0)));
                        int userunseenQuiz = node4.getInt("userunseenQuiz");
                        repository.updateBadges(userunseenQuiz);

                        if (flag) {
                            Intent i = new Intent(teamContext, ActivityRanks.class);
                            i.putExtra("group_id", repository.groupId);
                            i.putExtra("user_post", repository.userPost);
                            teamContext.startActivity(i);
                        }
                    }
                } catch (JSONException e) {
                    FancyToast.makeStyledToast(teamContext, "خطا در پردازش پاسخ سرور", 1, 3).show();
                }
                ((ProgressDialog) dialog).dismiss();
                break;
        }

    }
}
