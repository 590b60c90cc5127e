/*
 * Runs the app as a launcher start would, printing each screen's visible texts and saving the last
 * one as a PNG. It resolves the launcher activity from the manifest and shows it. It then steps
 * real time and looper time, starting the VPN service when asked and building each explicitly
 * started activity, until MainActivity comes up or 60 steps pass. Two more seconds follow on the
 * main screen before the print and screenshot. The backend runs for the whole class, from before
 * the application is created.
 */
package com.torvavel.rapid.open;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adloader.CacheStore;
import backend.BackendServer;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.VpnService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Not a test: `mvn -q test -Pstart` starts the app as the launcher would. It does the host's part and
 * no more: the backend stand-in runs, the VPN service stand-in is created when the app binds it and
 * started when the app starts it, and the main looper and clock run. Each activity that comes on screen
 * is printed with its visible texts, and the last one is saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Static because the class-level start and stop methods share it.
     */
    private static BackendServer backend;

    /** The backend is up before Robolectric creates the Application, whose onCreate asks it for the address lookup. */
    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(8089);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);    // animations follow the clock, frame by frame
        // Created before launch and bound for VpnService's component, so the app's bind reaches
        // this instance.
        ServiceController<VpnService> service = Robolectric.buildService(VpnService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VpnService.class),
                service.get().onBind(new Intent(BaseService.ACTION_SERVICE)));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher activity is found through the manifest's MAIN/LAUNCHER filter, not a fixed
        // class.
        ResolveInfo ri = app.getPackageManager().resolveActivity(launch, 0);
        System.out.println("Application: " + app.getClass().getName() + "  launcher: " + ri.activityInfo.name);
        Activity activity = show(launch.setClassName(app, ri.activityInfo.name));
        print(activity);
        // At most 60 rounds: 3 s of real time and 30 s of looper time. Each round serves at most
        // one started service and one started activity.
        for (int step = 0; step < 60; step++) {
            Thread.sleep(50);    // the app's IO threads (backend request) run on real time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent started = shadowOf(app).getNextStartedService();
            // bindService is recorded as a started service too: only the plain start connects
            if (started != null && started.getAction() == null) service.startCommand(0, 1);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only explicit intents are followed, because show needs a component class name.
            if (next != null && next.getComponent() != null) {
                activity = show(next);
                // The main screen is not printed here; it is printed once after the two-second
                // wait below.
                if (activity instanceof MainActivity) break;
                print(activity);
            }
        }
        for (int step = 0; step < 40; step++) {    // 2 s on the main screen: its ad waits on real time too
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        print(activity);
        // The decor view must have been laid out; a zero width or height makes Bitmap.createBitmap
        // throw.
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The "screenshot" system property chooses the output path; target/screen.png is the
        // default.
        File png = new File(System.getProperty("screenshot", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath() + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
        // Shows what the address lookup stored once the whole run is over.
        System.out.println("Address lookup stored: \"" + CacheStore.getCountryIp() + "\"");
    }

    private static Activity show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible; the idle then runs
        // what it posted.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("On screen: " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView(), "  ");
    }

    private static void texts(View v, String indent) {
        // Views that are not visible are skipped with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            // Depth-first, with the same indent at every level, so the texts print as one flat
            // list in layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
