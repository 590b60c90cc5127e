// Stand-in for Google Mobile Ads' ad request (obfuscated n6.eo, not served by Maven Central). A
// stand-in: it holds the test device ids of its builder; no ad depends on them.
package n6;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class eo {
    private final Set<String> testDeviceIds;

    public eo(do_ builder) {
        this.testDeviceIds = Collections.unmodifiableSet(new LinkedHashSet<>(builder.d));
    }
}
