/*
 * A Parcelable creator that reads the fields in any order until the object's end position.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a StringIntParcel back: field 1 the name, field 2 the count; other fields are skipped. */
public final class StringIntParcelCreator implements Parcelable.Creator<StringIntParcel> {

    @Override
    public StringIntParcel createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        // The defaults stand when a field is absent: name null, count 0. A field written twice
        // keeps its last value.
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                name = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                count = SafeParcelReader.readInt(parcel, header);
            } else {
                // Unknown ids are stepped over by their stored size, so extra fields do not break
                // the read.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading did not land exactly on the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringIntParcel(name, count);
    }

    @Override
    public StringIntParcel[] newArray(int size) {
        return new StringIntParcel[size];
    }
}
