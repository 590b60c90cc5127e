// Stand-in for the Adjust SDK's attribution listener (not served by Maven Central). A stand-in:
// Adjust.onCreate reports the attribution through it.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
