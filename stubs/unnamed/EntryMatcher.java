// Stands in for a fetch library's cache filter: an entry passes when its headers carry every
// key of the filter with the same value. A null filter passes every entry.
package unnamed;

import java.util.Iterator;

import org.json.JSONObject;

public final class EntryMatcher {
    private EntryMatcher() {
    }

    public static boolean matches(CachedEntry entry, JSONObject filter) {
        if (filter == null) {
            return true;
        }
        for (Iterator<String> keys = filter.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = entry.headers == null ? null : entry.headers.get(key);
            if (value == null || !value.toString().equals(String.valueOf(filter.opt(key)))) {
                return false;
            }
        }
        return true;
    }
}
