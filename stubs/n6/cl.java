// Stand-in for Google Mobile Ads' request parcel factory (obfuscated n6.cl, reached as cl.a; not
// served by Maven Central). A stand-in: a(context, request) hands the request on as it is.
package n6;

import android.content.Context;

public final class cl {
    public static final cl a = new cl();

    private cl() {
    }

    public eo a(Context context, eo request) {
        return request;
    }
}
