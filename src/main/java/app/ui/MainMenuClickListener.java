/*
 * Handles the main screen's buttons and menu items, choosing the action from the kind given at
 * construction. Kinds 0 and 3 log an analytics event and start the connection, kind 2 opens the
 * list screen and kind 4 opens the web screen. Kinds 1, 4 and any other value act on the
 * activity's slide menu, which must be set before those clicks or an uninitialized-property
 * exception is thrown.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.adloader.AnalyticsTracker;
import app.adloader.ConnectionHelper;

import com.torvavel.rapid.open.ListActivity;
import com.torvavel.rapid.open.MainActivity;
import com.torvavel.rapid.open.WwebActivity;

import kotlin.jvm.internal.Intrinsics;

import slidemenu.SlideMenuLayout;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        // Any kind outside 0 to 4 falls to the share branch in default.
        switch (kind) {
            case 0: {
                // Logs the page click unless events are suppressed, then runs the main action
                MainActivity activity = this.activity;
                // Kind 0 logs only while ConnectionHelper's suppressEvents flag is off, whereas
                // kind 3 logs unconditionally.
                if (!ConnectionHelper.flags.suppressEvents) {
                    AnalyticsTracker.logEvent(AnalyticsTracker.INSTANCE, "da_page_click_event", null, 2);
                }
                activity.connection();
                return;
            }
            case 1: {
                // Opens the sliding menu
                MainActivity activity = this.activity;
                SlideMenuLayout sliding = activity.menuLayout;
                // A null menuLayout makes the click throw instead of opening the menu.
                if (sliding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sliding");
                    throw null;
                }
                sliding.openMenu(true);
                return;
            }
            case 2: {
                // Opens the list screen
                MainActivity activity = this.activity;
                activity.startActivity(new Intent(activity, ListActivity.class));
                return;
            }
            case 3: {
                // Logs the popup click, then runs the main action
                MainActivity activity = this.activity;
                AnalyticsTracker.logEvent(AnalyticsTracker.INSTANCE, "da_pop_c_event", null, 2);
                // The popup's panels are hidden before connection runs.
                activity.setPanelVisible(true);
                activity.connection();
                return;
            }
            case 4: {
                // Closes the menu and opens the web page
                MainActivity activity = this.activity;
                SlideMenuLayout sliding = activity.menuLayout;
                if (sliding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sliding");
                    throw null;
                }
                // The menu is closed before launching so it is not left open when the user comes
                // back.
                sliding.closeMenu();
                activity.startActivity(new Intent(activity, WwebActivity.class));
                return;
            }
            default: {
                // Closes the menu and shares the store link
                MainActivity activity = this.activity;
                SlideMenuLayout sliding = activity.menuLayout;
                if (sliding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sliding");
                    throw null;
                }
                sliding.closeMenu();
                // Any Throwable from building or starting the share chooser is caught and wrapped
                // into a Kotlin failure value, so the error does not escape onClick.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT",
                            "https://play.google.com/store/apps/details?id=com.torvavel.rapid.open");
                    // The chooser gets an empty title and offers the apps that accept plain-text
                    // sends.
                    activity.startActivity(Intent.createChooser(intent, ""));
                } catch (Throwable error) {
                    kotlin.ResultKt.createFailure(error);
                }
                return;
            }
        }
    }

    public MainMenuClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
