/*
 * A static helper with no state.
 */
package hashing;

/**
 * One step of a data-class hashCode fold: the running hash plus the field's hash, times the factor.
 * With factor 31 this gives the same value as the usual result = result * 31 + field.hashCode() chain.
 */
public final class HashCombiner {

    private HashCombiner() {
    }

    public static int combine(Object value, int acc, int factor) {
        // value must not be null. Example: acc 2, hash 3 and factor 31 give 155; overflow wraps in
        // int arithmetic.
        return (acc + value.hashCode()) * factor;
    }
}
