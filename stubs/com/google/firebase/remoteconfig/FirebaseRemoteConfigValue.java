// Stand-in for Firebase Remote Config's value (not served by Maven Central). A stand-in: one value as
// a string ("" when the key has none).
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
