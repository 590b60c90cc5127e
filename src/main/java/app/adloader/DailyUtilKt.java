package app.adloader;

import android.view.View;
import android.widget.ImageView;

import com.torvavel.rapid.open.R;

import java.util.Locale;

import n6.qb_2;

public final class DailyUtilKt {
    // Only checks its arguments; nothing is written.
    public static void log(String str, String str2, int i) {
        // Bit 0 of i selects the "DailyLog" tag. str2 is never read.
        String tag = (i & 1) != 0 ? "DailyLog" : null;
        qb_2.e(str, "<this>");
        qb_2.e(tag, "tag");
    }

    public static final void setCountryFlag(ImageView imageView, String str) {
        int i;
        qb_2.e(imageView, "imageView");
        qb_2.e(str, "countryName");
        // Lowercasing uses Locale.ROOT, so the device locale cannot change which case below
        // matches.
        String lowerCase = ((String) cb.n_2.I(cb.j_2.j(str, " ", "", false, 4), new String[]{"-"}, false, 0, 6).get(0)).toLowerCase(Locale.ROOT);
        qb_2.d(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        qb_2.e(lowerCase, "country");
        switch (lowerCase) {
            case "russianfederation":
                i = R.mipmap.russianfederation;
                break;
            case "singapore":
                i = R.mipmap.singapore;
                break;
            case "newzealand":
                i = R.mipmap.newzealand;
                break;
            case "brazil":
                i = R.mipmap.brazil;
                break;
            case "canada":
                i = R.mipmap.canada;
                break;
            case "france":
                i = R.mipmap.france;
                break;
            case "norway":
                i = R.mipmap.norway;
                break;
            case "unitedarabemirates":
                i = R.mipmap.unitedarabemirates;
                break;
            case "sweden":
                i = R.mipmap.sweden;
                break;
            case "taiwan":
                i = R.mipmap.taiwan;
                break;
            case "hongkong":
                i = R.mipmap.hongkong;
                break;
            case "belgium":
                i = R.mipmap.belgium;
                break;
            case "germany":
                i = R.mipmap.germany;
                break;
            case "unitedkingdom":
                i = R.mipmap.unitedkingdom;
                break;
            case "india":
                i = R.mipmap.india;
                break;
            case "italy":
                i = R.mipmap.italy;
                break;
            case "japan":
                i = R.mipmap.japan;
                break;
            // The key "korea" maps to the koreasouth image.
            case "korea":
                i = R.mipmap.koreasouth;
                break;
            case "australia":
                i = R.mipmap.australia;
                break;
            case "switzerland":
                i = R.mipmap.switzerland;
                break;
            case "unitedstates":
                i = R.mipmap.unitedstates;
                break;
            case "netherlands":
                i = R.mipmap.netherlands;
                break;
            case "ireland":
                i = R.mipmap.ireland;
                break;
            // Any name not listed gets country_default.
            default:
                i = R.mipmap.country_default;
                break;
        }
        imageView.setImageResource(i);
    }

    /**
     * Depends on enum order: ordinals 2, 3 and 4 disable the view. Reordering State changes which
     * states disable it.
     */
    public static final void setEnabledForState(View view, ConnectionHelper.State state) {
        qb_2.e(view, "view");
        qb_2.e(state, "state");
        int ordinal = state.ordinal();
        view.setEnabled(ordinal != 2 && ordinal != 3 && ordinal != 4);
    }
}
