/*
 * Handles the three buttons of the profile editing screen, choosing by the kind given at
 * construction: 0 opens the password change screen, 1 opens the avatar picker when editing an
 * existing profile, and any other value checks the form and submits it. The submit path reads the
 * activity's input fields, spinners and stored user profile, builds a JSON body, shows a progress
 * dialog and posts the body through ApiRequest. Two EditProfileResponseListener instances receive
 * the result: kind 0 handles a reply and kind 1 an error. Both share the same dialog, so either
 * one can dismiss it.
 */
package app.quiz.listeners;

import app.ui.toast.FancyToast;

import android.content.Intent;
import android.view.View;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityAvatar;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityChangePassword;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityEditProfile;

import app.network.ApiRequest;

import org.json.JSONException;

public final class EditProfileClickListener implements View.OnClickListener {
    public final ActivityEditProfile profile;
    /**
     * Selects the branch in onClick; each button gets its own instance with a fixed value.
     */
    public final int kind;

    public EditProfileClickListener(ActivityEditProfile profile, int kind) {
        this.kind = kind;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        final ActivityEditProfile profile = this.profile;
        switch (this.kind) {
            case 0: {
                String str = ActivityEditProfile.avatarName;
                profile.getClass();
                profile.startActivity(new Intent(profile, ActivityChangePassword.class));
                break;
            }
            case 1: {
                // The avatar screen opens only in edit mode and receives the current static userId
                // under the key "avid"; during a new registration this click does nothing.
                if (profile.isEditMode) {
                    Intent intent_avatar = new Intent(profile, ActivityAvatar.class);
                    intent_avatar.putExtra("avid", ActivityEditProfile.userId);
                    profile.startActivity(intent_avatar);
                }
                break;
            }
            default: {
                // The privacy box is required only for a new registration; a null box skips this
                // check entirely.
                if (!profile.isEditMode && profile.privacyCheckBox != null && !profile.privacyCheckBox.isChecked()) {
                    FancyToast.makeStyledToast(profile, "لطفاً قوانین و حریم خصوصی را بپذیرید.", 1, 2).show();
                    return;
                }
                // Spinner position 0 counts as no choice, so leaving state, city or gender on the
                // first entry blocks saving, as does a name or age that is blank after trimming.
                if (profile.nameInput.getText().toString().trim().equals("") || profile.ageInput.getText().toString().trim().equals("") || profile.stateSpinner.getSelectedItemPosition() == 0 || profile.citySpinner.getSelectedItemPosition() == 0 || profile.genderSpinner.getSelectedItemPosition() == 0) {
                    FancyToast.makeStyledToast(profile, "لطفا تمام فیلدها را پر کنید.", 1, 3).show();
                    return;
                }
                final android.app.ProgressDialog pd = new android.app.ProgressDialog(profile);
                pd.setMessage("درحال ذخیره اطلاعات ...");
                pd.show();
                try {
                    org.json.JSONObject reqparams = new org.json.JSONObject();
                    reqparams.put("name", String.valueOf(profile.nameInput.getText()));
                    // Uses the phone number held by the activity when it is set and non-empty, and
                    // otherwise falls back to the phone in the saved user profile.
                    reqparams.put("phone", profile.phoneNumber != null && !profile.phoneNumber.isEmpty() ? profile.phoneNumber : profile.prefs.getUserProfile().getPhone());
                    reqparams.put("uid", profile.prefs.getUserProfile().getId());
                    reqparams.put("age", String.valueOf(profile.ageInput.getText()));
                    reqparams.put("mahfoozat", "0");
                    // Gender is sent as the raw spinner position, so position 2 becomes "2".
                    reqparams.put("jensiat", "" + profile.genderSpinner.getSelectedItemPosition());
                    reqparams.put("chaphone", String.valueOf(profile.chPhoneText.getText()));
                    // A new registration always sends "0" as avid, while an edit sends the static
                    // userId.
                    if (profile.isEditMode) {
                        reqparams.put("avid", ActivityEditProfile.userId + "");
                    } else {
                        reqparams.put("avid", "0");
                    }
                    // The city code is the id of the adapter item at the selected spinner
                    // position, not the position itself.
                    reqparams.put("citycode", "" + profile.CityAdapter.getSpinnerItemAt(profile.citySpinner.getSelectedItemPosition()).id);
                    EditProfileResponseListener listener_res = new EditProfileResponseListener(profile, pd, 0);
                    EditProfileResponseListener listener_err = new EditProfileResponseListener(profile, pd, 1);
                    new ApiRequest(profile).send(false, "https://quiz-app.example/api/v9/tryto_edit_profile.php", 1, reqparams, listener_res, listener_err, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
                break;
            }
        }
    }
}
