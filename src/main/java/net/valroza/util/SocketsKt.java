package net.valroza.util;

import db.AbstractCoroutine;
import db.BlockingCoroutine;
import db.CompletableJob;
import db.CompletedExceptionally;
import db.CoroutineContextKt;
import db.CoroutineScope;
import db.DispatchedCoroutine;
import db.Dispatchers;
import db.EventLoop;
import db.Incomplete;
import db.Job;
import db.JobSupportKt;
import db.LazyStandaloneCoroutine;
import db.StandaloneCoroutine;
import db.ThreadLocalEventLoop;
import db.UndispatchedCoroutine;
import db.d0_2;
import db.w1_2;

import gb.ScopeCoroutine;
import gb.ThreadContextKt;

import ja.Unit;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Iterator;
import java.util.concurrent.locks.LockSupport;
import java.util.logging.Logger;

import n6.qb_2;

import na.Continuation;
import na.ContinuationInterceptor;
import na.CoroutineContext;
import na.EmptyCoroutineContext;

import u.g_2;

import ua.Function2;

import ub.BufferedSink;
import ub.BufferedSource;
import ub.InputStreamSource;
import ub.OutputStreamSink;
import ub.RealBufferedSink;
import ub.RealBufferedSource;
import ub.Sink;
import ub.SocketAsyncTimeout;
import ub.Source;
import ub.Timeout;
import ub.c_2;
import ub.n_2;

import va.ArrayIterator;

/**
 * Static helpers that wrap sockets and streams as sources and sinks, and that start or switch
 * coroutines.
 */
public final class SocketsKt {
    /**
     * Neither argument is passed on, so the returned job never has a parent, whatever the caller
     * supplies.
     */
    public static CompletableJob createJob(Job parent, int mask) {
        return new w1_2(null);
    }

    public static final BufferedSink bufferSink(Sink buffer) {
        qb_2.e(buffer, "<this>");
        return new RealBufferedSink(buffer);
    }

    public static final BufferedSource bufferSource(Source buffer) {
        return new RealBufferedSource(buffer);
    }

    /**
     * Returns true only when the error has a cause and a non-null message that is tested against
     * "getsockname failed". A missing cause or a null message gives false.
     */
    public static final boolean isGetsockNameFailure(AssertionError assertionError) {
        Logger logger = n_2.a;
        if (assertionError.getCause() != null) {
            String message = assertionError.getMessage();
            if (message != null) {
                return cb.n_2.q(message, "getsockname failed", false, 2);
            }
            return false;
        }
        return false;
    }

    /**
     * Bit 0 of i swaps context for the empty context, and bit 1 forces start to 1. obj is never
     * read.
     */
    public static Job launchCoroutine(CoroutineScope scope, CoroutineContext context, int start, Function2 function2, int i, Object obj) {
        int i2;
        if ((i & 1) != 0) {
            context = EmptyCoroutineContext.r;
        }
        if ((i & 2) != 0) {
            i2 = 1;
        } else {
            i2 = start;
        }
        CoroutineContext newContext = CoroutineContextKt.a(scope, context);
        // The start mode picks between the lazy and the eager coroutine. Either one is then
        // started with the same mode and block.
        AbstractCoroutine<Unit> coroutine = g_2.v(i2) ? new LazyStandaloneCoroutine(newContext, function2) : new StandaloneCoroutine(newContext, true);
        coroutine.l0(i2, coroutine, function2);
        return coroutine;
    }

