// Stand-in for the androidx.databinding runtime (androidx.databinding:databinding-runtime), which
// Maven Central does not serve. A replacement written from this app's callers; only what they use.
package androidx.databinding;

/** An observable int; a change notifies field id 0. */
public class ObservableInt extends BaseObservable {

    private volatile int value;

    public ObservableInt() {
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (this.value != value) {
            this.value = value;
            notifyPropertyChanged(0);
        }
    }
}
