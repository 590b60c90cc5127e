// Stand-in for the androidx.databinding runtime (androidx.databinding:databinding-runtime), which
// Maven Central does not serve. A replacement written from this app's callers; only what they use.
package androidx.databinding;

/**
 * Marker for the object that supplies binding adapters to a binding. This app has none: every
 * caller passes null.
 */
public interface DataBindingComponent {
}
