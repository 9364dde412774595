/*
 * Exposes services as a raw List and modules as a raw Map.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ModuleRegistry {
  List getServices();

  Map getModulesMap();
}
