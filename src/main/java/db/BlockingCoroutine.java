/*
 * The completion signal for a thread that is parked while it drives its own event loop.
 */
package db;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

/**
 * The coroutine a thread blocks on while it runs the thread's event loop. Completing it on another
 * thread wakes the blocked thread.
 */
public final class BlockingCoroutine<T> extends AbstractCoroutine<T> {

    private final Thread blockedThread;

    /** The event loop the blocked thread runs. */
    public final EventLoop u;

    public BlockingCoroutine(CoroutineContext parentContext, Thread blockedThread, EventLoop eventLoop) {
        // Starts active, with its parent job taken from parentContext.
        super(parentContext, true, true);
        this.blockedThread = blockedThread;
        this.u = eventLoop;
    }

    @Override
    protected boolean isScopedCoroutine() {
        return true;
    }

    @Override
    protected void afterCompletion(Object state) {
        // When completion happens on the blocked thread itself, that thread is running rather than
        // parked, so it needs no wake-up.
        if (Thread.currentThread() != blockedThread) {
            LockSupport.unpark(blockedThread);
        }
    }
}
