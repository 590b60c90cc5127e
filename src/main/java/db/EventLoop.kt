/*
 * Runs dispatched tasks one at a time from a FIFO queue and keeps a packed use count that decides
 * when shutdown is called. enqueue creates the queue lazily, and processNextEvent or nextTime
 * drains one task per call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package db

import kotlin.collections.ArrayDeque as ArrayQueue
import kotlinx.coroutines.*

abstract class EventLoop : CoroutineDispatcher() {

    private var shutdownRequested = false
    private var useCount = 0L

    private var queue: ArrayQueue<DispatchedTask<*>>? = null



    // Runs one task if any; 0 means more work may follow, Long.MAX_VALUE means the queue was empty
    // or never created.
    open fun nextTime(): Long = if (processNextEvent()) 0 else Long.MAX_VALUE

    fun processNextEvent(): Boolean {
        val current = this.queue ?: return false
        val task = current.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    fun enqueue(task: DispatchedTask<*>) {
        val current = this.queue ?: ArrayQueue<DispatchedTask<*>>().also { this.queue = it }
        current.addLast(task)
    }



    open fun shutdown() { }

    // A bounded use also marks the loop for shutdown once the count falls to zero.
    fun incrementUseCount(unbounded: Boolean = false) {
        useCount += delta(unbounded)
        if (!unbounded) shutdownRequested = true
    }

    fun decrementUseCount(unbounded: Boolean = false) {
        useCount -= delta(unbounded)
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }

    // True once useCount reaches 1 shl 32, as a single unbounded use does; bounded uses add only 1
    // each.
    fun isActive() = useCount >= delta(unbounded = true)



    // Unbounded uses count in the upper 32 bits: one unbounded plus two bounded gives 4294967298.
    private fun delta(unbounded: Boolean) = if (unbounded) 1L shl 32 else 1L
}
