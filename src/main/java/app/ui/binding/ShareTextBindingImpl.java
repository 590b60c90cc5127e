/*
 * Wires a static share layout into data binding. The constructor locates the root and two text
 * views by id, stores this binding on the root under R.id.dataBinding and requests one rebind.
 * With no variables or observables, executeBindings only clears the dirty flags and onFieldChange
 * always returns false.
 */
package app.ui.binding;

import android.view.View;

import com.torvavel.rapid.open.R;

public class ShareTextBindingImpl extends ShareTextBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_ww, 1);
        // The text views take slots 1 and 2 after the root at slot 0, which gives a 3-slot array.
        // The base constructor receives slot 2 (tv_share) before slot 1 (tv_ww), matching its
        // parameter order.
        sViewsWithIds.put(R.id.tv_share, 2);
    }

    public ShareTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, v(bindingComponent, root, 3, sViewsWithIds));
    }
    private ShareTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The single initial bit keeps hasPendingBindings true until the first
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
