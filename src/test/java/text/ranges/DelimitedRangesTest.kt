/*
 * Checks DelimitedRanges with a finder that gives the next delimiter's index and length, or null
 * when there is none: limit 2 yields two ranges with the last reaching the end, and limit 0 yields
 * them all.
 */
package text.ranges

import org.junit.Assert.assertEquals
import org.junit.Test

class DelimitedRangesTest {
    private fun ranges(s: String, limit: Int, d: String) =
        DelimitedRanges(s, 0, limit) { input, i -> input.indexOf(d, i).takeIf { it >= 0 }?.let { it to d.length } }.toList()

    @Test
    fun splits() {
        assertEquals(listOf(0..0, 2..4), ranges("a,b,c", 2, ","))
        assertEquals(listOf(0..0, 2..2, 4..4), ranges("a,b,c", 0, ","))
        assertEquals(listOf("", "a", "b", ""), ranges("ab", 0, "").map { "ab".substring(it) })
    }
}
