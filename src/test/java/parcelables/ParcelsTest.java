/*
 * Writes a StringIntParcel, a StringPairParcel and a third object framed by SafeParcelWriter into
 * one Parcel, then reads all three back through the CREATORs. The third object has fields 1 and 3,
 * and the pair reader must take field 1 as first, pass over field 3 and leave second null.
 */
package parcelables;

import static org.junit.Assert.*;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {
    @Test
    public void roundTrip() {
        Parcel p = Parcel.obtain();
        new StringIntParcel("id", 7).writeToParcel(p, 0);
        new StringPairParcel("a", "b").writeToParcel(p, 0);
        int h = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeString(p, 1, "c", false);
        SafeParcelWriter.writeString(p, 3, "x", false);
        SafeParcelWriter.finishObjectHeader(p, h);
        // Rewind first; all reads share the parcel's one position, so their order must match the
        // order of the writes.
        p.setDataPosition(0);
        StringIntParcel si = StringIntParcel.CREATOR.createFromParcel(p);
        StringPairParcel sp = StringPairParcel.CREATOR.createFromParcel(p);
        StringPairParcel skip = StringPairParcel.CREATOR.createFromParcel(p);
        p.recycle();
        assertEquals("id", si.name);
        assertEquals(7, si.count);
        assertEquals("a", sp.first);
        assertEquals("b", sp.second);
        assertEquals("c", skip.first);
        assertNull(skip.second);
    }
}
