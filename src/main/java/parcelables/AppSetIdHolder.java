/*
 * Declares one "app_set_id" Feature at version 1, and an array holding only that Feature.
 */
package parcelables;

import com.google.android.gms.common.Feature;

public final class AppSetIdHolder {

    public static final Feature APP_SET_ID_KEY;

    public static final Feature[] ALL_KEYS;

    static {
        Feature feature = new Feature("app_set_id", 1L);
        APP_SET_ID_KEY = feature;
        ALL_KEYS = new Feature[]{feature};
    }
}
