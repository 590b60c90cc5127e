// Stand-in for Google Mobile Ads' ResponseInfo (not served by Maven Central). A stand-in: it names
// the stand-in class that answered the load, as no ad network serves it.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String adNetworkClassName;

    public ResponseInfo(String adNetworkClassName) {
        this.adNetworkClassName = adNetworkClassName;
    }

    public String getAdNetworkClassName() {
        return adNetworkClassName;
    }
}
