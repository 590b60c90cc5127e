/*
 * Checks SignatureHelper.getSignatureHash for a package given two signatures through Robolectric's
 * shadow package manager, and for a context whose package name is not installed, which must give
 * an empty string.
 */
package signing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.Signature;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureHelperTest {
    @Test
    public void hashesSignatures() {
        Context ctx = RuntimeEnvironment.getApplication();
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).signatures =
                new Signature[] {new Signature("0102"), new Signature("03")};
        // The expected text has one encoded part per signature, each ending in a newline, joined
        // by a colon.
        assertEquals("DKYj4oVfLHXIQq0wL+gg5BtNGX0=\n:mEKSavfKCozKEmBPlFQU8HsB4T0=\n", SignatureHelper.getSignatureHash(ctx));
        assertEquals("", SignatureHelper.getSignatureHash(new ContextWrapper(ctx) {
            @Override public String getPackageName() { return "no.such.pkg"; }
        }));
    }
}
