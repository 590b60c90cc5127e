/*
 * Holds small helpers. log checks its arguments, setCountryFlag maps a server label to a flag
 * drawable, and setEnabledForState turns a view on or off according to the ordinal of a
 * ConnectionHelper.LinkState.
 */
package app.adloader;

import android.view.View;
import android.widget.ImageView;

import com.torvavel.rapid.open.R;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DailyUtilKt {
    // Only checks its arguments; nothing is written.
    public static void log(String str, String str2, int i) {
        // Bit 0 of i selects the default "DailyLog" tag; otherwise str2 is the tag.
        String tag = (i & 1) != 0 ? "DailyLog" : str2;
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(tag, "tag");
    }

    public static final void setCountryFlag(ImageView imageView, String str) {
        int i;
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        if (str == null) {
            // The bindings pass null while no server name is known: show the default flag.
            imageView.setImageResource(R.mipmap.country_default);
            return;
        }
        // Removes every space, keeps the text before the first '-', then lowercases with
        // Locale.ROOT so the device locale cannot change letters. Example: "United States-2"
        // becomes "UnitedStates-2", then "UnitedStates", then "unitedstates".
        String lowerCase = ((String) StringsKt.split(StringsKt.replace(str, " ", "", false), new String[]{"-"}, false, 0).get(0)).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        Intrinsics.checkNotNullParameter(lowerCase, "country");
        // Only these exact normalized names get their own flag. Any other name falls to
        // country_default, including the empty string produced by a label that starts with '-'.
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
            // Only the exact name "korea" reaches the koreasouth drawable. A label such as "Korea
            // South" normalizes to "koreasouth" and gets the default flag.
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
            default:
                // Unknown countries still get an image, so the ImageView is never left showing a
                // previous flag.
                i = R.mipmap.country_default;
                break;
        }
        imageView.setImageResource(i);
    }

    public static final void setEnabledForState(View view, ConnectionHelper.LinkState state) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (state == null) {
            // The bindings pass null before a link state is set: the view stays enabled.
            view.setEnabled(true);
            return;
        }
        // Ordinals 2, 3 and 4 disable the view and all others enable it. Reordering or inserting
        // LinkState constants therefore changes which states disable it.
        int ordinal = state.ordinal();
        view.setEnabled(ordinal != 2 && ordinal != 3 && ordinal != 4);
    }
}
