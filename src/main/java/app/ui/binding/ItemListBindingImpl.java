/*
 * Binds one server row. setItem and setVisible store their value, set a dirty bit and ask for a
 * rebind; executeBindings later writes only the views whose bits are set. Flags are read and
 * cleared under the binding's lock, so a setter that runs during a pass leaves its bit for the
 * next pass. The name drives both the flag image and the text, while visible drives only the mark.
 */
package app.ui.binding;

import android.view.View;

import com.torvavel.rapid.open.R;

public class ItemListBindingImpl extends StatusBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view of the row is bound by an expression, so no view is found by its id.
        sViewsWithIds = null;
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.ImageView mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.ImageView mboundView3;

    public ItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count is 4: the root layout at 0, the flag at 1, the name at 2 and the selected
        // mark at 3.
        this(bindingComponent, root, v(bindingComponent, root, 4, sViewsWithIds));
    }
    private ItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable is watched, so there are no local fields.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag, left by inflation, is cleared once the view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);

        // Storing the binding on the root lets it be looked up from the inflated view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x4 is the initial flag. Both group masks include it, so the first pass sets the
                // flag, the name and the selected mark even before setItem or setVisible.
                mDirtyFlags = 0x4L;
        }
        // Schedules the first pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial 0x4 before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(beans.DailyServer Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear, so
            // the change cannot be lost between the two.
            mDirtyFlags |= 0x1L;
        }
        // property id of the item variable
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setVisible(java.lang.Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // property id of the visible variable
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable is watched, so no field change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset in one step, so a change made during the rest of this
            // pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied once, so the whole pass uses one snapshot even if a setter
        // runs meanwhile.
        beans.DailyServer item = mItem;
        java.lang.Boolean visible = mVisible;
        java.lang.String itemName = null;
        int visibleViewVISIBLEViewINVISIBLE = 0;

        // 0x7 covers every bit; with none set the pass writes nothing.
        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 is item 0x1 and the initial 0x4. With no item the name stays null, so the row
            // shows the default flag and no text.
            if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
            }
            // 0x6 is visible 0x2 and the initial 0x4. Only TRUE shows the mark; false and null
            // hide it but keep its space.
            if ((dirtyFlags & 0x6L) != 0) {
                    // read java.lang.Boolean.TRUE.equals(visible) ? View.VISIBLE : View.INVISIBLE
                    visibleViewVISIBLEViewINVISIBLE = ((java.lang.Boolean.TRUE.equals(visible)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Example: after only setVisible(false) the flags are 0x2, so this block is skipped. The
        // flag and name keep their old values while the mark turns invisible.
        if ((dirtyFlags & 0x5L) != 0) {
            app.adloader.DailyUtilKt.setCountryFlag(this.mboundView1, itemName);
            app.ui.adapters.DialogAdaptersKt.bindText(this.mboundView2, itemName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView3.setVisibility(visibleViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): visible
        flag 2 (0x4L): null
    flag mapping end*/
}
