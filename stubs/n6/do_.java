// Stand-in for Google Mobile Ads' ad request builder (obfuscated n6.do_, not served by Maven
// Central). A stand-in: d collects the test device ids.
package n6;

import java.util.LinkedHashSet;
import java.util.Set;

public final class do_ {
    public final Set<String> d = new LinkedHashSet<>();

    public do_() {
    }
}
