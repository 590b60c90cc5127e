/*
 * Binds a list adapter to the RecyclerView in its layout. The constructor resolves the views into
 * an array through v(), sets the initial-bind bit and requests a rebind. setAdapter records the
 * adapter and sets its own dirty bit. executeBindings later takes and clears the flags, and pushes
 * the adapter to the RecyclerView when either bit is set. mDirtyFlags is the state these calls
 * share, and each of them accesses it inside a synchronized block on this.
 */
package app.ui.binding;

import android.view.View;

import com.torvavel.rapid.open.R;

public class ImageAdapterBindingImpl extends ImageAdapterBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The back image takes slot 2 of the bindings array. Slot 0 is the root layout and slot 1
        // the RecyclerView, so the constructor asks v() for 3 slots.
        sViewsWithIds.put(R.id.iv_back, 2);
    }
    // views
    public final androidx.recyclerview.widget.RecyclerView mboundView1;

    public ImageAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, v(bindingComponent, root, 3, sViewsWithIds));
    }
    private ImageAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // initialize components
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x2 is the initial-bind bit. Because executeBindings tests the mask 0x3, the
                // first pass sets the RecyclerView's adapter even if setAdapter was never called,
                // passing null in that case.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit, from the initial bind or from setAdapter, has
            // not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(app.ui.list.ListRequestWrapper Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of the adapter variable
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock. A setAdapter call that arrives
            // during this pass sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        app.ui.list.ListRequestWrapper adapter = mAdapter;
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setAdapter(adapter);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
