// Stand-in for Google Mobile Ads' ad size (obfuscated n6.dl, not served by Maven Central). A
// stand-in: r() is the app-open ad size, which fills the screen.
package n6;

public final class dl {
    private static final dl APP_OPEN = new dl();

    private dl() {
    }

    public static dl r() {
        return APP_OPEN;
    }
}
