/*
 * Connects the back image and WebView of a static layout. The constructor looks them up by id into
 * a 3-slot array, clears the root's tag, stores this binding on the root and requests one rebind.
 * There are no variables, so onFieldChange returns false and executeBindings just resets the dirty
 * flags to zero.
 */
package app.ui.binding;

import android.view.View;

import com.torvavel.rapid.open.R;

public class WebViewBindingImpl extends WebViewBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        // The back image takes slot 1 and the WebView slot 2; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.wv_view, 2);
    }

    public WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, v(bindingComponent, root, 3, sViewsWithIds));
    }
    private WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x1 marks the initial bind, so hasPendingBindings reports true only until
                // executeBindings runs.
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
