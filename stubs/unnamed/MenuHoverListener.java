// Stands in for the menu library's listener of pointer hovers over menu items.
package unnamed;

import android.view.MenuItem;

public interface MenuHoverListener {
    void onItemHoverEnter(MenuModel menu, MenuItemModel item);

    void onItemHoverExit(MenuModel menu, MenuItem item);
}
