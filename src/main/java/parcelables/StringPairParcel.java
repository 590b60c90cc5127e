/*
 * Writes two strings as a safe-parcel object under field ids 1 and 2 between a begin and finish
 * header call. Reading back is handled by CREATOR.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringPairParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<StringPairParcel> CREATOR = new StringPairParcelCreator();

    public final String first;

    public final String second;

    public StringPairParcel(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The incoming flags are not used; the parameter is reused to hold the header position
        // that finishObjectHeader needs.
        flags = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, this.first, false);
        // A null second string writes no field 2, since writeNull is false.
        SafeParcelWriter.writeString(dest, 2, this.second, false);
        SafeParcelWriter.finishObjectHeader(dest, flags);
    }
}
