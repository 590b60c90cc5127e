// Stand-in for Google Mobile Ads' ad listener (obfuscated j5.b_2, not served by Maven Central). A
// stand-in: q = clicked, c = failed to load, d = impression; the stand-in native ads report through it.
package j5;

public abstract class b_2 {

    public b_2() {
    }

    /** The ad was clicked. */
    public void q() {
    }

    /** The load failed. */
    public void c(k_2 error) {
    }

    /** The ad made an impression. */
    public void d() {
    }
}
