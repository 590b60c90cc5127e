// Stand-in for the androidx.databinding runtime (androidx.databinding:databinding-runtime), which
// Maven Central does not serve. A replacement written from this app's callers; only what they use.
package androidx.databinding;

/**
 * Something whose properties can be watched. Property id 0 means "the value itself changed".
 */
public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    /** Told when a property of an Observable changes. */
    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
