// Stand-in for Google Mobile Ads' AdActivity (not served by Maven Central). A stand-in: the activity
// a full-screen ad runs in; the stand-in ads never start it, ActivityTracker only checks for it.
package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Empty here; the SDK's AdActivity displays full-screen ads.
 */
public class AdActivity extends Activity {
}
