/*
 * A Timer callback for the card screen that runs on the Timer's thread and only hands work to the
 * UI thread, posting an Action with code 18 that carries this task.
 */
package app.listeners;

import app.util.Action;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;

import java.util.TimerTask;

public final class CardRefreshTask extends TimerTask {
    public final ActivityMoroorCard card;

    public CardRefreshTask(ActivityMoroorCard activityMoroorCard) {
        this.card = activityMoroorCard;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        Action action = new Action(18, this);
        this.card.runOnUiThread(action);
    }
}
