/*
 * The menu contract that SlideMenuRoot implements. MenuPanelView only asks isMenuClosed, to choose
 * whether to take touches.
 */
package slidemenu;

import android.view.ViewGroup;

/**
 * A menu that lies under the screen's content and shows as the content slides away.
 */
public interface SlideMenuLayout {
    void openMenu(boolean animated);

    void closeMenu();

    /** While locked, a touch on the content does not move the menu. */
    void setMenuLocked(boolean locked);

    boolean isMenuClosed();

    ViewGroup getLayout();
}
