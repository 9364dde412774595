// Stands in for a barcode library's parcelable value of a phone number, read from a scanned code.
package unnamed;

import android.os.Parcelable;

public interface PhoneParcel extends Parcelable {
}
