// Stand-in for Firebase Remote Config's config file storage (obfuscated q9.f_2, not served by Maven
// Central). A stand-in: a = context, b = the file name of a store; the stand-in keeps its values in
// memory, so the file is only deleted when a store is cleared.
package q9;

import android.content.Context;

public final class f_2 {
    public final Context a;
    public final String b;

    public f_2(Context context, String fileName) {
        this.a = context;
        this.b = fileName;
    }
}
