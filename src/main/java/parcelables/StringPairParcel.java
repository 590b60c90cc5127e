package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import parcelwriter.ParcelWriter;
import safeparcel.SafeParcelableBase;

public final class StringPairParcel extends SafeParcelableBase {

    public static final Parcelable.Creator<StringPairParcel> CREATOR = new StringPairParcelCreator();

    public final String first;

    public final String second;

    public StringPairParcel(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // flags now holds beginHeader's result. finishHeader needs that value, so the two calls
        // must enclose every field write.
        flags = ParcelWriter.beginHeader(dest, 20293);
        // Field ids 1 and 2 must match those the creator reads.
        ParcelWriter.writeString(dest, 1, this.first, false);
        ParcelWriter.writeString(dest, 2, this.second, false);
        ParcelWriter.finishHeader(dest, flags);
    }
}
