// Stand-in for Google Mobile Ads' load error (obfuscated j5.k_2, not served by Maven Central). A
// stand-in: the error a failed stand-in load answers; b is its message.
package j5;

public final class k_2 extends AdError {

    public k_2(String message) {
        super(message);
    }
}
