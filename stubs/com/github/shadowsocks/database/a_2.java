// Stand-in for shadowsocks-android's KeyValuePair (obfuscated name a_2), not served by Maven Central:
// one setting of DataStore, a key and a value (Long or String) kept in PrivateDatabase.
package com.github.shadowsocks.database;

public final class a_2 {
    /** The key. */
    public String a;
    /** The value: a Long or a String (as stored). */
    Object value;

    /** Sets a long value. */
    public void b(long value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
