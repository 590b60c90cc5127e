// Stand-in for Google Mobile Ads' ad request (obfuscated j5.e_2, not served by Maven Central). A
// stand-in: a plain request; a_2 is its builder.
package j5;

public final class e_2 {

    public e_2(a_2 builder) {
    }

    public static final class a_2 {
        public a_2() {
        }
    }
}
