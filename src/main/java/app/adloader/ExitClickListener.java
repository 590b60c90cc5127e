/*
 * Button handler that dismisses the dialog, finishes the captured activity without a transition
 * animation, and then ends the whole process. The throw after System.exit runs only if exit
 * returns, so the method can never fall through normally.
 */
package app.adloader;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        // A null activity throws here, before the dialog is dismissed.
        Intrinsics.checkNotNullParameter(activity, "$context");
        dialogInterface.dismiss();
        activity.finish();
        // Zero for both resources turns off the enter and exit animations.
        activity.overridePendingTransition(0, 0);
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }
}
