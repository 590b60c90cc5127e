/*
 * Static helpers for the adloader tests. They step the main looper while the app's own threads run
 * on real time, and poll a condition or the backend's recorded events for up to 5 s. They also set
 * the active network's transports and hand the remote-config fetch a temporary JSON file named by
 * a system property. reset writes fixed values back into the statics the tests change, so it
 * belongs between tests that share one JVM.
 */
package app.adloader;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import backend.BackendServer;
import beans.FactoryInfo;

import com.github.shadowsocks.bg.BaseService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Host side of the tests: main looper, network transports, backend events, remote-config server values. */
final class Host {
    /**
     * Runs every task already due on the main looper without moving its clock, so delayed posts
     * stay queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until c holds (the app's IO threads run on real time), at most 5 s. */
    static void until(BooleanSupplier c) throws InterruptedException {
        // Polls at most 100 times with a 50 ms real sleep each, which is the 5 s cap; the looper
        // is idled between polls so main-thread results of the IO work can land.
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        // Checks once more after the loop, so a condition that turns true on the last sleep still
        // passes, and a timeout fails the test here.
        assertTrue(c.getAsBoolean());
    }

    /** Makes json the remote-config server's answer: a file that the stand-in's fetch reads. */
    static void remoteValues(String json) throws IOException {
        File f = File.createTempFile("remote_config", ".json");
        // The file is removed only when the JVM exits, so every call leaves one more file behind
        // until then.
        f.deleteOnExit();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The system property is what carries the path, so the value holds for every fetch until
        // reset clears it.
        System.setProperty("remoteconfig.file", f.getPath());
    }

    /** Puts back the shared statics these tests change. */
    static void reset() {
        System.clearProperty("remoteconfig.file");
        // These are the values reset puts back, not values read from anywhere; a test that relies
        // on other numbers must set them after calling reset.
        ConnectionHelper.dailyStart = 1;
        ConnectionHelper.dailyRatio = 50;
        ConnectionHelper.dailyRef = 3;
        ConnectionHelper.abGroup = "A";
        ConnectionHelper.coachFlags.clear();
        ConnectionHelper.state = BaseService.State.Idle;
        CacheStore.counter = 0;
        AnalyticsTracker.referrerRetryCount = 3;
        // Each screen goes back to hidden and gets a new empty FactoryInfo, which drops any ad
        // cached on it.
        for (Screen s : Screen.values()) {
            s.visible = false;
            s.defaults = new FactoryInfo();
        }
    }

    /**
     * Replaces the active network's capabilities with the given transport types; calling it with
     * none leaves a network that has no transport.
     */
    static void net(int... transports) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        for (int t : transports) shadowOf(caps).addTransportType(t);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    static JSONObject event(BackendServer b, String nostrand) throws Exception {
        // Matches on the event's "nostrand" field; optString yields an empty string when the field
        // is missing, so such events never match a non-empty name.
        return event(b, j -> nostrand.equals(j.optString("nostrand")));
    }

    /** The first event the backend got that p accepts, waited for up to 5 s. */
    static JSONObject event(BackendServer b, Predicate<JSONObject> p) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Every round parses the backend's whole event list again, so the event returned is
            // always the earliest match, even if it was recorded in an earlier round.
            for (String e : b.events()) {
                JSONObject j = new JSONObject(e);
                if (p.test(j)) return j;
            }
            idle();
            Thread.sleep(50);
        }
        fail("no such event");
        // fail always throws, so this return is never reached and is there only to satisfy the
        // compiler.
        return null;
    }
}
