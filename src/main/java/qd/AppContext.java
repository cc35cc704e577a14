/*
 * One shared instance whose getContext returns App.getContext() on each call, keeping no context
 * of its own.
 */
package qd;

import android.content.Context;

import com.bralerix.plugin.manager.App;

/** The application context under another name. */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return App.getContext();
    }
}
