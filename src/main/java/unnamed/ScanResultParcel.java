/*
 * Immutable holder for a decoded value: format and type codes, raw and display text, raw bytes,
 * corner points, and optional typed detail objects. It writes these into a Parcel as one framed
 * object whose fields carry ids 1 to 15.
 */
package unnamed;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public final class ScanResultParcel extends ParcelableBase {

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ScanResultParcel> CREATOR = new IndexedCreator(9);
    public final int format;
    public final String rawValue;
    public final String displayValue;
    public final byte[] rawBytes;
    public final Point[] cornerPoints;
    public final int valueType;
    public final EmailParcel email;
    public final PhoneParcel phone;
    public final SmsParcel sms;
    public final WifiParcel wifi;
    public final UrlParcel url;
    public final GeoPointParcel geoPoint;
    public final CalendarEventParcel calendarEvent;
    public final ContactInfoParcel contactInfo;
    public final DriverLicenseParcel driverLicense;

    /**
     * Arrays and detail objects are stored by reference, not copied, so the final fields do not
     * stop their contents from changing.
     */
    public ScanResultParcel(int format, String rawValue, String displayValue, byte[] rawBytes, Point[] cornerPoints, int valueType, EmailParcel email, PhoneParcel phone, SmsParcel sms, WifiParcel wifi, UrlParcel url, GeoPointParcel geoPoint, CalendarEventParcel calendarEvent, ContactInfoParcel contactInfo, DriverLicenseParcel driverLicense) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.rawBytes = rawBytes;
        this.cornerPoints = cornerPoints;
        this.valueType = valueType;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.wifi = wifi;
        this.url = url;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
        this.contactInfo = contactInfo;
        this.driverLicense = driverLicense;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns the start position that endObject needs to close the frame, so every
        // field must be written between those two calls.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // An int is written as a header carrying its field id and size 4, followed by the raw
        // value. The other helpers write their own headers, and each field keeps its own id.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.format);
        ParcelWriter.writeString(parcel, 2, this.rawValue);
        ParcelWriter.writeString(parcel, 3, this.displayValue);
        ParcelWriter.writeByteArray(parcel, 4, this.rawBytes);
        ParcelWriter.writeTypedArray(parcel, 5, this.cornerPoints, flags);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.valueType);
        ParcelWriter.writeParcelable(parcel, 7, this.email, flags);
        ParcelWriter.writeParcelable(parcel, 8, this.phone, flags);
        ParcelWriter.writeParcelable(parcel, 9, this.sms, flags);
        ParcelWriter.writeParcelable(parcel, 10, this.wifi, flags);
        ParcelWriter.writeParcelable(parcel, 11, this.url, flags);
        ParcelWriter.writeParcelable(parcel, 12, this.geoPoint, flags);
        ParcelWriter.writeParcelable(parcel, 13, this.calendarEvent, flags);
        ParcelWriter.writeParcelable(parcel, 14, this.contactInfo, flags);
        ParcelWriter.writeParcelable(parcel, 15, this.driverLicense, flags);
        ParcelWriter.endObject(parcel, start);
    }
}
