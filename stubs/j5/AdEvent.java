// Stand-in for Google Mobile Ads' ad error (obfuscated j5, not served by Maven Central). A stand-in:
// a = code, b = message, c = domain.
package j5;

public class AdEvent {
    public final int a;
    public final String b;
    public final String c;

    public AdEvent(int code, String message, String domain) {
        this.a = code;
        this.b = message;
        this.c = domain;
    }
}
