// Stand-in for Google Mobile Ads' ad error (obfuscated j5, not served by Maven Central). A stand-in:
// b = its message.
package j5;

public class AdEvent {
    public final String b;

    public AdEvent(String message) {
        this.b = message;
    }
}
