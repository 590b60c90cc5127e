/*
 * Exercises the coroutine and socket helpers of SocketsKt, passing suspend blocks in the raw form
 * that fn gives. runBlockingLoop must return the block's value, expose a given context and rethrow
 * the block's exception. createJob must give a job that either follows its parent's cancellation
 * or does not. launchCoroutine must run a block at once or only when joined, and the sink and
 * source wrappers must carry text across a loopback socket pair.
 */
package net.valroza.util

import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test

class SocketsTest {
    /**
     * On the JVM a suspend lambda with a receiver is a Function2 of the receiver and a
     * continuation, so the unchecked cast passes it on as it is.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fn(b: suspend CoroutineScope.() -> Any?) = b as Function2<Any?, Any?, Any?>

    @Test
    fun runBlockingLoop() {
        assertEquals(7, SocketsKt.runBlockingLoop(null, fn { delay(1); async { 7 }.await() }, 1, null))
        assertEquals("n", SocketsKt.runBlockingLoop(CoroutineName("n"), fn { coroutineContext[CoroutineName]?.name }, 0, null))
        assertTrue(runCatching { SocketsKt.runBlockingLoop(null, fn { delay(1); throw IOException() }, 1, null) }
            .exceptionOrNull() is IOException)
    }

    @Test
    fun createJob() {
        val parent = Job()
        val child = SocketsKt.createJob(parent, 0)
        val detached = SocketsKt.createJob(parent, 1)
        parent.cancel()
        assertTrue(child.isCancelled)
        assertFalse(detached.isCancelled)
    }

    @Test(timeout = 10_000)
    fun launchCoroutine(): Unit = runBlocking {
        val log = mutableListOf<String>()
        val eager = SocketsKt.launchCoroutine(this, EmptyCoroutineContext, 1, fn { log += "e" }, 0, null)
        val lazy = SocketsKt.launchCoroutine(this, EmptyCoroutineContext, 2, fn { log += "l" }, 0, null)
        assertTrue(SocketsKt.launchCoroutine(this, EmptyCoroutineContext, 2, fn { }, 2, null).isActive)
        eager.join()
        assertEquals(listOf("e"), log)
        // The lazy coroutine has not run yet; only its own join below starts it and adds l.
        assertFalse(lazy.isActive)
        lazy.join()
        assertEquals(listOf("e", "l"), log)
    }

    @Test
    fun loopback() {
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { server ->
            Socket(server.inetAddress, server.localPort).use { client ->
                server.accept().use { peer ->
                    SocketsKt.bufferSink(SocketsKt.sinkOf(client)).writeUtf8("ping").flush()
                    assertEquals("ping", SocketsKt.bufferSource(SocketsKt.socketSource(peer)).readUtf8(4))
                }
            }
        }
    }
}
