// Stand-in for Google Mobile Ads' native ad loader builder (obfuscated n6.lm, not served by Maven
// Central). A stand-in: n2 = native ad listener, s2 = ad listener, a4 = options (none apply to a placeholder), b() = the loader.
package n6;

public final class lm {
    private final mo settings;

    lm(mo settings) {
        this.settings = settings;
    }

    public void n2(uz nativeAdListener) {
        settings.nativeAdListener = nativeAdListener;
    }

    public void s2(uk adListener) {
        settings.adListener = adListener;
    }

    public void a4(jr options) {
    }

    public lo b() {
        return new lo(settings);
    }
}
