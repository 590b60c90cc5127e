/*
 * Static helpers in three groups: Okio wrappers that open and buffer sources and sinks over
 * sockets and streams, coroutine helpers that create jobs, launch coroutines, block on a coroutine
 * or switch context, and a check that matches a getsockname failure. The int mask parameters
 * follow the Kotlin default-argument scheme, where a set bit replaces the matching parameter with
 * its default. runBlockingLoop parks the caller until its coroutine completes, and withContextSafe
 * chooses how to start a block depending on whether the context or dispatcher changed.
 */
package net.valroza.util;

import kotlinx.coroutines.AbstractCoroutine;
import db.BlockingCoroutine;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DispatchedCoroutine;
import kotlinx.coroutines.Dispatchers;
import db.EventLoop;
import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupportKt;
import db.LazyStandaloneCoroutine;
import db.StandaloneCoroutine;
import db.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.JobKt;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlin.Unit;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Iterator;
import java.util.concurrent.locks.LockSupport;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.intrinsics.CancellableKt;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

import kotlin.jvm.functions.Function2;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.RealBufferedSink;
import okio.RealBufferedSource;
import okio.Sink;
import okio.Source;

import kotlin.jvm.internal.ArrayIteratorKt;

public final class SocketsKt {
    /**
     * Bit 0 of mask drops parent, so the returned job then has no parent; otherwise it is a child
     * of parent.
     */
    public static CompletableJob createJob(Job parent, int mask) {
        return JobKt.Job((mask & 1) != 0 ? null : parent);
    }

