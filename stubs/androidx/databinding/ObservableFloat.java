// Stand-in for the androidx.databinding runtime (androidx.databinding:databinding-runtime), which
// Maven Central does not serve. A replacement written from this app's callers; only what they use.
package androidx.databinding;

/** An observable float; a change notifies field id 0. */
public class ObservableFloat extends BaseObservable {

    private volatile float value;

    public ObservableFloat() {
    }

    public float get() {
        return value;
    }

    public void set(float value) {
        // A NaN set again is skipped and 0.0 to -0.0 notifies here; the library's != does the
        // reverse.
        if (Float.compare(this.value, value) != 0) {
            this.value = value;
            notifyPropertyChanged(0);
        }
    }
}
