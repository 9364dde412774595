// Stands in for protobuf-lite's generated message base: the default instance of each message class
// is registered here, and a message answers the library's method ids through dispatchMethod.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseProtoMessage {
    public static final Map<Class, BaseProtoMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefault(Class type, BaseProtoMessage defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public abstract Object dispatchMethod(int methodId, BaseProtoMessage receiver);
}
