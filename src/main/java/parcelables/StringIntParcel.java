/*
 * Writes a name and an int count as a safe-parcel object with field ids 1 and 2. The object header
 * is opened first, and its size is filled in after both fields. Reading back goes through CREATOR.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringIntParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<StringIntParcel> CREATOR = new StringIntParcelCreator();

    public final String name;

    public final int count;

    public StringIntParcel(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null name writes no field 1 at all rather than a null marker.
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        int count = this.count;
        // Field 2 header: size 4 in the upper 16 bits, field id 2 in the lower ones; then the value.
        parcel.writeInt(262146);
        parcel.writeInt(count);
        // Must come after every field, because it records the object's total size at the header
        // position.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
