/*
 * Round-trips a ScanResultParcel through an Android Parcel under Robolectric: write, rewind, read
 * back with CREATOR, then compare fields. Link is a minimal UrlParcel whose only state is one
 * string, which its CREATOR reads in the same order it was written.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandaloneParcelTest {

    public static final class Link implements UrlParcel {
        public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
            public Link createFromParcel(Parcel in) {
                return new Link(in.readString());
            }

            public Link[] newArray(int size) {
                return new Link[size];
            }
        };
        final String url;

        Link(String url) {
            this.url = url;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeString(url);
        }
    }

    @Test
    public void scanResultParcelIsReadBackByItsCreator() {
        // Most optional fields are null; only the url slot gets a Link, so a nested parcelable is
        // also exercised.
        ScanResultParcel written = new ScanResultParcel(256, "raw", null, new byte[]{1, 2}, new Point[]{new Point(1, 2), new Point(3, 4)}, 8,
                null, null, null, null, new Link("https://example.org"), null, null, null, null);
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        // The position must be rewound to 0 before reading, or the read would start past the
        // written data.
        parcel.setDataPosition(0);
        ScanResultParcel read = ScanResultParcel.CREATOR.createFromParcel(parcel);
        assertEquals(256, read.format);
        assertEquals("raw", read.rawValue);
        assertNull(read.displayValue);
        assertArrayEquals(new byte[]{1, 2}, read.rawBytes);
        assertArrayEquals(new Point[]{new Point(1, 2), new Point(3, 4)}, read.cornerPoints);
        assertEquals(8, read.valueType);
        assertEquals("https://example.org", ((Link) read.url).url);
        assertNull(read.email);
        // recycle returns the parcel to the pool once the assertions are done.
        parcel.recycle();
    }
}
