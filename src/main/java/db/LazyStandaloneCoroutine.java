/*
 * Lazy start for a launch: the constructor only prepares the block, and nothing runs until the job
 * is started.
 */
package db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.intrinsics.CancellableKt;

/** A launched coroutine that is created inactive and runs its block only once it is started. */
public final class LazyStandaloneCoroutine extends StandaloneCoroutine {

    private final Continuation<Unit> continuation;

    public LazyStandaloneCoroutine(CoroutineContext parentContext,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        // false creates the job inactive, so it waits for a start.
        super(parentContext, false);
        // The coroutine is built now with no dispatcher; it runs only when onStart resumes it.
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    protected void onStart() {
        // Started cancellable, so a job cancelled at this point receives the cancellation instead
        // of running normally.
        CancellableKt.startCoroutineCancellable(continuation, this);
    }
}
