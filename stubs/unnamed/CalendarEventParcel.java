// Stands in for a barcode library's parcelable value of a calendar event, read from a scanned code.
package unnamed;

import android.os.Parcelable;

public interface CalendarEventParcel extends Parcelable {
}
