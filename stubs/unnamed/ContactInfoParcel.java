// Stands in for a barcode library's parcelable value of contact details, read from a scanned code.
package unnamed;

import android.os.Parcelable;

public interface ContactInfoParcel extends Parcelable {
}
