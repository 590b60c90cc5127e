/*
 * A scope coroutine that can run as a Runnable, used by withTimeoutOrNull.
 */
package db;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * The scope coroutine withTimeoutOrNull runs its block in. Run by the timer when the time is up: it
 * cancels itself with a TimeoutCancellationException that names this coroutine.
 */
final class TimeoutCoroutine<U, T extends U> extends ScopeCoroutine<T> implements Runnable {

    /**
     * The limit in milliseconds, used only in the message: 5000 gives "Timed out waiting for 5000
     * ms".
     */
    public final long time;

    TimeoutCoroutine(long time, Continuation<? super U> uCont) {
        // Shares the caller's context and resumes uCont when the block finishes.
        super(uCont.getContext(), uCont);
        this.time = time;
    }

    @Override
    public void run() {
        cancelCoroutine(new TimeoutCancellationException("Timed out waiting for " + time + " ms", this));
    }
}
