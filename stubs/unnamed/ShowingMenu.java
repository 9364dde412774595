// Stands in for the cascading popup's record of one menu on screen.
package unnamed;

public final class ShowingMenu {
    public final MenuModel menu;

    public ShowingMenu(MenuModel menu) {
        this.menu = menu;
    }
}
