// Stands in for a barcode library's parcelable value of a geographic point, read from a scanned code.
package unnamed;

import android.os.Parcelable;

public interface GeoPointParcel extends Parcelable {
}
