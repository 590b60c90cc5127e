// Stand-in for the androidx.databinding runtime (androidx.databinding:databinding-runtime), which
// Maven Central does not serve. A replacement written from this app's callers; only what they use.
package androidx.databinding;

import java.util.Objects;

/** An observable value of any type; a change notifies field id 0. */
public class ObservableField<T> extends BaseObservable {

    private volatile T value;

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        // Skips equal values; the library skips only the same reference.
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            notifyPropertyChanged(0);
        }
    }
}
