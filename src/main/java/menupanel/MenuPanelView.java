/*
 * A touch shield tied to a SlideMenuLayout.
 */
package menupanel;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import slidemenu.SlideMenuLayout;

/**
 * Lies over the menu and under the content. While the menu is closed it takes the touches that
 * would otherwise reach the hidden menu; while it is open, touches pass through to the menu.
 */
public final class MenuPanelView extends View {
    private SlideMenuLayout menuHost;

    public MenuPanelView(Context context) {
        super(context);
    }

    public void setMenuHost(SlideMenuLayout menuHost) {
        this.menuHost = menuHost;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // true consumes the whole gesture while the menu is closed. false, when the menu is open
        // or there is no host, lets the touch fall to the views beneath.
        return menuHost != null && menuHost.isMenuClosed();
    }
}
