/*
 * Completion handler whose mode picks one of three reactions to a job finishing: disposing a
 * handle, forwarding the cause to a CompletionCallback, or resuming a continuation with the job's
 * final state.
 */
package coroutines.runtime;

import coroutines.callbacks.CompletionCallback;
import coroutines.result.ResultFactory;
import kotlinx.coroutines.DisposableHandle;

public final class ResumeHandler extends StepRunnable {
    public final int mode;
    public final Object continuation;

    public ResumeHandler(int mode, Object continuation) {
        super();
        this.mode = mode;
        this.continuation = continuation;
    }

    @Override
    public final boolean handlesCancelling() {
        return false;
    }

    @Override
    public final void invoke(Throwable cause) {
        switch (mode) {
            case 0:
                ((DisposableHandle) continuation).dispose();
                return;
            case 1:
                ((CompletionCallback) continuation).onComplete(cause);
                return;
            // Reads the job's current state, not the cause, so a failed job resumes the
            // continuation with its stored failure and any other state is unboxed into a normal
            // result.
            default:
                JobImpl job = getJob();
                Object state = JobImpl.stateUpdater.get(job);
                CancellableContinuation resumable = (ResumableContinuation) continuation;
                if (state instanceof FailedState) {
                    resumable.resumeWith(ResultFactory.failure(((FailedState) state).cause));
                } else {
                    resumable.resumeWith(CoroutineLauncher.unboxState(state));
                }
                return;
        }
    }
}
