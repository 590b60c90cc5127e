/*
 * Runs a block under a time limit and yields null instead of throwing when that limit expires.
 * withTimeoutOrNull suspends into a TimeoutCoroutine, and runTimeoutCoroutine schedules the
 * timeout on the context's Delay, starts the block in the caller's frame, then settles its
 * immediate result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package db

import kotlinx.coroutines.*
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

private fun <U, T : U> runTimeoutCoroutine(
    coroutine: TimeoutCoroutine<U, T>,
    block: suspend CoroutineScope.() -> T
): Any? {
    // The timeout handle is disposed when the coroutine completes, so a block that finishes early
    // is not cancelled later.
    coroutine.disposeOnCompletion(
        coroutine.uCont.context.delay
            .invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
    )
    // Exceptions thrown before the first suspension become a completed-exceptionally state and go
    // through the same completion path.
    var result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // Only a timeout raised by this coroutine is absorbed; other failures and outer timeouts
        // propagate.
        if (cause !is TimeoutCancellationException) throw cause
        if (cause.coroutine !== coroutine) throw cause
        // If the block finished on its own, its exception or value wins over the timeout that
        // raced it.
        if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return state.unboxState()
}

suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    // A zero or negative limit returns null without running the block.
    if (timeMillis <= 0) return null

    var coroutine: TimeoutCoroutine<T?, T?>? = null
    return try {
        suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = TimeoutCoroutine(timeMillis, uCont)
            coroutine = timeoutCoroutine
            runTimeoutCoroutine<T?, T?>(timeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // The identity check lets nested timeouts each catch only their own expiry.
        if (e.coroutine === coroutine) null
        else throw e
    }
}
