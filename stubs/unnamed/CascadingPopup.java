// Stands in for the menu library's cascading popup: the menus showing, outermost first, each
// opened from an item of the one before, and the handler that runs delayed hover actions.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class CascadingPopup {
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final ArrayList showingMenus = new ArrayList();

    public void show(MenuModel menu) {
        showingMenus.add(new ShowingMenu(menu));
    }

    /** Closes this menu and every menu opened after it. */
    public void close(ShowingMenu menu) {
        int index = showingMenus.indexOf(menu);
        if (index >= 0) {
            showingMenus.subList(index, showingMenus.size()).clear();
        }
    }
}
