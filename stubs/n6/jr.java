// Stand-in for Google Mobile Ads' native ad options (obfuscated n6.jr, not served by Maven Central).
// A stand-in: with no ad served, the options change nothing.
package n6;

public final class jr {
    public jr(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, Object videoOptions, boolean requestCustomMuteThisAd, int mediaAspectRatio) {
    }
}
