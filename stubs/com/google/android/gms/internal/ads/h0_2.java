// Stand-in for an obfuscated Google Mobile Ads internal (not served by Maven Central): a().b() gives
// the SDK version string. A stand-in: it reports the stand-in's own version.
package com.google.android.gms.internal.ads;

public final class h0_2 {
    private static final h0_2 INSTANCE = new h0_2("stand-in-1.0");

    private final String version;

    private h0_2(String version) {
        this.version = version;
    }

    public static h0_2 a() {
        return INSTANCE;
    }

    public String b() {
        return version;
    }
}
