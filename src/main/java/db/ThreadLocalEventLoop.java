/*
 * A registry that holds one BlockingEventLoop per thread.
 */
package db;

/** Holds each thread's event loop, made on the thread's first use. */
public final class ThreadLocalEventLoop {

    private static final ThreadLocal<EventLoop> loops = new ThreadLocal<>();

    private ThreadLocalEventLoop() {
    }

    /** Returns the calling thread's event loop. */
    public static EventLoop getEventLoop() {
        EventLoop eventLoop = loops.get();
        if (eventLoop == null) {
            // The loop is bound to the thread that first asks for it, so it only ever unparks that
            // thread.
            eventLoop = new BlockingEventLoop(Thread.currentThread());
            loops.set(eventLoop);
        }
        return eventLoop;
    }
}
