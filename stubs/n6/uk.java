// Stand-in for Google Mobile Ads' ad listener wrapper (obfuscated n6.uk, not served by Maven
// Central). A stand-in: hands the ad's events to the app's j5.b_2 listener.
package n6;

import j5.b_2;
import j5.k_2;

public final class uk {
    private final b_2 listener;

    public uk(b_2 listener) {
        this.listener = listener;
    }

    public void onAdClicked() {
        listener.q();
    }

    public void onAdFailedToLoad(k_2 error) {
        listener.c(error);
    }

    public void onAdImpression() {
        listener.d();
    }
}
