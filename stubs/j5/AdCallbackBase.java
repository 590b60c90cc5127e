// Stand-in for Google Mobile Ads' full-screen content callback (obfuscated j5, not served by Maven
// Central). A stand-in: the stand-in AppOpenAd and InterstitialAd report through it.
package j5;

public abstract class AdCallbackBase {

    public AdCallbackBase() {
    }

    /** The ad was shown. */
    public void onAdShown() {
    }

    /** The ad was clicked. */
    public void onAdClicked() {
    }

    /** The ad was dismissed. */
    public void onAdDismissed() {
    }

    /** The ad failed to show; error tells why. */
    public void onAdFailedToShow(AdError error) {
    }
}
