package fa;

/**
 * Listener of the sliding menu's progress: 0 closed, 1 open.
 */
public interface a_2 {
    void a(float progress);
}
