/*
 * Holds the shared connection state and remote settings, and starts or stops the proxy service.
 * loadDailyConfig reads two Remote Config JSON strings into the daily fields, the A/B group and
 * coachFlags, which AnalyticsTracker reads back. connect either broadcasts a close request when
 * the current state can stop, or picks a server, writes it into the profile database as a new or
 * updated entry, records its display name and starts the service with an entry id. The name
 * getters answer differently depending on whether state is Connected.
 */
package app.adloader;

import android.content.Intent;
import android.database.sqlite.SQLiteCantOpenDatabaseException;

import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.PrivateDatabase;
import com.github.shadowsocks.database.e_2;

import beans.DailyServer;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.github.shadowsocks.Core;

import kotlin.ResultKt;

import timber.log.Timber;

import proxy.ProxyManager;

import com.github.shadowsocks.preference.DataStore;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONObject;

public final class ConnectionHelper {

    public static final ConnectionHelper INSTANCE = new ConnectionHelper();
    /**
     * Starts as Idle. connect uses its canStop to choose between stopping and starting, and the
     * name getters treat only Connected as connected.
     */
    public static BaseService.State state = BaseService.State.Idle;
    public static int dailyStart = 1;
    public static int dailyRatio = 50;
    public static int dailyRef = 3;
    public static String abGroup = "A";
    public static boolean dailyEnabled = true;
    /**
     * Static init puts one default DailyServer here, so selectedProfile has an element at index 0.
     */
    public static final List<DailyServer> servers;
    public static final String[] restrictedCountries;
    public static final List<DailyServer> autoServers;
    /**
     * Seven per-source switches, read by index through AnalyticsTracker.isDailyCoachEnabled; the
     * list stays empty until loadDailyConfig runs.
     */
    public static final List<Boolean> coachFlags;
    public static String currentServerName;

    public enum LinkState {
        LINK_SUCCESS("Connected", true),
        LINK_FAILED("Connect", false),
        LINK_SUCCESS_ING("Connecting...", false),
        LINK_FAILED_ING("Disconnecting...", true),
        LINK_WAIT("Connecting...", false);

        public final String label;

        LinkState(String str, boolean z) {
            this.label = str;
        }

        // The binding reads the label as text.
        public String getText() {
            return this.label;
        }
    }

    /**
     * Switches read by the menu. Nothing sets suppressEvents, so it stays false.
     */
    public static final Flags flags = new Flags();

    public static final class Flags {
        public boolean suppressEvents;
    }

