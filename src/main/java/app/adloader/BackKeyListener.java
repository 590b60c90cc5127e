/*
 * A single shared dialog key listener that reports the back key as handled and lets every other
 * key through to the dialog's default handling.
 */
package app.adloader;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public static final BackKeyListener INSTANCE = new BackKeyListener();

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        ConnectionHelper connectionHelper = ConnectionHelper.INSTANCE;
        // Consumes the back key.
        return 4 == i;
    }
}
