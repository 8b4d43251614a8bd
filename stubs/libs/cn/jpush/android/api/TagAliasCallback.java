// Stand-in for JPush (an outside push service, not reachable here): only the members this app calls.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told, on the main thread, how setting an alias went; responseCode 0 is success.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
