// Stands in for a barcode library's parcelable value of an SMS message, read from a scanned code.
package unnamed;

import android.os.Parcelable;

public interface SmsParcel extends Parcelable {
}
