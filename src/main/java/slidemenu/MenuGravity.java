/*
 * Two sides, each with its translation sign: with a 180 px drag at full open, LEFT moves the
 * content +180 and RIGHT moves it -180.
 */
package slidemenu;

/**
 * The side the menu lies on. The content moves away from it as the menu opens.
 */
public enum MenuGravity {
    LEFT(1),
    RIGHT(-1);

    /** Sign of the content's horizontal move when the menu opens. */
    public final int direction;

    MenuGravity(int direction) {
        this.direction = direction;
    }
}
