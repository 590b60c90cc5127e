/*
 * An interface with one method: the implementation receives the ad's revenue value together with
 * its load details and identifiers.
 */
package app.adloader;

import beans.LoadSpecific;

import j5.AdValue;

/**
 * What the load callbacks hand a loaded ad's revenue to. NativeAdRenderer is the host AdLoader
 * passes.
 */
public interface ToolHost {
    void logPurchaseEvent(AdValue adValue, Object ad, LoadSpecific loadSpecific, String sourceName, String adUnitId, String city);
}
