// Stand-in for Firebase Remote Config's config cache (obfuscated q9.c_2, not served by Maven
// Central). A stand-in: b = its file storage, c = the held container as a completed Task, b() reads
// it, d(container) puts one.
package q9;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class c_2 {
    public final f_2 b;
    public Task<d_2> c;

    public c_2(f_2 storage) {
        this.b = storage;
        this.c = Tasks.forResult(null);
    }

    public synchronized Task<d_2> b() {
        return c;
    }

    /**
     * Unlike Firebase Remote Config's cache, which also writes each put container to file storage,
     * this stub only holds it in memory.
     */
    public synchronized Task<d_2> d(d_2 container) {
        c = Tasks.forResult(container);
        return c;
    }
}
