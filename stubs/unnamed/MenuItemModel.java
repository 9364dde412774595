// Stands in for the menu library's menu item: whether it is enabled and the sub-menu it opens, if
// any.
package unnamed;

public class MenuItemModel {
    public final boolean enabled;
    public final MenuModel subMenu;

    public MenuItemModel(boolean enabled, MenuModel subMenu) {
        this.enabled = enabled;
        this.subMenu = subMenu;
    }
}
