/*
 * Handles the activity's profile network callbacks, with the behavior picked by the mode given at
 * construction. Mode 0 reads an error flag from a JSONObject, toasts, and on success calls
 * fetchProfileData. Mode 1 handles a VolleyError with an error toast. Mode 2 parses a full profile
 * response and writes it straight into the ActivityProfile's fields (ids, tagList, sponsor badge,
 * level image, levelList, userSummary) before calling showUserProfile. Any other mode shows a
 * success toast. The modes close the shared progress dialog once the response is handled.
 */
package app.quiz.listeners;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.ResponseCallback;
import ir.melsarex.noor.ui.quiz.Utils.ScoreBand;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;
import app.model.Person;
import app.model.UserStats;
import app.ui.toast.FancyToast;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileResponseHandler implements ResponseCallback {

    // Selects which profile request this callback answers.
    public final int mode;

    /**
     * Activity whose fields and views the handler updates directly; it is also the context for
     * every toast.
     */
    public final ActivityProfile profile;

    /**
     * Dialog shown while the request runs; the handler closes it.
     */
    public final ProgressDialog progressDialog;

    public ProfileResponseHandler(final ActivityProfile profile, final ProgressDialog progressDialog, final int mode) {
        this.mode = mode;
        this.profile = profile;
        this.progressDialog = progressDialog;
    }

    /**
     * responseObj must be a VolleyError for mode 1 and a JSONObject for every other mode; the cast
     * fails otherwise.
     */
    @Override
    public final void onResponse(Object responseObj) {
        final ProgressDialog progressDialog = this.progressDialog;
        final ActivityProfile profile = this.profile;
        switch (mode) {
            case 0: {
                final JSONObject response = (JSONObject) responseObj;
                final int InvalidId = ActivityProfile.INVALID_ID;
                profile.getClass();
                // The dialog closes before parsing, so it goes away even if the error key is
                // missing.
                progressDialog.dismiss();
                try {
                    // Android's getString turns a JSON boolean false into the text false, so both
                    // the boolean and the string form count as success.
                    if (response.getString("error").equals("false")) {
                        FancyToast.makeStyledToast(profile, "با موفقیت ثبت شد", 0, 1).show();

                        profile.fetchProfileData();
                    } else {
                        // On failure the server's own resp text is shown as the toast message.
                        FancyToast.makeStyledToast(profile, response.getString("resp"), 1, 3).show();
                    }
                } catch (final JSONException jSONException) {
                    // A parse failure is only logged; no toast is shown, and the dialog is already
                    // closed.
                    jSONException.printStackTrace();
                }
                return;
            }
            case 1: {
                final VolleyError error = (VolleyError) responseObj;
                final int InvalidId2 = ActivityProfile.INVALID_ID;
                profile.getClass();
                progressDialog.dismiss();
                FancyToast.makeStyledToast(profile, "خطا در ارتباط با سرور", 0, 3).show();
                return;
            }
            case 2: {
                final JSONObject response = (JSONObject) responseObj;
                final int InvalidId3 = ActivityProfile.INVALID_ID;
                profile.getClass();
                String resp;
                JSONObject data;
                try {
                    // The resp field holds JSON as a string, so it is parsed a second time; the
                    // inner object data supplies most of the profile fields.
                    resp = response.getString("resp");
                    data = new JSONObject(resp);
                    // A missing id key leaves the field at 0 rather than failing; selectedAyahId
                    // is filled from my_tag_id.
                    profile.myAyahId = data.optInt("my_ayah_id", 0);
                    profile.myQariId = data.optInt("my_qari_id", 0);
                    profile.selectedAyahId = data.optInt("my_tag_id", 0);

                    final java.util.ArrayList tagList = profile.tagList;
                    // The list is cleared in place before refilling, so tags from an earlier load
                    // do not pile up; without ayah_tags it stays empty.
                    tagList.clear();
                    if (data.has("ayah_tags")) {
                        final JSONArray tagsArray = data.getJSONArray("ayah_tags");
                        for (int i = 0; i < tagsArray.length(); i++) {
                            final JSONObject tagObj = tagsArray.getJSONObject(i);
                            // id, title and color are required, and a missing one jumps to the
                            // catch below. Only font_color falls back to #FFFFFF.
                            final int tagId = tagObj.getInt("id");
                            final String title = tagObj.getString("title");
                            final String color = tagObj.getString("color");
                            String fontColor = tagObj.optString("font_color", "#FFFFFF");
                            // The ResultHolder fields carry the tag as type = id, name = title,
                            // text = background color and code = font color.
                            final ResultHolder tagItem = new ResultHolder();
                            tagItem.type = tagId;
                            tagItem.name = title;
                            tagItem.text = color;
                            tagItem.code = fontColor;
                            tagList.add(tagItem);
                        }
                    }

                    int activeSupportCount = data.optInt("active_support_count", 0);
                    // The badge shows only for a positive count; for example, 3 shows it with 3 in
                    // the text, while 0 or a missing key hides it.
                    if (activeSupportCount > 0) {
                        profile.sponsorBadgeLayout.setVisibility(View.VISIBLE);
                        profile.activeSponsorCountView.setText("حامی فعال " + activeSupportCount + " حافظ قرآن");
                    } else {
                        profile.sponsorBadgeLayout.setVisibility(View.GONE);
                    }
                } catch (final JSONException jSONException4) {
                    // Any JSON failure in the block above closes the dialog and stops here. The
                    // level image, medals and profile display are skipped, but fields already set
                    // stay set.
                    progressDialog.dismiss();
                    return;
                }
                try {
                    // rade comes from the outer response, not from data.
                    final int rade = response.getInt("rade");
                    final ImageView imageView = profile.findViewById(R.id.img_level);
                    try {
                        // Values 1 to 4 each pick one level drawable; any other value leaves the
                        // image as it was.
                        if (rade == 1) {
                            imageView.setImageResource(R.drawable.boronzl2);
                        } else {
                            if (rade == 2) {
                                imageView.setImageResource(R.drawable.sliverl2);
                            } else if (rade == 3) {
                                imageView.setImageResource(R.drawable.goldl2);
                            } else if (rade == 4) {
                                imageView.setImageResource(R.drawable.diamondl2);
                            }
                        }
                    } catch (Exception e0) {
                        // An image failure is only logged, so medal and profile parsing still go
                        // on.
                        e0.printStackTrace();
                    }

                    final String userMedalStateStr = response.getString("usermedalstate");
                    // usermedalstate is also JSON stored as a string and is parsed separately.
                    final JSONArray medalDetailsArray = new JSONArray(userMedalStateStr);
                    // levelList is replaced by a new list before the loop. A missing key partway
                    // through leaves a partly filled list in place.
                    profile.levelList = new ArrayList<>();
                    int medalsEarnedToThisLevel = 0;
                    for (int i = 0; i < medalDetailsArray.length(); i++) {
                        final JSONObject medalDetail = medalDetailsArray.getJSONObject(i);
                        // Each of the five keys is required; a missing one jumps to the outer
                        // catch.
                        final int mbType = medalDetail.getInt("mb_type");
                        final int mbLevel = medalDetail.getInt("mb_level");
                        final int mbVarCount = medalDetail.getInt("mb_var_count");
                        final int mbMaxLevel = medalDetail.getInt("maxlevel");
                        final int mbMinScore = medalDetail.getInt("minscore");
                        final ScoreBand scoreBand = new ScoreBand(mbLevel, mbVarCount, mbMinScore, "");
                        // The sum adds level minus one for each entry; for example, levels 3, 1
                        // and 2 give 2 + 0 + 1 = 3.
                        medalsEarnedToThisLevel += mbLevel - 1;
                        profile.levelList.add(scoreBand);
                    }
                    try {
                        // Every key here is required. One missing key skips showUserProfile and
                        // shows an error toast, though levelList is already replaced.
                        final int medals = data.getInt("medals");
                        final int sath = data.getInt("sath");
                        final int quizCount = data.getInt("QuizCount");
                        final int correctCount = data.getInt("CorrectCount");
                        final int count1Rank = data.getInt("Count1Rank");
                        final int count2Rank = data.getInt("Count2Rank");
                        final int count3Rank = data.getInt("Count3Rank");
                        final int medalToNextLevel = data.getInt("MedalToNexLevel");
                        final int minMedalThisSath = data.getInt("MinMedalOfThisSath");
                        final UserStats stats = new UserStats(medals, sath, quizCount, correctCount, count1Rank, count2Rank, count3Rank, medalToNextLevel, minMedalThisSath);
                        // The summed medal levels are attached to the stats separately from the
                        // constructor arguments.
                        stats.totalMedalLevels = medalsEarnedToThisLevel;
                        final String id = data.getString("id");
                        final String name = data.getString("name");
                        final String phone = data.getString("phone");
                        final int age = data.getInt("age");
                        final int mahfoozat = data.getInt("mahfoozat");
                        final int cityCode = data.getInt("citycode");
                        final int gender = data.getInt("jensiat");
                        final int score = data.getInt("mb_score");
                        final int avatarId = data.getInt("avatarid");
                        final String chPhone = data.getString("chphone");
                        final int hamihefz = data.getInt("hamihefz");
                        final int khademolqoran = data.getInt("khademolqoran");
                        // The arguments are positional; two slots are fixed at 0 instead of coming
                        // from the response.
                        final Person person = new Person(id, name, phone, age, mahfoozat, cityCode, gender, 0, score, avatarId, 0, chPhone, stats, hamihefz, khademolqoran);
                        profile.userSummary = person;
                        // file_name is optional and defaults to the empty string.
                        String avatarFileName = data.optString("file_name", "");
                        person.setAvatarFileName(avatarFileName);
                        // The profile is shown only after every required key has been read without
                        // error.
                        profile.showUserProfile(profile.userSummary);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        FancyToast.makeStyledToast(profile, "خطا در ارتباط با سرور", 0, 3).show();
                    }
                } catch (final JSONException jSONException6) {
                    // Catches failures in rade, usermedalstate or any medal entry; those skip the
                    // profile display but still fall through to the dismiss below.
                    jSONException6.printStackTrace();
                    FancyToast.makeStyledToast(profile, "خطا در ارتباط با سرور", 0, 3).show();
                }
                // Reached after either reported JSON error, so the dialog always closes in mode 2
                // except in the early return above.
                progressDialog.dismiss();
                return;
            }
            default: {
                // Other modes show a success toast and close the dialog without reading any field
                // of the response.
                final JSONObject response = (JSONObject) responseObj;
                final int InvalidId = ActivityProfile.INVALID_ID;
                FancyToast.makeStyledToast(profile, "با موفقیت انجام شد", 1, 1).show();
                progressDialog.dismiss();
                return;
            }
        }
    }
}
