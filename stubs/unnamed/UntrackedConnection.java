// Stands in for Play services' service connections that the connection tracker does not record.
package unnamed;

import android.content.ServiceConnection;

public interface UntrackedConnection extends ServiceConnection {
}
