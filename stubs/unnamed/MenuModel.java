// Stands in for the menu library's menu, the model behind one popup.
package unnamed;

public class MenuModel {
}
