/*
 * A queue with a single consumer: any thread may dispatch, but only the owner thread runs blocks,
 * through nextTime.
 */
package db;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;

/**
 * The event loop of one thread: blocks dispatched to it from any thread wait in a queue until the
 * owning thread runs them, one per nextTime() call.
 */
final class BlockingEventLoop extends EventLoop {

    private final Thread thread;

    private final Queue<Runnable> dispatched = new ConcurrentLinkedQueue<>();

    BlockingEventLoop(Thread thread) {
        this.thread = thread;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // The block is queued before the unpark, so the woken thread finds it.
        dispatched.add(block);
        // A dispatch from the owner thread needs no wake-up, because that thread is not parked.
        if (Thread.currentThread() != thread) {
            LockSupport.unpark(thread);
        }
    }

    /** Runs one task; returns 0 if one ran, Long.MAX_VALUE if there was none. */
    @Override
    public long nextTime() {
        // The base loop's own events come first; a queued block runs only when processNextEvent
        // reports none.
        if (processNextEvent()) {
            return 0;
        }
        Runnable block = dispatched.poll();
        if (block == null) {
            return Long.MAX_VALUE;
        }
        block.run();
        // Returning 0 asks for another call at once, so the queue drains one block per call.
        return 0;
    }
}