    /**
     * Runs the block on the calling thread's event loop and blocks until it completes. It returns
     * the result or throws the stored failure.
     */
    public static Object runBlockingLoop(CoroutineContext coroutineContext, Function2 function2, int i, Object obj) {
        try {
            CompletedExceptionally completedExceptionally = null;
            EmptyCoroutineContext emptyContext = (i & 1) != 0 ? EmptyCoroutineContext.r : null;
            Thread currentThread = Thread.currentThread();
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key.r;
            emptyContext.get(key);
            ThreadLocalEventLoop threadLocalEventLoop = ThreadLocalEventLoop.a;
            EventLoop eventLoop = ThreadLocalEventLoop.a();
            qb_2.e(eventLoop, "context");
            d0_2 dispatcher = Dispatchers.a;
            // The default dispatcher is added only when the loop is not already it and carries no
            // interceptor, so the context never ends up with two interceptors.
            CoroutineContext plus = (eventLoop == dispatcher || eventLoop.get(key) != null) ? eventLoop : eventLoop.plus(dispatcher);
            BlockingCoroutine blockingCoroutine = new BlockingCoroutine<>(plus, currentThread, eventLoop);
            blockingCoroutine.l0(1, blockingCoroutine, function2);
            try {
                EventLoop startLoop = blockingCoroutine.u;
                if (startLoop != null) {
                    int flag = EventLoop.v;
                    // This call is paired with x(false) in the finally below, so the loop is
                    // released even when parking ends in an exception.
                    startLoop.B(false);
                }
                try {
                    // Parks the thread until the coroutine is no longer incomplete.
                    while (true) {
                        // An interrupt cancels the coroutine with the same InterruptedException
                        // and then throws it to the caller.
                        if (Thread.interrupted()) {
                            InterruptedException interruptedException = new InterruptedException();
                            blockingCoroutine.D(interruptedException);
                            throw interruptedException;
                        }
                        EventLoop nextLoop = blockingCoroutine.u;
                        // With no event loop the park has no deadline (Long.MAX_VALUE). Otherwise
                        // the thread wakes when the loop's next task is due.
                        long nextTime = nextLoop == null ? Long.MAX_VALUE : nextLoop.D();
                        if (!(com.torvavel.rapid.open.R() instanceof Incomplete)) {
                            break;
                        }
                        LockSupport.parkNanos(blockingCoroutine, nextTime);
                    }
                } finally {
                    EventLoop endLoop = blockingCoroutine.u;
                    if (endLoop != null) {
                        int flag = EventLoop.v;
                        endLoop.x(false);
                    }
                }
            } catch (Throwable th) {
                throw th;
            }
            Object state = JobSupportKt.a(com.torvavel.rapid.open.R());
            if (state instanceof CompletedExceptionally) {
                completedExceptionally = (CompletedExceptionally) state;
            }
            // A failed coroutine throws its stored exception instead of returning the wrapper.
            if (completedExceptionally != null) {
                throw completedExceptionally.a;
            }
            return state;
        } catch (Throwable thrown) {
            // Checked exceptions leave unchanged and unwrapped, even though the method declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes go through a SocketAsyncTimeout tied to this socket. getOutputStream throws
     * IOException on a closed or unconnected socket.
     */
    public static final Sink sinkOf(Socket socket) throws IOException {
        Logger logger = n_2.a;
        SocketAsyncTimeout socketTimeout = new SocketAsyncTimeout(socket);
        OutputStream outputStream = socket.getOutputStream();
        qb_2.d(outputStream, "getOutputStream()");
        OutputStreamSink streamSink = new OutputStreamSink(outputStream, socketTimeout);
        return new ub.b_2(socketTimeout, streamSink);
    }

    /**
     * Uses a fresh Timeout, not a socket-bound one, so there is nothing to interrupt the read.
     */
    public static final Source sourceOf(InputStream inputStream) {
        Logger logger = n_2.a;
        qb_2.e(inputStream, "<this>");
        return new InputStreamSource(inputStream, new Timeout());
    }

    /**
     * Reads go through a SocketAsyncTimeout tied to this socket. getInputStream throws IOException
     * on a closed or unconnected socket.
     */
    public static final Source socketSource(Socket socket) throws IOException {
        Logger logger = n_2.a;
        SocketAsyncTimeout socketTimeout = new SocketAsyncTimeout(socket);
        InputStream inputStream = socket.getInputStream();
        qb_2.d(inputStream, "getInputStream()");
        InputStreamSource streamSource = new InputStreamSource(inputStream, socketTimeout);
        return new c_2(socketTimeout, streamSource);
    }

    /**
     * Takes one of three paths. An unchanged context runs in a scope coroutine. The same
     * interceptor runs undispatched in place. A different interceptor is dispatched, and m0
     * supplies the result or suspends.
     */
    public static final <T> Object withContextSafe(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2, Continuation<? super T> continuation) {
        CoroutineContext context = continuation.getContext();
        CoroutineContext plus = context.plus(coroutineContext);
        r.b_2.e(plus);
        if (plus == context) {
            ScopeCoroutine scopeCoroutine = new ScopeCoroutine<>(plus, continuation);
            return e.j_2.h(scopeCoroutine, scopeCoroutine, function2);
        }
        int i = ContinuationInterceptor.h;
        ContinuationInterceptor.Key key = ContinuationInterceptor.Key.r;
        if (qb_2.a(plus.get(key), context.get(key))) {
            UndispatchedCoroutine undispatchedCoroutine = new UndispatchedCoroutine<>(plus, continuation);
            // Thread-context elements of plus are installed for the block and restored in finally
            // even if it throws.
            Object oldValue = ThreadContextKt.b(plus, null);
            try {
                return e.j_2.h(undispatchedCoroutine, undispatchedCoroutine, function2);
            } finally {
                ThreadContextKt.a(plus, oldValue);
            }
        } else {
            DispatchedCoroutine dispatchedCoroutine = new DispatchedCoroutine<>(plus, continuation);
            e.h_2.b(function2, dispatchedCoroutine, dispatchedCoroutine, null, 4);
            return dispatchedCoroutine.m0();
        }
    }

    public static final <T> Iterator<T> iteratorOf(T[] tArr) {
        qb_2.e(tArr, "array");
        return new ArrayIterator<>(tArr);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
