// Stands in for a barcode library's parcelable value of Wi-Fi settings, read from a scanned code.
package unnamed;

import android.os.Parcelable;

public interface WifiParcel extends Parcelable {
}
