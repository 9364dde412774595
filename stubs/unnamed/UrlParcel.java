// Stands in for a barcode library's parcelable value of a URL bookmark, read from a scanned code.
package unnamed;

import android.os.Parcelable;

public interface UrlParcel extends Parcelable {
}
