/*
 * Static holder of one Context: getContext returns null until setContext is first called, and each
 * call replaces the stored value.
 */
package app;

import android.content.Context;

/**
 * Hands the application Context to code that has none of its own; set by BaseApplication.
 */
public class ContextProvider {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
