/*
 * Supplies AppSetIdInfo asynchronously as a Play services Task.
 */
package parcelables;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

public interface Fetcher {

    Task<AppSetIdInfo> fetch();
}
