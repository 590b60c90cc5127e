/*
 * Tests the server list screen: it must show one row per server, and a pick must go through the
 * disconnect prompt when connected. It also checks that rows fetched from the backend appear while
 * the screen is open, and that back shows the cached ad before finishing. setUp runs Host.setUp
 * and brings the main screen up for 300 ms before the list opens. Rows are only created once the
 * RecyclerView is measured and laid out by hand.
 */
package com.torvavel.rapid.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.adloader.CacheStore;
import app.adloader.ConnectionHelper;
import app.adloader.Screen;
import app.ui.binding.ImageAdapterBindingImpl;
import backend.BackendServer;
import com.github.shadowsocks.bg.BaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ListTest {
    ListActivity l;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // The main screen is set up and run before the list opens, so the list starts from the
        // state the main screen leaves.
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.idle(300);
        l = Robolectric.buildActivity(ListActivity.class).setup().get();
    }

    @Test
    public void rowsAndPick() throws Exception {
        RecyclerView rv = ((ImageAdapterBindingImpl) l.getBinding()).mboundView1;
        // Robolectric does not lay out this view on its own; without the explicit 720x1280 pass
        // getChildCount would be 0. The count check also relies on all rows fitting into 1280
        // pixels.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        assertEquals(ConnectionHelper.servers.size(), rv.getChildCount());

        // While connected, a pick only asks first; the screen stays open until the dialog is
        // answered.
        ConnectionHelper.state = BaseService.State.Connected;
        rv.getChildAt(2).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Whether to disconnect the current connection", shadowOf(ask).getMessage().toString());
        assertFalse(l.isFinishing());
        ask.dismiss();

        ConnectionHelper.state = BaseService.State.Stopped;
        rv.getChildAt(2).performClick();
        assertTrue(l.isFinishing());
        // Host.setUp zeroed the counter, so the 2 comes only from this test's steps.
        assertEquals(2, CacheStore.counter);
    }

    @Test
    public void rowsArriveWhileOpen() throws Exception {
        // Keeps only the first server and drops the auto list. The 5 rows expected later can then
        // only come from the backend started on port 8089, inside the 3 s wait.
        ConnectionHelper.servers.subList(1, ConnectionHelper.servers.size()).clear();
        ConnectionHelper.autoServers.clear();
        BackendServer b = BackendServer.start(8089);
        try {
            ListActivity open = Robolectric.buildActivity(ListActivity.class).setup().get();
            RecyclerView rv = ((ImageAdapterBindingImpl) open.getBinding()).mboundView1;
            assertTrue(Host.until(() -> rv.getChildCount() == 5, 3000));
        } finally {
            b.stop();
        }
    }

    @Test
    public void backShowsAdThenFinishes() throws Exception {
        // Waits until the TO_FACTORY ad is loaded and not expired. Back then shows it instead of
        // finishing, finishing follows within 2 s, and the cached item is gone afterwards.
        assertTrue(Host.until(() -> Screen.TO_FACTORY.defaults.clearIfExpired() != null, 2000));
        l.onBackPressed();
        assertFalse(l.isFinishing());
        assertTrue(Host.until(l::isFinishing, 2000));
        assertNull(Screen.TO_FACTORY.defaults.universalTool);
    }
}
