package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the JPush SDK (not served by any registry; the push service is not rebuilt): it
 * keeps and logs the alias and tags that the app gives it.
 */
public class JPushInterface {
    private static String alias = "";
    private static Set<String> tags = new HashSet<>();

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.i("JPush", "setAlias #" + sequence + " " + alias);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags = new HashSet<>(tags);
        Log.i("JPush", "setTags #" + sequence + " " + tags);
    }

    /** The alias the service was last given. */
    public static String getAlias() {
        return alias;
    }

    /** The tags the service was last given. */
    public static Set<String> getTags() {
        return tags;
    }
}
