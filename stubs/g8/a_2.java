// Stand-in for Firebase A/B Testing's exception (obfuscated g8.a_2, AbtException; not served by Maven
// Central). A stand-in: declared by FirebaseABTesting.c, which never throws it.
package g8;

public final class a_2 extends Exception {
}
