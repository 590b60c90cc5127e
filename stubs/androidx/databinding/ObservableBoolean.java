// Stand-in for the androidx.databinding runtime (androidx.databinding:databinding-runtime), which
// Maven Central does not serve. A replacement written from this app's callers; only what they use.
package androidx.databinding;

/** An observable boolean; a change notifies field id 0. */
public class ObservableBoolean extends BaseObservable {

    private volatile boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (this.value != value) {
            this.value = value;
            notifyPropertyChanged(0);
        }
    }
}
