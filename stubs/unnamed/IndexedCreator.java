// Stands in for a play-services generated parcelable creator. Only kind 9 is passed: it reads a
// ScanResultParcel back from the form ParcelWriter gives it, skipping fields it does not know.
package unnamed;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public final class IndexedCreator implements Parcelable.Creator {

    public IndexedCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        ClassLoader loader = ScanResultParcel.class.getClassLoader();
        // The object header's mark is not checked here, unlike play-services' SafeParcelReader,
        // which throws a ParseException on a wrong mark.
        int end = ParcelWriter.readSize(parcel, parcel.readInt());
        end += parcel.dataPosition();
        int format = 0;
        int valueType = 0;
        String rawValue = null;
        String displayValue = null;
        byte[] rawBytes = null;
        Point[] cornerPoints = null;
        Parcelable[] nested = new Parcelable[16];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int next = ParcelWriter.readSize(parcel, header);
            next += parcel.dataPosition();
            int id = header & 0xFFFF;
            if (id == 1) {
                format = parcel.readInt();
            } else if (id == 2) {
                rawValue = parcel.readString();
            } else if (id == 3) {
                displayValue = parcel.readString();
            } else if (id == 4) {
                rawBytes = parcel.createByteArray();
            } else if (id == 5) {
                cornerPoints = parcel.createTypedArray(Point.CREATOR);
            } else if (id == 6) {
                valueType = parcel.readInt();
            } else if (id >= 7 && id <= 15) {
                nested[id] = parcel.readParcelable(loader);
            }
            parcel.setDataPosition(next);
        }
        // This jumps to end even after an overread, where SafeParcelReader throws a ParseException
        // instead.
        parcel.setDataPosition(end);
        return new ScanResultParcel(format, rawValue, displayValue, rawBytes, cornerPoints, valueType,
                (EmailParcel) nested[7], (PhoneParcel) nested[8], (SmsParcel) nested[9], (WifiParcel) nested[10],
                (UrlParcel) nested[11], (GeoPointParcel) nested[12], (CalendarEventParcel) nested[13],
                (ContactInfoParcel) nested[14], (DriverLicenseParcel) nested[15]);
    }

    @Override
    public Object[] newArray(int size) {
        return new ScanResultParcel[size];
    }
}
