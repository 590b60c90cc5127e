package parcelables;

import tasks.Task;

public interface Fetcher {

    /**
     * Returns a Task that completes with a FetchResult.
     */
    Task<FetchResult> fetch();
}
