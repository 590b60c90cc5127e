// Stand-in for shadowsocks-android's Profile (obfuscated name e_2), not served by Maven Central:
// one server the tunnel can connect with, a row of PrivateDatabase's Profile table.
package com.github.shadowsocks.database;

public final class e_2 {
    /** Row id, 0 until inserted. */
    public long r_3;
    public String s;
    /** Host. */
    public String t;
    public int u;
    String password;
    String method;
    /** Place in the user's order of profiles. */
    public long K;

    /**
     * Takes the profile's 21 values; each set bit i of defaultsMask replaces value i with its
     * default. The stand-in keeps id, name, host, port, password and method; the other values
     * (routing, DNS, per-app and traffic settings) are accepted and not kept, as the tunnel
     * stand-in does not use them.
     */
    public e_2(long id, String name, String host, int port, String password, String method,
               String v6, String v7, boolean v8, boolean v9, boolean v10, boolean v11, boolean v12,
               String v13, String v14, String v15, String v16, long v17, long v18, long v19, boolean v20,
               int defaultsMask) {
        this.r_3 = (defaultsMask & 1) != 0 ? 0L : id;
        this.s = (defaultsMask & 2) != 0 ? "" : name;
        // A defaulted host is empty here, unlike the library's Profile, whose default host is a
        // preset server, so ServiceBinder stops with no server.
        this.t = (defaultsMask & 4) != 0 ? "" : host;
        this.u = (defaultsMask & 8) != 0 ? 8388 : port;
        this.password = (defaultsMask & 16) != 0 ? "" : password;
        this.method = (defaultsMask & 32) != 0 ? "chacha20-ietf-poly1305" : method;
    }

    /** Sets the host. */
    public void c(String host) {
        this.t = host;
    }

    /** Sets the password. */
    public void m(String password) {
        this.password = password;
    }

    /** Sets the method (cipher). */
    public void f(String method) {
        this.method = method;
    }
}
