// Stands in for the cascading popup's delayed hover action (kind 0, the only kind passed): closes
// the menu showing after the hovered one, then opens the hovered item's sub-menu if it is enabled.
package unnamed;

public final class HoverRunnable implements Runnable {
    private final ObjectAdapter owner;
    private final ShowingMenu next;
    private final MenuItemModel item;

    public HoverRunnable(ObjectAdapter owner, ShowingMenu next, MenuItemModel item, MenuModel menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
    }

    @Override
    public void run() {
        CascadingPopup popup = (CascadingPopup) owner.target;
        if (next != null) {
            popup.close(next);
        }
        if (item.enabled && item.subMenu != null) {
            popup.show(item.subMenu);
        }
    }
}
