/*
 * Receives the result of the profile save request: kind 0 handles a server reply and any other
 * kind handles a failed request. On success it rebuilds the user and their stats from the nested
 * JSON in "resp", stores them through the activity's PrefsManager, marks the session as logged in
 * and then picks the next screen. Both kinds dismiss the progress dialog from the click handler
 * before anything else, so the dialog does not stay open after a server error or a parse failure.
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityClients;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityEditProfile;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityOnlineQuizStart;

import app.model.Person;
import app.model.UserStats;

import org.json.JSONException;

public final class EditProfileResponseListener implements ResponseCallback {
    public final android.app.ProgressDialog dialog;
    public final ActivityEditProfile profile;
    public final int kind;

    public EditProfileResponseListener(ActivityEditProfile profile, android.app.ProgressDialog dialog, int kind) {
        this.kind = kind;
        this.profile = profile;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(Object param) {
        final android.app.Dialog dialog = this.dialog;
        final ActivityEditProfile profile = this.profile;
        switch (this.kind) {
            case 0: {
                org.json.JSONObject result = (org.json.JSONObject) param;
                String avatarName = ActivityEditProfile.avatarName;
                dialog.dismiss();
                try {
                    // The reply carries an "error" flag: when it is false, "resp" holds the user
                    // record as a JSON string that must be parsed again; when it is true, "resp"
                    // is the message shown in the toast.
                    if (!result.getBoolean("error")) {
                        org.json.JSONObject finalResult = new org.json.JSONObject(result.getString("resp"));
                        // Missing statistic fields default to 0, and the last two UserStats
                        // arguments are always 0 here.
                        UserStats userStats = new UserStats(finalResult.optInt("medals", 0), finalResult.optInt("sath", 0), finalResult.optInt("QuizCount", 0), finalResult.optInt("CorrectCount", 0), finalResult.optInt("Count1Rank", 0), finalResult.optInt("Count2Rank", 0), finalResult.optInt("Count3Rank", 0), 0, 0);
                        // id and phone are read with getString, so a reply that lacks either one
                        // throws and ends in the parse-error toast; the other fields fall back to
                        // defaults, and completed defaults to 1.
                        Person user = new Person(finalResult.getString("id"), finalResult.optString("name", ""), finalResult.getString("phone"), finalResult.optInt("age", 0), finalResult.optInt("mahfoozat", 0), finalResult.optInt("citycode", 0), finalResult.optInt("jensiat", 0), finalResult.optInt("type", 0), finalResult.optInt("mb_score", 0), finalResult.optInt("avatarid", 0), finalResult.optInt("completed", 1), finalResult.optString("chphone", ""), userStats, finalResult.optInt("hamihefz", 0), finalResult.optInt("khademolqoran", 0));
                        user.setAvatarFileName(finalResult.optString("file_name", ""));
                        profile.prefs.saveUserProfile(user);
                        // Mark the user as logged in
                        PrefsManager prefsManager = profile.prefs;
                        // Reopens the named preferences file and stores it back in the
                        // PrefsManager before the logged-in flag is written to it.
                        SharedPreferences sharedPreferences = ((Context) prefsManager.context).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                        prefsManager.preferences = sharedPreferences;
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("islogedin", true);
                        editor.apply();
                        FancyToast.makeStyledToast(profile, profile.isEditMode ? "اطلاعات با موفقیت ویرایش شد." : "ثبت نام تکمیل شد.", 1, 1).show();
                        Intent intent = null;
                        // A TARGET_CLASS extra on the launching intent takes priority: the named
                        // class is opened with all of this screen's extras copied over. An unknown
                        // class name leaves intent null, so the fallbacks below apply.
                        if (profile.getIntent().hasExtra("TARGET_CLASS")) {
                            try {
                                Class<?> targetClass = Class.forName(profile.getIntent().getStringExtra("TARGET_CLASS"));
                                intent = new Intent(profile, targetClass);
                                if (profile.getIntent().getExtras() != null) {
                                    intent.putExtras(profile.getIntent().getExtras());
                                }
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        // Fallbacks in order: an edit not started from login just closes this
                        // screen; an edit from login goes to ActivityClients; a new registration
                        // with a pending redirect opens ActivityOnlineQuizStart with the stored
                        // link; anything else goes to ActivityClients.
                        if (intent == null) {
                            if (profile.isEditMode) {
                                if (!profile.isFromLogin) {
                                    profile.finish();
                                    return;
                                } else {
                                    intent = new Intent(profile, ActivityClients.class);
                                }
                            } else if (profile.needRedirectAfterLogin) {
                                intent = new Intent(profile, ActivityOnlineQuizStart.class);
                                intent.putExtra("hasafterloginlink", true);
                                intent.putExtra("afterLoginLink", profile.afterLoginLink);
                            } else {
                                intent = new Intent(profile, ActivityClients.class);
                            }
                        }
                        // Finishing right after starting the next screen removes the edit form
                        // from the back stack.
                        profile.startActivity(intent);
                        profile.finish();
                    } else {
                        FancyToast.makeStyledToast(profile, result.getString("resp"), 1, 3).show();
                    }
                } catch (JSONException e) {
                    // The profile was not saved on this path, so the user stays on the form and
                    // can submit again.
                    FancyToast.makeStyledToast(profile.getApplicationContext(), "خطا در پردازش پاسخ", 1, 3).show();
                }
                break;
            }
            default: {
                // A connection failure leaves the form untouched, so the user can resubmit.
                String avatarFileName = ActivityEditProfile.avatarName;
                dialog.dismiss();
                FancyToast.makeStyledToast(profile.getApplicationContext(), "خطا در برقراری ارتباط", 1, 3).show();
                break;
            }
        }
    }
}
