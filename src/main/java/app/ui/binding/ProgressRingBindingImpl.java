/*
 * Drives a ProgressBar from the progress value of a PulesOnViewModel. setProgressState stores the
 * model and sets bit 0x2. A change to the model's ObservableInt, registered as local field 0, sets
 * bit 0x1 through onFieldChange. The constructor starts with bit 0x4. executeBindings clears the
 * bits, re-reads and re-registers the observable, and sets the bar's progress, using 0 when the
 * model or the observable is null.
 */
package app.ui.binding;

import android.view.View;

import com.torvavel.rapid.open.R;

public class ProgressRingBindingImpl extends ProgressRingBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon takes slot 2. Slot 0 is the root layout and slot 1 the ProgressBar, which gives
        // a 3-slot array.
        sViewsWithIds.put(R.id.pules_icon, 2);
    }
    // views
    public final android.widget.ProgressBar mboundView1;

    public ProgressRingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, v(bindingComponent, root, 3, sViewsWithIds));
    }
    private ProgressRingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of watched observables, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // initialize components
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x4 is the initial-bind bit. It falls inside the mask 0x7, so the first pass
                // sets the bar even before a model is supplied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProgressState(app.connect.PulesOnViewModel ProgressState) {
        this.mProgressState = ProgressState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // property id of the progressState variable
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local id 0 exists; any other id returns false.
            case 0 :
                return onChangeProgressStateProgress((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressStateProgress(androidx.databinding.ObservableInt ProgressStateProgress, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the progress dirty; other field ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.connect.PulesOnViewModel progressState = mProgressState;
        int progressStateProgress = 0;
        androidx.databinding.ObservableInt progressStateProgressJavaLangObjectNull = null;

        // 0x7 covers all three bits, so a model change, a progress change or the initial bind each
        // cause a re-read. For example, after setProgressState(null) the flags are 0x2, the
        // observable becomes null and the bar is set to 0.
        if ((dirtyFlags & 0x7L) != 0) {
                // read progressState != null
                progressStateProgressJavaLangObjectNull = (progressState != null) ? progressState.getProgress() : null;
                updateRegistration(0, progressStateProgressJavaLangObjectNull);
            if (progressStateProgressJavaLangObjectNull != null) {
                // read progressState.progress.get()
                progressStateProgress = progressStateProgressJavaLangObjectNull.get();
            }
        }
        // The write uses the same mask as the read, so the bar is set on every pass that had any
        // bit pending.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setProgress(progressStateProgress);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressState.progress
        flag 1 (0x2L): progressState
        flag 2 (0x4L): null
    flag mapping end*/
}