    public static final BufferedSink bufferSink(Sink buffer) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        return new RealBufferedSink(buffer);
    }

    public static final BufferedSource bufferSource(Source buffer) {
        return new RealBufferedSource(buffer);
    }

    /**
     * Returns true only when the error has a cause and its message contains "getsockname failed",
     * matched case-sensitively. Without a cause it returns false even when the message matches.
     */
    public static final boolean isGetsockNameFailure(AssertionError assertionError) {
        if (assertionError.getCause() != null) {
            String message = assertionError.getMessage();
            if (message != null) {
                return StringsKt.contains(message, "getsockname failed", false);
            }
            return false;
        }
        return false;
    }

    /**
     * start is a 1-based index into CoroutineStart.values(). Bit 0 of i makes the context empty,
     * bit 1 sets start to 1 (DEFAULT), and obj is never read. Example: start 2 selects index 1,
     * LAZY, which builds a LazyStandaloneCoroutine.
     */
    public static Job launchCoroutine(CoroutineScope scope, CoroutineContext context, int start, Function2 function2, int i, Object obj) {
        int i2;
        if ((i & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((i & 2) != 0) {
            i2 = 1;
        } else {
            i2 = start;
        }
        // Merges the scope's context with the given one, and newCoroutineContext adds
        // Dispatchers.Default when neither supplies a dispatcher.
        CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(scope, context);
        // A lazy start keeps the block in the coroutine until it is started or joined. Otherwise a
        // StandaloneCoroutine is created already active.
        AbstractCoroutine<Unit> coroutine = CoroutineStart.values()[i2 - 1].isLazy() ? new LazyStandaloneCoroutine(newContext, function2) : new StandaloneCoroutine(newContext, true);
        // The same index is used again here, so the start mode always matches the coroutine type
        // chosen above.
        coroutine.start(CoroutineStart.values()[i2 - 1], coroutine, function2);
        return coroutine;
    }

    public static Object runBlockingLoop(CoroutineContext coroutineContext, Function2 function2, int i, Object obj) {
        try {
            CompletedExceptionally completedExceptionally = null;
            // Bit 0 of i discards the caller's context in favor of an empty one.
            CoroutineContext emptyContext = (i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext;
            Thread currentThread = Thread.currentThread();
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
            emptyContext.get(key);
            // Uses this thread's event loop, so the blocking coroutine's work can run on the
            // thread that waits for it.
            EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();
            Intrinsics.checkNotNullParameter(eventLoop, "context");
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // If the loop is Dispatchers.Default or has an interceptor, only the loop is added.
            // Otherwise Dispatchers.Default is added after it, and because plus lets the later
            // element win for the same key, Default becomes the interceptor.
            CoroutineContext plus = (eventLoop == dispatcher || eventLoop.get(key) != null) ? emptyContext.plus(eventLoop) : emptyContext.plus(eventLoop).plus(dispatcher);
            BlockingCoroutine blockingCoroutine = new BlockingCoroutine<>(plus, currentThread, eventLoop);
            // The block is started at once with DEFAULT before the thread begins parking.
            blockingCoroutine.start(CoroutineStart.DEFAULT, blockingCoroutine, function2);
            try {
                EventLoop startLoop = blockingCoroutine.u;
                if (startLoop != null) {
                    // This call is paired with decrementUseCount(false) in the finally below, so
                    // the loop is released even when parking ends in an exception.
                    startLoop.incrementUseCount(false);
                }
                try {
                    // Parks the thread until the coroutine is no longer incomplete.
                    while (true) {
                        // Thread.interrupted clears the flag, then the coroutine is cancelled
                        // before the InterruptedException propagates, so it does not outlive the
                        // caller.
                        if (Thread.interrupted()) {
                            InterruptedException interruptedException = new InterruptedException();
                            blockingCoroutine.cancelCoroutine(interruptedException);
                            throw interruptedException;
                        }
                        EventLoop nextLoop = blockingCoroutine.u;
                        // Long.MAX_VALUE means no deadline, so the park lasts until an unpark or
                        // an interrupt.
                        long nextTime = nextLoop == null ? Long.MAX_VALUE : nextLoop.nextTime();
                        // The state is checked after nextTime is read and before parking, so a
                        // coroutine that completed in the meantime exits without sleeping.
                        if (!(blockingCoroutine.getState$kotlinx_coroutines_core() instanceof Incomplete)) {
                            break;
                        }
                        // parkNanos may return early. Each pass rechecks the interrupt and the
                        // state, so an early return only costs another loop pass.
                        LockSupport.parkNanos(blockingCoroutine, nextTime);
                    }
                } finally {
                    EventLoop endLoop = blockingCoroutine.u;
                    if (endLoop != null) {
                        endLoop.decrementUseCount(false);
                    }
                }
            } catch (Throwable th) {
                throw th;
            }
            // After unboxing, a CompletedExceptionally state rethrows its cause. Any other state
            // is returned as the block's value.
            Object state = JobSupportKt.unboxState(blockingCoroutine.getState$kotlinx_coroutines_core());
            if (state instanceof CompletedExceptionally) {
                completedExceptionally = (CompletedExceptionally) state;
            }
            if (completedExceptionally != null) {
                throw completedExceptionally.cause;
            }
            return state;
        } catch (Throwable thrown) {
            // Every throwable, including the InterruptedException and the block's own cause,
            // leaves unchanged and unwrapped, even checked ones the signature does not declare.
            throw sneakyThrow(thrown);
        }
    }

    public static final Sink sinkOf(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    public static final Source sourceOf(InputStream inputStream) {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        return Okio.source(inputStream);
    }

    public static final Source socketSource(Socket socket) throws IOException {
        return Okio.source(socket);
    }

    /**
     * Runs a block in the caller's context merged with coroutineContext, choosing one of three
     * start modes. ensureActive first throws CancellationException if the merged context's job is
     * already cancelled.
     */
    public static final <T> Object withContextSafe(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2, Continuation<? super T> continuation) {
        CoroutineContext context = continuation.getContext();
        CoroutineContext plus = context.plus(coroutineContext);
        JobKt.ensureActive(plus);
        // An unchanged context needs no new dispatch, so the block runs directly in a
        // ScopeCoroutine on the current thread.
        if (plus == context) {
            ScopeCoroutine scopeCoroutine = new ScopeCoroutine<>(plus, continuation);
            return UndispatchedKt.startUndispatchedOrReturn(scopeCoroutine, scopeCoroutine, function2);
        }
        ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
        // Same dispatcher but other elements: the block starts undispatched. The merged context's
        // thread-context elements are installed around the start and restored in finally, even if
        // it throws.
        if (Intrinsics.areEqual(plus.get(key), context.get(key))) {
            UndispatchedCoroutine undispatchedCoroutine = new UndispatchedCoroutine<>(plus, continuation);
            Object oldValue = ThreadContextKt.updateThreadContext(plus, null);
            try {
                return UndispatchedKt.startUndispatchedOrReturn(undispatchedCoroutine, undispatchedCoroutine, function2);
            } finally {
                ThreadContextKt.restoreThreadContext(plus, oldValue);
            }
        } else {
            // A different dispatcher dispatches the block. getResult returns the value if it is
            // already done and the suspension marker otherwise.
            DispatchedCoroutine dispatchedCoroutine = new DispatchedCoroutine<>(plus, continuation);
            CancellableKt.startCoroutineCancellable(function2, dispatchedCoroutine, dispatchedCoroutine, null);
            return dispatchedCoroutine.getResult$kotlinx_coroutines_core();
        }
    }

    public static final <T> Iterator<T> iteratorOf(T[] tArr) {
        Intrinsics.checkNotNullParameter(tArr, "array");
        return ArrayIteratorKt.iterator(tArr);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so this rethrows the original throwable as it is and never
        // actually returns.
        throw (T) thrown;
    }
}
