/*
 * Turns touch gestures into navigation on the screen it was built for. Horizontal flings step
 * between verses on the card and explanation screens. A long press on the list screen starts
 * multi-select with the pressed project already selected, and single taps toggle verse text or
 * autoplay. Each callback switches on mode and casts target to match. Any case a mode does not
 * handle falls back to SimpleOnGestureListener, whose callbacks return false.
 */
package app.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HifzListAdapter;
import app.model.Project;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.hifz.ActivityHifzCard;
import ir.melsarex.noor.ui.hifz.ActivityHifzList;
import ir.melsarex.noor.ui.hifz.ActivityMoroorCard;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One gesture listener shared by several screens, with mode choosing the target type: 0
 * ActivityHifzCard, 1 ActivityHifzList, 2 ActivityMoroorCard, 3 ActivityAyeExplain. A target of any other type fails the cast with ClassCastException.
 */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    /**
     * Fixed for the object's life, so one instance always drives the same kind of screen.
     */
    public final int mode;
    /**
     * Held as KeyEvent.Callback, which every Activity implements, and cast at each gesture rather
     * than at construction, so a mismatched pair fails only when a gesture arrives.
     */
    public final KeyEvent.Callback target;

    public GestureHandler(KeyEvent.Callback callback, int mode) {
        super();
        this.mode = mode;
        this.target = callback;
    }

    private final void releaseEvent(MotionEvent motionEvent) {
    }

    private final void recycleEvent(MotionEvent motionEvent) {
    }

    private final void discardEvent(MotionEvent motionEvent) {
    }

    /**
     * No mode handles double taps, so they always get the default result.
     */
    @Override // android.view.GestureDetector.OnDoubleTapListener
    public boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.mode) {
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onDown(MotionEvent motionEvent) {
        switch (this.mode) {
            default:
                return super.onDown(motionEvent);
        }
    }

    /**
     * Only mode 3 reports a recognised swipe as consumed. Modes 0 and 2 act on the fling yet still
     * return false, and other modes defer to the default.
     */
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        int i = this.mode;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    return super.onFling(motionEvent, motionEvent2, f, f2);
                }
                boolean z = false;
                // Newer Android versions annotate the first event as nullable, so a missing start
                // point means no swipe.
                if (!(motionEvent == null || motionEvent2 == null)) {
                    float x = motionEvent2.getX() - motionEvent.getX();
                    float y = motionEvent2.getY() - motionEvent.getY();
                    // The horizontal distance must exceed twice the vertical distance and 200 px,
                    // and the horizontal speed must exceed 800 px/s. For example, dx 250, dy 100
                    // and vx 900 pass, while dy 130 fails because 250 is not above 260.
                    if (Math.abs(x) > Math.abs(y) * 2.0f && Math.abs(x) > 200.0f && Math.abs(f) > 800.0f) {
                        z = true;
                        ActivityAyeExplain activityAyeExplain = (ActivityAyeExplain) this.target;
                        // A rightward swipe moves forward while id is below 6236, and a leftward
                        // swipe moves back while id is above 1. At either bound the swipe is still
                        // consumed but nothing changes.
                        if (x > 0.0f) {
                            if (activityAyeExplain.currentAye.id < 6236) {
                                activityAyeExplain.goToNextAye(activityAyeExplain.currentAye.id);
                                return true;
                            }
                            return true;
                        } else if (activityAyeExplain.currentAye.id > 1) {
                            activityAyeExplain.goToPreviousAye();
                            return true;
                        } else {
                            return true;
                        }
                    }
                }
                return z;
            } else if (motionEvent == null || motionEvent2 == null) {
                return false;
            } else if (motionEvent.getX() - motionEvent2.getX() > 100.0f) {
                if (Math.abs(f) > 100.0f) {
                    // The step back selects spinner index selectedIndex - 2, so with selectedIndex
                    // 5 the spinner goes to index 3. The forward branch below selects index 5. At
                    // the lower bound a styled toast with a fixed message replaces the move.
                    if (((ActivityMoroorCard) this.target).selectedIndex > 1) {
                        ((ActivityMoroorCard) this.target).sureSpinner.setSelection(((ActivityMoroorCard) this.target).selectedIndex - 2);
                    } else {
                        FancyToast.makeStyledToast(((ActivityMoroorCard) this.target).getApplicationContext(), "\u062e\u0627\u0631\u062c \u0627\u0632 \u0645\u062d\u062f\u0648\u062f\u0647 \u06cc \u0645\u0631\u0648\u0631", 1, 3).show();
                    }
                }
            } else if (motionEvent2.getX() - motionEvent.getX() > 100.0f && Math.abs(f) > 100.0f) {
                // Moving forward stops once selectedIndex reaches the size of ayehas. Past that
                // point the details dialog opens instead of the spinner moving.
                if (((ActivityMoroorCard) this.target).selectedIndex < ((ActivityMoroorCard) this.target).ayehas.size()) {
                    ((ActivityMoroorCard) this.target).sureSpinner.setSelection(((ActivityMoroorCard) this.target).selectedIndex);
                } else {
                    ((ActivityMoroorCard) this.target).showGoToDetailsDialog();
                }
            }
            return false;
        }
        if (motionEvent == null || motionEvent2 == null) {
            return false;
        }
        // Each move first stops playback: it clears isPlaying, stops the service if one is bound,
        // resets the play icon and turns autoAdvance off, so the newly selected verse does not
        // start with the old one still playing.
        if (motionEvent.getX() - motionEvent2.getX() > 100.0f) {
            if (Math.abs(f) > 100.0f) {
                // The position arithmetic matches mode 2: with ayePosition 5, a leftward fling
                // selects index 3 and a rightward one selects index 5.
                if (((ActivityHifzCard) this.target).ayePosition > 1) {
                    ((ActivityHifzCard) this.target).isPlaying = false;
                    if (((ActivityHifzCard) this.target).mediaService != null) {
                        ((ActivityHifzCard) this.target).mediaService.stopPlayback();
                    }
                    ((ActivityHifzCard) this.target).playButton.setImageResource(R.drawable.play_svg2);
                    ((ActivityHifzCard) this.target).autoAdvance = false;
                    ((ActivityHifzCard) this.target).sureSpinner.setSelection(((ActivityHifzCard) this.target).ayePosition - 2);
                } else {
                    // Both ends show the same fixed short toast and leave the selection unchanged.
                    Toast.makeText(((ActivityHifzCard) this.target).getApplicationContext(), "\u062e\u0627\u0631\u062c \u0627\u0632 \u0645\u062d\u062f\u0648\u062f\u0647 \u06cc \u0645\u0631\u0648\u0631", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (motionEvent2.getX() - motionEvent.getX() > 100.0f && Math.abs(f) > 100.0f) {
            if (((ActivityHifzCard) this.target).ayePosition < ((ActivityHifzCard) this.target).ayaList.size()) {
                ((ActivityHifzCard) this.target).isPlaying = false;
                if (((ActivityHifzCard) this.target).mediaService != null) {
                    ((ActivityHifzCard) this.target).mediaService.stopPlayback();
                }
                ((ActivityHifzCard) this.target).playButton.setImageResource(R.drawable.play_svg2);
                ((ActivityHifzCard) this.target).autoAdvance = false;
                ((ActivityHifzCard) this.target).sureSpinner.setSelection(((ActivityHifzCard) this.target).ayePosition);
            } else {
                Toast.makeText(((ActivityHifzCard) this.target).getApplicationContext(), "\u062e\u0627\u0631\u062c \u0627\u0632 \u0645\u062d\u062f\u0648\u062f\u0647 \u06cc \u0645\u0631\u0648\u0631", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * Only mode 1 reacts to a long press. Modes 0, 2 and 3 ignore it, and other modes defer to the
     * default.
     */
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public void onLongPress(MotionEvent e) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                ActivityHifzList activityHifzList = (ActivityHifzList) this.target;
                // Ignored while selection mode is already on, so a second long press cannot
                // disturb the current selection.
                if (!activityHifzList.selectionMode) {
                    RecyclerView recyclerView = activityHifzList.recyclerView;
                    float x = e.getX();
                    float y = e.getY();
                    // topmost child under the touch point, taking its translation into account
                    View view = recyclerView.findChildViewUnder(x, y);
                    if (view != null) {
                        // RecyclerView returns NO_POSITION (-1) for a child with no adapter
                        // position, for example one being removed.
                        int i = recyclerView.getChildAdapterPosition(view);
                        if (i != -1) {
                            // Selection mode is switched on before the pressed id is added, and
                            // the id is then added and its row redrawn.
                            activityHifzList.toggleSelectionMode();
                            HifzListAdapter hifzListAdapter = activityHifzList.adapter;
                            Project project = null;
                            // An out-of-range position leaves project null. Selection mode then
                            // stays on with nothing added.
                            if (i >= 0 && i < hifzListAdapter.items.size()) {
                                project = (Project) hifzListAdapter.items.get(i);
                            }
                            if (project != null) {
                                activityHifzList.adapter.selectedIds.add(project.id);
                                activityHifzList.adapter.notifyItemChanged(i);
                                HifzListAdapter hifzListAdapter3 = activityHifzList.adapter;
                                // Copying into a HashSet counts distinct ids, so the delete button
                                // gets the number of unique selected projects.
                                activityHifzList.updateDeleteButton(new HashSet(hifzListAdapter3.selectedIds).size());
                            }
                        }
                    }
                }
                break;
            case 2:
            case 3:
                break;
            default:
                super.onLongPress(e);
                break;
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (this.mode) {
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }

    /**
     * Modes 0, 2 and 3 consume the tap by returning true. Mode 3 does nothing else.
     */
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onSingleTapUp(MotionEvent e) {
        switch (this.mode) {
            case 0:
                ActivityHifzCard activityHifzCard = (ActivityHifzCard) this.target;
                Context appContext = ActivityHifzCard.appContext;
                activityHifzCard.toggleAyeText();
                return true;
            case 2:
                ActivityMoroorCard activityMoroorCard = (ActivityMoroorCard) this.target;
                ArrayList reviewItems = ActivityMoroorCard.sharedAyehas;
                activityMoroorCard.toggleAutoPlay();
                return true;
            case 3:
                return true;
            default:
                return super.onSingleTapUp(e);
        }
    }
}
