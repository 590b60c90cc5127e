// Stand-in for the androidx.databinding runtime (androidx.databinding:databinding-runtime), which
// Maven Central does not serve. A replacement written from this app's callers; only what they use.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Base of the generated binding classes. It holds the layout's root view, maps the layout's views
 * to slots, watches the observables a binding reads (one local field per slot) and runs the
 * binding's pass on the main looper whenever something changed.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private final View root;
    private final WeakPropertyListener[] localFieldObservers;
    /**
     * Always the main looper and a plain post here; the library schedules the pass through the
     * Choreographer, or a Handler, of the thread that built the binding.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            // This pass runs even when the root is not attached to a window; the library's
            // scheduled pass waits until the root is attached.
            executePendingBindings();
        }
    };
    private boolean pendingRebind;
    private boolean executing;

    /** Keeps the root and room for the observables; runs no binding (the subclass is not built yet). */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.localFieldObservers = new WeakPropertyListener[localFieldCount];
    }

    /**
     * Maps the views of an inflated layout to {@code numBindings} slots: the root's
     * {@code "layout/<name>_N"} tag gives slot N, a {@code "binding_N"} tag gives slot N, and an
     * otherwise unbound view whose id is in {@code viewsWithIds} gets the slot stored there. A slot
     * keeps the first view found for it.
     */
    protected static Object[] v(DataBindingComponent bindingComponent, View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        boolean bound = false;
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                setSlot(bindings, slotNumber(text, text.lastIndexOf('_') + 1), view);
                bound = true;
            } else if (text.startsWith("binding_")) {
                setSlot(bindings, slotNumber(text, "binding_".length()), view);
                bound = true;
            }
        }
        if (!bound && viewsWithIds != null) {
            int id = view.getId();
            if (id > 0) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0) {
                    setSlot(bindings, index, view);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int slotNumber(String tag, int start) {
        try {
            // A non-numeric suffix throws here; the library leaves such a root layout tag unbound
            // and reads a binding_ suffix digit by digit, never throwing.
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad binding tag: " + tag, e);
        }
    }

    private static void setSlot(Object[] bindings, int index, View view) {
        if (bindings[index] == null) {
            bindings[index] = view;
        }
    }

    /** The root view of the bound layout. */
    public View getRoot() {
        return root;
    }

    /** True while the binding has changes that no pass has written to the views yet. */
    public abstract boolean hasPendingBindings();

    /** Writes the changed values to the views (the generated pass). */
    protected abstract void executeBindings();

    /**
     * Called when the observable registered at {@code localFieldId} reports a change of
     * {@code fieldId}; returns true if the views must be bound again.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Schedules one pass on the main looper; further requests before it runs are folded into it. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        mainHandler.post(rebindRunnable);
    }

    /** Runs the pending pass now, on the calling thread. A request made during the pass gets another pass. */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        synchronized (this) {
            // Cancelling the posted pass differs from the library, which leaves it posted and the
            // pending flag set until it runs.
            if (pendingRebind) {
                pendingRebind = false;
                mainHandler.removeCallbacks(rebindRunnable);
            }
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /**
     * Watches {@code observable} in slot {@code localFieldId} in place of whatever the slot watched
     * before (null: watch nothing). Returns false if the slot already watched this object.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        WeakPropertyListener current = localFieldObservers[localFieldId];
        if (current != null && current.target == observable) {
            return false;
        }
        if (current == null && observable == null) {
            return false;
        }
        if (current != null) {
            current.unregister();
            localFieldObservers[localFieldId] = null;
        }
        if (observable != null) {
            WeakPropertyListener listener = new WeakPropertyListener(this, localFieldId, observable);
            localFieldObservers[localFieldId] = listener;
            observable.addOnPropertyChangedCallback(listener);
        }
        return true;
    }

    private void handleFieldChange(int localFieldId, Object sender, int fieldId) {
        if (onFieldChange(localFieldId, sender, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Inflates {@code layoutId} and builds its binding through the app's mapper; null if no mapper
     * knows the layout.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        MergedDataBinderMapper mapper = MergedDataBinderMapper.INSTANCE;
        mapper.loadFor(inflater.getContext());
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Only the last added child is bound here; the library binds the single added view, or,
        // when the layout added several, passes them all to the View[] getDataBinder.
        if (attachToParent && parent != null) {
            // inflate() returned the parent; the layout's root is the child just added
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) mapper.getDataBinder((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * The callback put on a watched observable. It holds the binding weakly, so an observable that
     * outlives the screen does not keep the screen's views; once the binding is gone it removes
     * itself.
     */
    private static final class WeakPropertyListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        final Observable target;

        WeakPropertyListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        void unregister() {
            target.removeOnPropertyChangedCallback(this);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                unregister();
                return;
            }
            if (sender == target) {
                owner.handleFieldChange(localFieldId, sender, propertyId);
            }
        }
    }
}
