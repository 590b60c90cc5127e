package text.ranges

/**
 * A [Sequence] over the ranges of a CharSequence.
 *
 * @param [input]
 *   The source sequence.
 * @param [startIndex]
 *   An index in the source sequence at which to start the search.
 * @param [limit]
 *   The maximum number of ranges to return. A non-positive value indicates no limit.
 * @param [nextMatch]
 *   A function that given an index into the source sequence at which to start the search,
 *   returns a pair from the index at which the next match was found and the length of the matched
 *   text, or null if no match was found.
 */
class DelimitedRanges constructor(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val nextMatch: (input: CharSequence, startIndex: Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    /**
     * Each call builds a fresh iterator with its own state, so the sequence can be iterated more
     * than once. The start index is clamped to 0..input.length.
     */
    override fun iterator(): Iterator<IntRange> =
        object : Iterator<IntRange> {
            /** Next range to return, specifies start, endInclusive indices of the range. */
            private var nextRange: IntRange? = null
            /** Number of ranges counted against the limit so far. */
            private var counter = 0
            /** -1 for not computed yet, 0 for no more matches, 1 for next match exists. */
            private var nextState = -1
            /** Start index of the next successive range in the sequence. */
            private var nextStart = startIndex.coerceIn(0..input.length)
            /** Index to search for matches next at, -1 for no further search. */
            private var nextSearchIndex = nextStart

            /** Calculates the next range in the sequence. */
            private fun calcNext() {
                // The next search index is negative when no further search needed,
                // the search index can be greater than input length to find last zero-length match.
                if (nextSearchIndex < 0) {
                    nextState = 0
                    nextRange = null
                } else {
                    // Count this range against the limit; a non-positive limit means no limit.
                    if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                        // Reached limit or past end of input, no further matches.
                        nextRange = nextStart.rangeTo(input.lastIndex)
                        // After the limit-th range, the rest of the input becomes one final range.
                        // With limit 2 on "a,b,c" the ranges are 0..0, then 2..4.
                        nextSearchIndex = -1
                    } else {
                        // Search next match from the search index.
                        nextMatch.invoke(input, nextSearchIndex)?.also {
                            // Found the delimiter, set the properties to search next time from end of it.
                            nextRange = nextStart.until(it.first)
                            nextStart = it.first + it.second
                            // A zero-length match moves the next search one past the match so the
                            // same spot is not matched again. For example, a match at 3 of length
                            // 0 gives nextStart 3 and search index 4.
                            nextSearchIndex = nextStart + if (it.second == 0) 1 else 0
                        } ?: run {
                            // Found no match, return the remaining text and indicate no further matches.
                            nextRange = nextStart.rangeTo(input.lastIndex)
                            // With no delimiter left, the rest of the input is the last range. It
                            // is empty when nextStart equals input.length.
                            nextSearchIndex = -1
                        }
                    }
                    nextState = 1
                }
            }

            /** Returns the next range in the sequence */
            override fun next(): IntRange {
                if (nextState == -1) calcNext()
                if (nextState == 0) throw NoSuchElementException()
                val result = nextRange!!
                // Clear it to avoid keeping a reference to the returned range.
                nextRange = null
                // Resetting the state makes the next call compute a new range. Repeated hasNext
                // calls without next do not advance.
                nextState = -1
                return result
            }

            /** Indicates whether successive range exists in the sequence. */
            override fun hasNext(): Boolean {
                // The next range is computed at most once per element, however often this is
                // called.
                if (nextState == -1) calcNext()
                return nextState == 1
            }
        }
}
