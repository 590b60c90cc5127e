// Stand-in for Google Mobile Ads' ad error (obfuscated j5, not served by Maven Central). A stand-in:
// b = its message.
package j5;

public class AdError {
    /**
     * This stub's error has only a message, while the SDK's AdError also has a code and a domain.
     */
    public final String b;

    public AdError(String message) {
        this.b = message;
    }
}
