// Stand-in for Google Mobile Ads' interstitial load callback (obfuscated s5.b_2, not served by Maven
// Central). A stand-in: b(ad) = loaded (an InterstitialAd), a(error) = failed.
package s5;

import j5.k_2;

public abstract class b_2 {

    public b_2() {
    }

    public void b(Object ad) {
    }

    public void a(k_2 error) {
    }
}
