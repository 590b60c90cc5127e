// Stand-in for Google Mobile Ads' ad request (obfuscated n6.eo, not served by Maven Central). A
// stand-in: no ad depends on the test device ids of its builder.
package n6;

public final class eo {
    public eo(do_ builder) {
    }
}
