/*
 * Rebuilds the pair by walking the field headers up to the object's end, accepting the fields in
 * any order.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a StringPairParcel back: fields 1 and 2 are the two strings; other fields are skipped. */
public final class StringPairParcelCreator implements Parcelable.Creator<StringPairParcel> {

    @Override
    public StringPairParcel createFromParcel(Parcel parcel) {
        // The end position read from the object header bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        // Either string stays null when its field is absent; if a field id repeats, the later
        // value wins.
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                second = SafeParcelReader.createString(parcel, header);
            } else {
                // Fields this reader does not know are skipped by their size, so the two it knows
                // are still read.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the position after the loop does not match the end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringPairParcel(first, second);
    }

    @Override
    public StringPairParcel[] newArray(int size) {
        return new StringPairParcel[size];
    }
}
