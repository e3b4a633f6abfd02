/*
 * Click handler for one row of an award contest list, bound to a fixed position and an action
 * code. Action 0 either records a winner entry or opens the contest's winners. Any other action
 * lets the contest's state be changed through a dialog, but only when the adapter's threshold is
 * at least 5. All data and UI context come from the shared AwardListAdapter, whose items list must
 * still hold a Contest at the stored position.
 */
package app.quiz.adapters;

import app.ui.toast.FancyToast;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.Contest;

public final class AwardStateClickListener implements View.OnClickListener {
    /**
     * 0 selects the winner action; every other value selects the state-change dialog.
     */
    public final  int action ;
    public final AwardListAdapter presenter;
    public final int position;

    public AwardStateClickListener(AwardListAdapter presenter,int position, int action) {
        this.action = action;
        this. presenter= presenter;
        this.position= position;
    }


    @Override
    public void onClick(View v) {
        switch (action){
            case 0 :{
                // In finishOnDone mode the click adds a placeholder winner for this contest. It is
                // built from the adapter's label and the contest id, with empty strings and "0"
                // for its other fields.
                if(presenter.finishOnDone) {
                    Contest entry = (Contest) presenter.items.get(position);
                    ir.melsarex.noor.ui.quiz.Utils.WinnerEntry winnerEntry = new ir.melsarex.noor.ui.quiz.Utils.WinnerEntry(presenter.label, entry.getId(), "", "", "0");
                    presenter.addWinner(winnerEntry,entry);
                } else {
                    // Winners load for contests in state 2, or in any state once threshold is 5 or
                    // more; otherwise a toast says the winners are not yet decided.
                    if(((Contest) presenter.items.get(position)).getState() != 2 && presenter.threshold < 5) {
                        FancyToast.makeStyledToast(presenter.context,"فعلا برندگان این دوره مشخص نشده است",1, 4).show();
                    } else {
                        presenter.loadWinners((Contest) presenter.items.get(position));
                    }
                }
                break;
            }
            default :{
                // Below threshold 5 this action does nothing.
                if(presenter.threshold >= 5) {
                    int e = ((Contest) presenter.items.get(position)).getId();
                    int state = ((Contest) presenter.items.get(position)).getState();
                    Context context = presenter.context;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View dialogView = inflater.inflate(R.layout.dialog_change_award_state, null);

                    builder.setView(dialogView);

                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();

                    RadioButton rbwait = (RadioButton) dialogView.findViewById(R.id.rbwait);
                    RadioButton rbdone = (RadioButton) dialogView.findViewById(R.id.rbdone);
                    Button btnSave = (Button) dialogView.findViewById(R.id.btnSave);


                    // State 1 preselects waiting and state 2 done; any other state leaves both
                    // radio buttons unchecked.
                    if(state == 1) {
                        rbwait.setChecked(true);
                    } else if (state == 2) {
                        rbdone.setChecked(true);
                    }

                    // The save button's listener receives the done radio button, the contest id,
                    // the position and the dialog itself; the dialog is shown only after this
                    // wiring.
                    btnSave.setOnClickListener(new StateToggleListener(presenter,rbdone,e,position,dialog, 0));
                    dialog.show();
                }
                break;
            }

        }

    }
}
