/*
 * Handles dialog buttons for several screens; the action code decides how the target is cast and
 * what the click does. Action 0 ends a card review by counting ayat by their repeat value and
 * opening the summary screen. Action 1 closes the select screen's own dialog, action 2 calls
 * registerAyahTag with zeros and dismisses the profile dialog, and the other codes report a failed
 * download to the loader's callback.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PlayerCallback;
import app.model.Verse;
import ir.melsarex.noor.common.utils.helpers.LoaderParams;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;
import ir.melsarex.noor.ui.hifz.EndMoroorDetails;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;

import java.util.ArrayList;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The target must match the action: ActivityMoroorCard for 0, ActivitySelectForHifz for 1,
     * ActivityProfile for 2 and LoaderParams otherwise, or the cast throws.
     */
    public DialogClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                ArrayList<Verse> arrayList = ActivityMoroorCard.sharedAyehas;
                ActivityMoroorCard activityMoroorCard = (ActivityMoroorCard) obj;
                dialogInterface.cancel();
                int size = activityMoroorCard.ayehas.size();
                int i2 = 0;
                int i3 = 0;
                int i4 = 0;
                // Items with repeat 2 are left out of "moroor"; of the rest, repeat 0 counts as
                // "zaeef" and repeat 1 as "hefz". Repeats [0,1,2,0] give kol 4, moroor 3, zaeef 2
                // and hefz 1.
                for (int i5 = 0; i5 < activityMoroorCard.ayehas.size(); i5++) {
                    if (activityMoroorCard.ayehas.get(i5).repeat != 2) {
                        i4++;
                        if (activityMoroorCard.ayehas.get(i5).repeat == 0) {
                            i3++;
                        } else if (activityMoroorCard.ayehas.get(i5).repeat == 1) {
                            i2++;
                        }
                    }
                }
                Intent intent = new Intent(activityMoroorCard, EndMoroorDetails.class);
                // The list is passed through a static field rather than an extra, so it is set
                // before the summary screen starts.
                EndMoroorDetails.verses = activityMoroorCard.ayehas;
                intent.putExtra("kol", size);
                intent.putExtra("moroor", i4);
                intent.putExtra("zaeef", i3);
                intent.putExtra("hefz", i2);
                intent.putExtra("projectid", activityMoroorCard.projectId);
                // Calling finish() before startActivity still launches the summary and takes the
                // card screen off the back stack.
                activityMoroorCard.finish();
                activityMoroorCard.startActivity(intent);
                break;
            case 1:
                RecyclerView recyclerView = ActivitySelectForHifz.recyclerView;
                ActivitySelectForHifz activitySelectForHifz = (ActivitySelectForHifz) obj;
                dialogInterface.dismiss();
                Dialog dialog = activitySelectForHifz.dialog;
                if (dialog != null && dialog.isShowing()) {
                    activitySelectForHifz.dialog.cancel();
                }
                break;
            case 2:
                int i6 = ActivityProfile.INVALID_ID;
                ActivityProfile activityProfile = (ActivityProfile) obj;
                activityProfile.registerAyahTag(0, 0, 0);
                activityProfile.dialog.dismiss();
                break;
            case 3:
                LoaderParams loaderParams = (LoaderParams) obj;
                dialogInterface.dismiss();
                PlayerCallback playerCallback = loaderParams.callback;
                // The callback may be null, in which case the click only closes the dialog.
                if (playerCallback != null) {
                    playerCallback.onDownloadFailed();
                }
                break;
            default:
                LoaderParams loaderParams2 = (LoaderParams) obj;
                dialogInterface.dismiss();
                PlayerCallback playerCallback2 = loaderParams2.callback;
                if (playerCallback2 != null) {
                    playerCallback2.onDownloadFailed();
                }
                break;
        }
    }
}
