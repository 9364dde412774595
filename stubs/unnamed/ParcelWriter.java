// Stands in for a play-services safe-parcel writer: an object is a header (id 20293) and a size,
// then its fields, each a header of field id and byte size followed by the value. Null fields are
// left out. A header is (size << 16 | id), or (0xFFFF0000 | id) followed by the size as an int.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    /** The size of the field whose header was just read. */
    public static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    public static int beginObject(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void endObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = beginObject(parcel, id);
            parcel.writeString(value);
            endObject(parcel, start);
        }
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value) {
        if (value != null) {
            int start = beginObject(parcel, id);
            parcel.writeByteArray(value);
            endObject(parcel, start);
        }
    }

    public static void writeTypedArray(Parcel parcel, int id, Parcelable[] value, int flags) {
        if (value != null) {
            int start = beginObject(parcel, id);
            parcel.writeTypedArray(value, flags);
            endObject(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginObject(parcel, id);
            parcel.writeParcelable(value, flags);
            endObject(parcel, start);
        }
    }
}
