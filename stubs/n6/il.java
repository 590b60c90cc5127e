// Stand-in for Google Mobile Ads' app-open ad orientation (obfuscated n6.il, not served by Maven
// Central). A plain stand-in: the placeholder ad has no orientation, so it holds nothing.
package n6;

public final class il {

    public il(int orientation) {
    }
}