    static {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new DailyServer(null, null, 0, null, null, 31));
        servers = arrayList;
        restrictedCountries = new String[]{"IR", "MO", "CN", "HK"};
        autoServers = new ArrayList();
        coachFlags = new ArrayList();
        currentServerName = "";
    }

    public final DailyServer selectedProfile() {
        CacheStore cacheStore = CacheStore.INSTANCE;
        int index = CacheStore.counter;
        List<DailyServer> list = servers;
        // A counter past the end of the list falls back to the first server; counter 4 with one
        // server returns servers[0].
        if (index >= ((ArrayList) list).size()) {
            index = 0;
        }
        return (DailyServer) ((ArrayList) list).get(index);
    }

    public final void loadDailyConfig(FirebaseRemoteConfig preferences) {
        String dailyConfig = preferences.getString("daily_config");
        // An empty or unparsable daily_config keeps the previous values. Keys missing from valid
        // JSON reset to the defaults 1, 50 and 3.
        if (dailyConfig.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(dailyConfig);
                dailyStart = jsonObject.optInt("daily_start", 1);
                dailyRatio = jsonObject.optInt("daily_ratio", 50);
                dailyRef = jsonObject.optInt("daily_ref", 3);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        String group;
        // isAdReferral runs before coachFlags is refreshed below, so it sees switches from an
        // earlier call, or none on the first. Installs that are not ad referrals always land in
        // group A.
        if (AnalyticsTracker.INSTANCE.isAdReferral()) {
            // roll a number in 1..100 and compare it with the configured ratio
            int roll = new Random(System.currentTimeMillis()).nextInt(100) + 1;
            // With dailyRatio 50, rolls 1 to 50 give B and 51 to 100 give A. A ratio of 0 always
            // gives A, and 100 or more always gives B.
            group = roll <= dailyRatio ? "B" : "A";
        } else {
            group = "A";
        }
        abGroup = group;
        String dailyCoach = preferences.getString("daily_coach");
        if (dailyCoach.length() > 0) {
            try {
                ArrayList<Boolean> flags = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(dailyCoach);
                // Each key maps to one switch in this fixed order, index 0 to 6. A value of 1
                // turns the switch on; any other value, or a missing key (which defaults to 2),
                // turns it off.
                flags.add(Boolean.valueOf(jsonObject.optInt("daily_hain", 2) == 1));
                flags.add(Boolean.valueOf(jsonObject.optInt("daily_immost", 2) == 1));
                flags.add(Boolean.valueOf(jsonObject.optInt("daily_adeit", 2) == 1));
                flags.add(Boolean.valueOf(jsonObject.optInt("daily_hert", 2) == 1));
                flags.add(Boolean.valueOf(jsonObject.optInt("daily_itio", 2) == 1));
                flags.add(Boolean.valueOf(jsonObject.optInt("daily_sen", 2) == 1));
                flags.add(Boolean.valueOf(jsonObject.optInt("daily_laci", 2) == 1));
                // The list is replaced only after every key is read, so a JSON parse failure
                // leaves the previous switches intact.
                coachFlags.clear();
                coachFlags.addAll(flags);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        } else {
            List<Boolean> list = coachFlags;
            // With an empty daily_coach, defaults are filled in only when no switches exist yet,
            // so switches from an earlier config survive. The defaults turn on indices 0, 5 and 6.
            if (list.isEmpty()) {
                list.clear();
                Boolean[] boolArr = new Boolean[7];
                boolArr[0] = Boolean.TRUE;
                boolArr[1] = Boolean.FALSE;
                boolArr[2] = Boolean.FALSE;
                boolArr[3] = Boolean.FALSE;
                boolArr[4] = Boolean.FALSE;
                boolArr[5] = Boolean.TRUE;
                boolArr[6] = Boolean.TRUE;
                list.addAll(Arrays.asList(boolArr));
            }
        }
    }

    public final void connect() {
        try {
            // A state that can stop only gets a close broadcast limited to this app's own package.
            if (state.canStop) {
                Core serviceController = Core.INSTANCE;
                serviceController.getApp().sendBroadcast(new Intent("com.github.shadowsocks.CLOSE").setPackage(serviceController.getApp().getPackageName()));
            } else {
                CacheStore cacheStore = CacheStore.INSTANCE;
                DailyServer dailyServer;
                // Counter 0 means a random pick from autoServers. An empty list throws
                // NoSuchElementException, which propagates out of connect.
                if (CacheStore.counter == 0) {
                    List<DailyServer> candidates = new ArrayList<>(autoServers);
                    Collections.shuffle(candidates);
                    if (candidates.isEmpty()) {
                        throw new NoSuchElementException("Collection is empty.");
                    }
                    dailyServer = candidates.get(ThreadLocalRandom.current().nextInt(candidates.size()));
                } else {
                    dailyServer = selectedProfile();
                }
                e_2 profile = null;
                Iterable profiles;
                try {
                    if (false) {
                        // lets the checked SQLException be caught below
                        throw (SQLException) null;
                    }
                    PrivateDatabase privateDatabase = PrivateDatabase.m;
                    profiles = PrivateDatabase.p().c();
                } catch (SQLiteCantOpenDatabaseException e1) {
                    throw new IOException(e1);
                } catch (SQLException e1) {
                    Timber.Forest.w(e1);
                    profiles = null;
                }
                e_2 existing = null;
                if (profiles != null) {
                    for (Object item : profiles) {
                        e_2 candidate = (e_2) item;
                        // Takes the first stored entry whose t equals the chosen server's os.
                        if (Objects.equals(dailyServer.os, candidate.t)) {
                            existing = candidate;
                            break;
                        }
                    }
                }
                if (existing == null) {
                    // With no match, a new entry is built from the server's fields. Its K is set
                    // from e(), or 0 when that is null, and its r_3 from the result of b.
                    existing = new e_2(0L, dailyServer.ne, dailyServer.os, dailyServer.or, dailyServer.ss, dailyServer.od, null, null, false, false, false, false, false, null, null, null, null, 0L, 0L, 0L, false, 2097089);
                    existing.r_3 = 0L;
                    PrivateDatabase privateDatabase2 = PrivateDatabase.m;
                    Long order = PrivateDatabase.p().e();
                    existing.K = order == null ? 0L : order.longValue();
                    existing.r_3 = PrivateDatabase.p().b(existing);
                } else {
                    existing.s = dailyServer.ne;
                    existing.c(dailyServer.os);
                    existing.u = dailyServer.or;
                    existing.m(dailyServer.ss);
                    existing.f(dailyServer.od);
                    PrivateDatabase privateDatabase3 = PrivateDatabase.m;
                    // d must return 1 for the updated entry; any other value throws
                    // IllegalStateException.
                    if (PrivateDatabase.p().d(existing) != 1) {
                        throw new IllegalStateException("Check failed.");
                    }
                }
                try {
                    DailyServer match = null;
                    for (DailyServer server : servers) {
                        if (Objects.equals(server.os, dailyServer.os)) {
                            match = server;
                            break;
                        }
                    }
                    String serverName;
                    if (match == null || (serverName = match.ne) == null) {
                        serverName = "";
                    }
                    // The display name comes from the servers entry with the same os, with spaces
                    // removed, split on dashes, and the second part kept. For example, "Fast -
                    // Tokyo" becomes "Fast-Tokyo" and then Tokyo. A name without a dash, or no
                    // matching entry, falls back to the chosen server's ne.
                    List<String> parts = Arrays.asList(serverName.replace(" ", "").split("-", -1));
                    currentServerName = parts.size() > 1 ? parts.get(1) : dailyServer.ne;
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                Core serviceController = Core.INSTANCE;
                long profileId = existing.r_3;
                try {
                    if (false) {
                        // lets the checked SQLException be caught below
                        throw (SQLException) null;
                    }
                    PrivateDatabase privateDatabase4 = PrivateDatabase.m;
                    // Re-reads the entry by the id kept in r_3. A logged SQLException leaves
                    // profile null, and a blank entry is inserted instead.
                    profile = PrivateDatabase.p().f(profileId);
                } catch (SQLiteCantOpenDatabaseException e1) {
                    throw new IOException(e1);
                } catch (SQLException e1) {
                    Timber.Forest.w(e1);
                }
                if (profile == null) {
                    profile = new e_2(0L, null, null, 0, null, null, null, null, false, false, false, false, false, null, null, null, null, 0L, 0L, 0L, false, 2097151);
                    profile.r_3 = 0L;
                    PrivateDatabase privateDatabase5 = PrivateDatabase.m;
                    Long order = PrivateDatabase.p().e();
                    profile.K = order != null ? order.longValue() : 0L;
                    profile.r_3 = PrivateDatabase.p().b(profile);
                }
                // DataStore receives the id of the re-read or newly inserted entry, set before
                // startService is called.
                DataStore.INSTANCE.setProfileId(profile.r_3);
                serviceController.startService();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final String activeProfileName() {
        // Outside Connected this returns the cached country IP. When connected it returns the
        // active proxy profile's t, or an empty string when there is no active proxy or profile.
        if (state != BaseService.State.Connected) {
            CacheStore cacheStore = CacheStore.INSTANCE;
            return CacheStore.getCountryIp();
        }
        ProxyManager.ActiveProxy activeProxy = Core.INSTANCE.getActiveProxy();
        String str = (activeProxy == null || activeProxy.profile == null) ? null : activeProxy.profile.t;
        return str == null ? "" : str;
    }

    public final String getCurrentServerName() {
        // Outside Connected this returns none, so a name left from an earlier connect is not
        // shown.
        return state == BaseService.State.Connected ? currentServerName : "none";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
