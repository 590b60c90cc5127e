// Stand-in for Google Mobile Ads' mediation adapter creator (obfuscated n6.kx, not served by Maven
// Central). A stand-in: there are no adapters, so it holds nothing.
package n6;

public final class kx {
    public kx() {
    }
}
