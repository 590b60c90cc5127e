/*
 * Checks the result screen. Its title comes from the "iii" extra, its timer counts from
 * CacheStore.startTimeMillis, and a native ad is placed into contentLayout once loaded.
 */
package com.torvavel.rapid.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.adloader.CacheStore;
import app.adloader.ConnectionHelper;
import app.ui.binding.ResultCardBinding;
import com.github.shadowsocks.bg.BaseService;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test runs on a fresh Robolectric application, but the statics set here still need
 * Host.setUp first.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    @Test
    public void headerTimeAndAd() throws Exception {
        Host.setUp();
        ConnectionHelper.state = BaseService.State.Connected;
        // 3,723,000 ms is 1 h 2 min 3 s, so after one more second the text starts "01:02:0".
        CacheStore.startTimeMillis = System.currentTimeMillis() - 3_723_000;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("iii", "Connected");
        ResultCardBinding b = Robolectric.buildActivity(ResultActivity.class, i).setup().get().getBinding();
        assertEquals("Connected", b.titleText.getText().toString());
        Host.idle(1000);
        assertTrue(b.statusText.getText().toString().startsWith("01:02:0"));
        // Moving the start one more hour back gives 2 h 2 min, so the next tick shows "02:02:0";
        // the timer reads the start value again on every tick.
        CacheStore.startTimeMillis -= 3_600_000;
        Host.idle(1000);
        assertTrue(b.statusText.getText().toString().startsWith("02:02:0"));
        // The ad loads on real-time threads, so it is waited for with until rather than one idle.
        assertTrue(Host.until(() -> b.contentLayout.getChildCount() > 0, 3000));
        NativeAdView ad = (NativeAdView) b.contentLayout.getChildAt(0);
        assertEquals("Ad 0000000004", ((TextView) ad.findViewById(R.id.tv_title)).getText().toString());
    }
}
