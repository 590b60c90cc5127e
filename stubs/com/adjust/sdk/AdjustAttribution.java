// Stand-in for the Adjust SDK's AdjustAttribution (not served by Maven Central). A stand-in: the
// network an install is attributed to.
package com.adjust.sdk;

public final class AdjustAttribution {
    /**
     * Only network is kept; the SDK's attribution also has tracker, campaign, adgroup and creative
     * fields.
     */
    public String network;

    public AdjustAttribution(String network) {
        this.network = network;
    }
}
