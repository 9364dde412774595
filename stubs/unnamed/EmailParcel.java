// Stands in for a barcode library's parcelable value of an e-mail address, read from a scanned code.
package unnamed;

import android.os.Parcelable;

public interface EmailParcel extends Parcelable {
}
