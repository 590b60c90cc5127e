/*
 * Click listener that closes one of three screens. Each constructor records a kind matching the
 * activity it receives, and onClick switches on that kind to cast target back. Kind 0 disconnects
 * and exits the list screen, and the other kinds simply finish their screen.
 */
package app.ui;

import android.view.View;

import com.torvavel.rapid.open.ListActivity;
import com.torvavel.rapid.open.ResultActivity;
import com.torvavel.rapid.open.WwebActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        // The casts hold because kind and target are always set together by one constructor; any
        // kind other than 0 or 1 falls through to the web activity.
        switch (kind) {
            case 0: {
                ListActivity activity = (ListActivity) target;
                activity.disconnectAndExit();
                return;
            }
            case 1: {
                ResultActivity activity = (ResultActivity) target;
                activity.finish();
                return;
            }
            default: {
                WwebActivity activity = (WwebActivity) target;
                activity.finish();
                return;
            }
        }
    }

    public ActivityClickListener(ListActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public ActivityClickListener(ResultActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public ActivityClickListener(WwebActivity target) {
        this.kind = 2;
        this.target = target;
    }
}
