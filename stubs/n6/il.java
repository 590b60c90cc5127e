// Stand-in for Google Mobile Ads' app-open ad orientation (obfuscated n6.il, not served by Maven
// Central). A stand-in: it holds the orientation.
package n6;

public final class il {
    public final int a;

    public il(int orientation) {
        this.a = orientation;
    }
}
