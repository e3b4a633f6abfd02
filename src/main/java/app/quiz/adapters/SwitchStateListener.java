/*
 * Sends a contest's on/off switch change to the server. The local Contest state is updated first,
 * then a POST carries the id and new state, with separate callbacks for success and error.
 */
package app.quiz.adapters;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import api.ApiUrls;
import app.network.ApiRequest;

import ir.melsarex.noor.ui.quiz.Utils.Contest;

import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchStateListener implements CompoundButton.OnCheckedChangeListener {
    public final AwardListAdapter adapter;
    public final int position;
    public final AwardViewHolder holder;
    public SwitchStateListener(AwardListAdapter awardListAdapter, int position, AwardViewHolder holder) {
        this.adapter= awardListAdapter;
        this.position= position;
        this.holder=holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // isPressed filters out programmatic changes made through setChecked, so only a user's
            // touch triggers a request.
            if (buttonView.isPressed()) {
                ((Contest) adapter.items.get(position)).setState(isChecked? 1:0);
                int i = ((Contest) adapter.items.get(position)).getId();

                SwitchCompat stateSwitch = holder.stateSwitch;

                // Both callbacks get the switch, the row position and the opposite of the new
                // checked value; they differ only in their last argument, 0 for apiCallback and 1
                // for errorCallback.
                boolean isDoneState = !isChecked;
                                String url = ApiUrls.AWARD_STATE_URL;

                                try {
                                    JSONObject jsonBody = new JSONObject();
                                    jsonBody.put("hh_id", i);
                                    // Checked maps to state 1 and unchecked to 0, matching the
                                    // value just stored locally.
                                    jsonBody.put("hh_state", isChecked ?1: 0);
                                    SwitchStateCallback apiCallback = new SwitchStateCallback(adapter, stateSwitch, isDoneState, position,0);
                                    SwitchStateCallback errorCallback = new SwitchStateCallback(adapter, stateSwitch, isDoneState, position, 1);

                                    // 1 is the POST request method
                                    new ApiRequest(adapter.context).post(true, url, 1, jsonBody, apiCallback, errorCallback, true);

                                } catch (JSONException e) {
                                    // If building the body fails, no request is sent, yet the
                                    // local state has already changed.
                                    e.printStackTrace();
                                }

                            }

                        }
                    }
