/*
 * Receives attribution changes from the Adjust SDK and stores only the network.
 */
package app.adloader;

import android.content.Context;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

/**
 * Keeps the network of the install's attribution under "kang", the key CacheStore.getKang reads
 * for the ad-referral check.
 */
public final class AttributionListener implements OnAttributionChangedListener {
    public AttributionListener(Context context) {
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        // A null attribution or network leaves the stored value as it was; a new network
        // overwrites the old one.
        if (attribution != null && attribution.network != null) {
            CacheStore.store.encode("kang", attribution.network);
        }
    }
}
