/*
 * Tests package db's own withTimeoutOrNull (the kotlinx one is not imported): a block that ends in
 * time gives its value, one that outlasts the limit or gets a zero limit gives null, and the
 * block's own exception passes through.
 */
package db

import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeoutTest {
    @Test
    fun timeouts(): Unit = runBlocking {
        assertEquals(1, withTimeoutOrNull(5000) { 1 })
        assertEquals(2, withTimeoutOrNull(5000) { delay(1); 2 })
        assertNull(withTimeoutOrNull(20) { delay(10_000); 3 })
        assertNull(withTimeoutOrNull(0) { 4 })
        assertTrue(runCatching { withTimeoutOrNull(5000) { delay(1); throw IOException() } }.exceptionOrNull() is IOException)
    }

    @Test
    fun nested(): Unit = runBlocking {
        // An expired inner limit ends only the inner block, so the outer block still returns 5.
        assertEquals(5, withTimeoutOrNull(10_000) { withTimeoutOrNull(20) { delay(10_000) }; 5 })
        var after = false
        assertNull(withTimeoutOrNull(20) { withTimeoutOrNull(10_000) { delay(10_000) }; after = true })
        assertFalse(after)
    }
}
