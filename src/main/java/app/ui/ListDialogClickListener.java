/*
 * Dialog button handler for the list screen. It closes the dialog, reports the stored position to
 * MainActivity's onIntCallback, then finishes the list activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.torvavel.rapid.open.ListActivity;
import com.torvavel.rapid.open.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ListDialogClickListener implements DialogInterface.OnClickListener {
    public final int position;
    public final ListActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int position = this.position;
        ListActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        dialog.dismiss();
        MainActivity.Companion companion = MainActivity.Companion;
        // The position is fixed at construction rather than taken from which, so the pressed
        // button does not change the reported value.
        MainActivity.onIntCallback.invoke(position);
        activity.finish();
    }

    public ListDialogClickListener(int position, ListActivity activity) {
        this.position = position;
        this.activity = activity;
    }
}
