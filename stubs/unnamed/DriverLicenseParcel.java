// Stands in for a barcode library's parcelable value of a driver's license, read from a scanned code.
package unnamed;

import android.os.Parcelable;

public interface DriverLicenseParcel extends Parcelable {
}
