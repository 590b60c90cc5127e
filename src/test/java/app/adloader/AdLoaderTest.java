/*
 * Robolectric tests for ad loading. They cover parsing the config into per-screen waterfalls,
 * trying units until one loads, the APPEARANCE retry, gating by network and referral flags, expiry
 * of cached ads, native rendering, and revenue events sent to a local backend. State lives in
 * static fields of Screen, AdLoader, ConnectionHelper and CacheStore, so setUp puts it in a known
 * form and tearDown resets it. Host.idle drains queued work before assertions. With the fakes used
 * here, a unit whose model ends in "fail" fails to load.
 */
package app.adloader;

import static app.adloader.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.net.NetworkCapabilities;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import backend.BackendServer;
import beans.FactoryInfo;
import beans.LoadSpecific;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.torvavel.rapid.open.R;

import j5.AdValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Host.reset();
    }

    @Before
    public void setUp() {
        // Drains work left over from an earlier test before the reset, so it cannot land
        // afterwards.
        idle();
        // Wi-Fi counts as online. The offline test shows startLoad does nothing without a network
        // it accepts.
        Host.net(NetworkCapabilities.TRANSPORT_WIFI);
        Host.reset();
        // Baseline gating value under which the tested screens may load; canLoad varies it.
        ConnectionHelper.dailyRef = 1;
        AdLoader.INSTANCE.setAppearanceRetried(true);
    }

    /**
     * Returns the entry models in stored order, to check how entries were sorted.
     */
    private static List<String> models(Screen s) {
        List<String> m = new ArrayList<>();
        for (LoadSpecific l : s.entries) m.add(l.model);
        return m;
    }

    private static void entries(Screen s, String... units) {
        List<LoadSpecific> l = new ArrayList<>();
        // The first two characters become the brand and everything after index 3 the model, e.g.
        // "do/u/1fail" gives brand do, model u/1fail, number 1.
        for (String u : units) l.add(new LoadSpecific("admob", u.substring(0, 2), u.substring(3), 1));
        s.entries = l;
    }

    @Test
    public void waterfall() {
        DailyUtilKt.log("waterfall", "AdLoaderTest", 0);   // a caller's own tag
        // Single-quoted JSON is accepted. The entries are given out of order and end up sorted by
        // number, highest first: 3, 2, 1.
        AdLoader.parseConfig("{'production':[{'brand':'di','model':'u/3','number':1},"
                + "{'brand':'dn','model':'u/1fail','number':3},{'brand':'do','model':'u/2fail','number':2}]}");
        AdLoader.startLoad(Screen.PRODUCTION);
        // visible is true while a load is in flight and false again once it finishes.
        assertTrue(Screen.PRODUCTION.visible);
        idle();
        // Both failing units are tried first; the third yields an interstitial, stored with its
        // entry in defaults.
        assertTrue(Screen.PRODUCTION.defaults.universalTool instanceof InterstitialAd);
        assertEquals("u/3", Screen.PRODUCTION.defaults.userInfo.model);
        assertFalse(Screen.PRODUCTION.visible);
        assertEquals(Arrays.asList("u/1fail", "u/2fail", "u/3"), models(Screen.PRODUCTION));
    }

    @Test
    public void parseConfig() throws Exception {
        // An empty config falls back to built-in defaults: one entry per screen, a brand chosen by
        // ordinal, and a model ending in the zero-padded ordinal + 1, e.g. ordinal 0 gives
        // "/0000000001".
        AdLoader.parseConfig("");
        String[] brands = {"do", "dn", "di", "dn", "di"};
        for (Screen s : Screen.values()) {
            assertEquals(1, s.entries.size());
            assertEquals(brands[s.ordinal()], s.entries.get(0).brand);
            assertTrue(s.entries.get(0).model.endsWith("/000000000" + (s.ordinal() + 1)));
        }
        AdLoader.parseConfig("{'popular':[{'firm':'f','brand':'dn','model':'a','number':2},"
                + "{'brand':'di','model':'b','number':3},{'model':'c'}]}");
        // The order is b(3), a(2), c(missing number, read as 0), so a missing number sorts last.
        assertEquals(Arrays.asList("b", "a", "c"), models(Screen.POPULAR));
        assertEquals("f", Screen.POPULAR.entries.get(1).firm);
        assertEquals(0, Screen.POPULAR.entries.get(2).number);
        // APPEARANCE is absent from this non-empty config and so has no entries, not the defaults.
        assertTrue(Screen.APPEARANCE.entries.isEmpty());
        try {
            // A non-object element in the profiles array makes parseProfiles throw instead of
            // skipping it.
            AnalyticsTracker.INSTANCE.parseProfiles(new JSONArray("[{'model':'a'},5]"));
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void appearanceRetry() {
        entries(Screen.APPEARANCE, "do/u/1fail");
        AdLoader.startLoad(Screen.APPEARANCE);
        // The entries are swapped while the first load is pending. The failure of u/1fail leads to
        // a second attempt, which reads the new list and loads an app open ad.
        entries(Screen.APPEARANCE, "do/u/2");
        idle();
        assertTrue(Screen.APPEARANCE.defaults.universalTool instanceof AppOpenAd);

        entries(Screen.PRODUCTION, "do/u/1fail");
        AdLoader.startLoad(Screen.PRODUCTION);
        // The same swap on PRODUCTION leaves no ad, so this second attempt happens only for
        // APPEARANCE.
        entries(Screen.PRODUCTION, "do/u/2");
        idle();
        assertNull(Screen.PRODUCTION.defaults.clearIfExpired());
        assertFalse(Screen.PRODUCTION.visible);

        // Replacing defaults drops the ad loaded above; the expiry test shows a held fresh ad
        // stops startLoad.
        Screen.APPEARANCE.defaults = new FactoryInfo();
        entries(Screen.APPEARANCE, "do/u/1fail");
        AdLoader.startLoad(Screen.APPEARANCE);
        idle();
        assertFalse(Screen.APPEARANCE.visible);
        assertNull(Screen.APPEARANCE.defaults.clearIfExpired());
        // With only a failing unit, the screen ends idle with nothing cached, and the retry flag
        // is still set.
        assertTrue(AdLoader.INSTANCE.getAppearanceRetried());
    }

    @Test
    public void offline() {
        entries(Screen.PRODUCTION, "di/u/1");
        // No transports at all counts as offline, so startLoad returns without marking the screen
        // visible.
        Host.net();
        AdLoader.startLoad(Screen.PRODUCTION);
        assertFalse(Screen.PRODUCTION.visible);
        // VPN plus Ethernet starts no load either, and no ad appears even after draining.
        Host.net(NetworkCapabilities.TRANSPORT_VPN, NetworkCapabilities.TRANSPORT_ETHERNET);
        AdLoader.startLoad(Screen.PRODUCTION);
        idle();
        assertFalse(Screen.PRODUCTION.visible);
        assertNull(Screen.PRODUCTION.defaults.universalTool);
        // Cellular alone is accepted, and the interstitial loads.
        Host.net(NetworkCapabilities.TRANSPORT_CELLULAR);
        AdLoader.startLoad(Screen.PRODUCTION);
        idle();
        assertTrue(Screen.PRODUCTION.defaults.universalTool instanceof InterstitialAd);
    }

    @Test
    public void canLoad() {
        AdLoader a = AdLoader.INSTANCE;
        List<Boolean> flags = ConnectionHelper.coachFlags;
        flags.clear();
        // Seven flags, indexed like the referral markers in ConnectionHelperTest; only the first
        // two are on here.
        flags.addAll(Arrays.asList(true, true, false, false, false, false, false));
        // Clearing kang leaves the install referrer as the only referral signal.
        CacheStore.store.encode("kang", null);
        CacheStore.store.encode("installReferrer", "FB4A_x");
        ConnectionHelper.dailyRef = 4;
        for (Screen s : Screen.values()) {
            // With dailyRef 4, only APPEARANCE and PRODUCTION may load.
            assertEquals(s == Screen.APPEARANCE || s == Screen.PRODUCTION, a.canLoad(s));
        }
        entries(Screen.POPULAR, "dn/u/1");
        AdLoader.startLoad(Screen.POPULAR);
        // canLoad refuses POPULAR, so startLoad never marks it visible.
        assertFalse(Screen.POPULAR.visible);
        ConnectionHelper.dailyRef = 1;
        assertTrue(a.canLoad(Screen.TO_FACTORY));
        ConnectionHelper.dailyRef = 3;
        assertTrue(a.canLoad(Screen.ACCIDENT));
        CacheStore.store.encode("installReferrer", "utm=fb4a");
        // This referrer refuses ACCIDENT at dailyRef 3, but dailyRef 2 allows it again, so
        // referrer and dailyRef are judged together.
        assertFalse(a.canLoad(Screen.ACCIDENT));
        ConnectionHelper.dailyRef = 2;
        assertTrue(a.canLoad(Screen.ACCIDENT));
        CacheStore.store.encode("installReferrer", "gclid=1");
        assertTrue(a.canLoad(Screen.POPULAR));
        flags.set(1, false);
        // Turning off the second flag stops the gclid referrer from counting, and POPULAR is
        // refused.
        assertFalse(a.canLoad(Screen.POPULAR));
        ConnectionHelper.dailyRef = 3;
        CacheStore.store.encode("installReferrer", "facebook");
        flags.set(0, false);
        assertFalse(a.canLoad(Screen.POPULAR));
    }

    @Test
    public void loadWithDelay() throws Exception {
        entries(Screen.PRODUCTION, "di/u/1fail", "dn/u/2fail");
        boolean[] done = {false};
        // The callback runs when the delayed load ends. With two failing units it ends with no ad
        // and the screen not visible.
        AdLoader.loadWithDelay(Screen.PRODUCTION, 50, () -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        // Waits on the callback's flag because the load starts only after the 50 ms delay.
        Host.until(() -> done[0]);
        assertFalse(Screen.PRODUCTION.visible);
        assertNull(Screen.PRODUCTION.defaults.universalTool);
    }

    @Test
    public void expiry() {
        entries(Screen.PRODUCTION, "di/u/1");
        Object old = new Object();
        // A cached ad 3,590,000 ms old (59 min 50 s) still counts as fresh, so startLoad loads
        // nothing.
        Screen.PRODUCTION.defaults = new FactoryInfo(old, null, System.currentTimeMillis() - 3_590_000, null, 10);
        AdLoader.startLoad(Screen.PRODUCTION);
        assertFalse(Screen.PRODUCTION.visible);
        // Moving the time back 10 s makes the age 3,600,000 ms, one hour, and the ad now counts as
        // expired, so a load starts.
        Screen.PRODUCTION.defaults.exFactoryTime -= 10_000;
        AdLoader.startLoad(Screen.PRODUCTION);
        assertTrue(Screen.PRODUCTION.visible);
        idle();
        // clearIfExpired returns the holder while its ad is fresh, here the newly loaded
        // interstitial.
        assertTrue(Screen.PRODUCTION.defaults.clearIfExpired().universalTool instanceof InterstitialAd);
    }

    @Test
    public void nativeRender() {
        // The model's digits reappear in the fake headline "Ad 0000000002".
        entries(Screen.POPULAR, "dn/u/0000000002");
        AdLoader.startLoad(Screen.POPULAR);
        idle();
        NativeAd prev = new NativeAd("u/0", null, "x");
        FrameLayout frame = new FrameLayout(app);
        frame.addView(new View(app));
        int[] clicks = {0};
        Function0<Unit> onRendered = () -> {
            clicks[0]++;
            return Unit.INSTANCE;
        };
        // Rendering replaces the frame's existing child with one inflated layout. It takes the
        // loaded ad out of defaults and keeps onRendered as repairEvent.
        NativeAd ad = new NativeAdRenderer().renderNativeAd(Screen.POPULAR, prev, LayoutInflater.from(app), frame, onRendered);
        // The previous ad passed in ends up with a null icon.
        assertNull(prev.getIcon());
        assertEquals(1, frame.getChildCount());
        TextView title = frame.findViewById(R.id.tv_title);
        assertEquals(ad.getHeadline(), title.getText().toString());
        assertEquals("Ad 0000000002", ad.getHeadline());
        assertNull(Screen.POPULAR.defaults.universalTool);
        assertSame(onRendered, Screen.POPULAR.defaults.repairEvent);
        // A click on the title invokes onRendered exactly once.
        title.performClick();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void revenue() throws Exception {
        // Local backend on port 8089; Host.event searches the events it receives.
        BackendServer b = BackendServer.start(8089);
        try {
            entries(Screen.APPEARANCE, "do/u/7");
            AdLoader.startLoad(Screen.APPEARANCE);
            idle();
            ((AppOpenAd) Screen.APPEARANCE.defaults.universalTool).show(null);
            idle();
            JSONObject c = Host.event(b, j -> j.has("cadre")).getJSONObject("cadre");
            assertEquals("AppOpenAd", c.getString("bandit"));
            assertEquals("u/7", c.getString("whorl"));
            assertEquals("open", c.getString("earn"));
            assertEquals("UNKNOWN", c.getString("spite"));

            // Logged directly, the value's 1,500,000 and currency are copied into cadre, spite is
            // PRECISE, bandit stays empty, and the last argument lands under "eruption>r_city".
            new NativeAdRenderer().logPurchaseEvent(new AdValue(3, "EUR", 1_500_000), "x",
                    new LoadSpecific("admob", "di", "u/8", 1), "back", "unit", "city");
            JSONObject e = Host.event(b, j -> j.has("cadre") && "back".equals(j.optJSONObject("cadre").optString("earn")));
            c = e.getJSONObject("cadre");
            assertEquals(1_500_000, c.getLong("quintus"));
            assertEquals("EUR", c.getString("clink"));
            assertEquals("PRECISE", c.getString("spite"));
            assertEquals("", c.getString("bandit"));
            assertEquals("city", e.getString("eruption>r_city"));
        } finally {
            b.stop();
        }
    }
}
