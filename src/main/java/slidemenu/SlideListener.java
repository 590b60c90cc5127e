/*
 * The callback type for SlideMenuRoot's open and close lists.
 */
package slidemenu;

/**
 * Listener of the sliding menu's progress: 0 closed, 1 open.
 */
public interface SlideListener {
    void onSlide(float progress);
}
