// Stand-in for Firebase A/B Testing's exception (obfuscated g8.a_2, AbtException; not served by Maven
// Central). A stand-in: thrown when experiments cannot be taken in.
package g8;

public final class a_2 extends Exception {

    public a_2(String message) {
        super(message);
    }
}
