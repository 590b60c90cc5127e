// Stand-in for Google Mobile Ads' native ad loader (obfuscated j5.d_2, not served by Maven Central).
// A stand-in: a = request factory, b = context, c = the loader that answers c.H1(a.a(b, request)).
package j5;

import android.content.Context;

import n6.cl;
import n6.lo;

public final class d_2 {
    public final cl a;
    public final Context b;
    public final lo c;

    public d_2(Context context, lo loader, cl requestFactory) {
        this.a = requestFactory;
        this.b = context;
        this.c = loader;
    }
}
