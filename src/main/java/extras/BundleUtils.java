/*
 * Packs three string extras under the keys name, key and source; a null argument is stored as a
 * null value under its key.
 */
package extras;

import android.os.Bundle;

/** The extra_bundle handed to SetupKeyboardActivity. */
public final class BundleUtils {
    public static Bundle createBundle(String source, String key, String name) {
        // The initial capacity of 3 matches the three entries added below.
        Bundle bundle = new Bundle(3);
        bundle.putString("name", name);
        bundle.putString("key", key);
        bundle.putString("source", source);
        return bundle;
    }
}
