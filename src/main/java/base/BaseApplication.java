/*
 * Application subclass that publishes itself to ContextProvider at start and hands out shared
 * services, each made lazily on first use under the instance lock: one MkPreference, one Volley
 * RequestQueue, the image loader, and one AppController built on that same MkPreference. The five
 * preference accessors all return getPrefs(), so they share one store and one staged editor.
 */
package base;

import android.app.Application;

import app.ContextProvider;
import imageloader.ImageLoader2;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenvira.util.MkPreference;

/**
 * Base of the application class: the one preferences store (under several accessor names),
 * the Volley queue, the image loader and the app controller.
 */
public class BaseApplication extends Application {
    private MkPreference preference;
    private RequestQueue requestQueue;
    private AppController appController;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code without a Context can use ContextProvider from here on.
        ContextProvider.setContext(this);
        // Called for its side effect: the image loader is configured with the library's defaults
        // at start.
        getImageLoader();
    }

    public synchronized MkPreference getPrefs() {
        if (preference == null) {
            preference = new MkPreference(this);
        }
        return preference;
    }

    public MkPreference getPreferences() {
        return getPrefs();
    }

    public MkPreference getPreference() {
        return getPrefs();
    }

    public MkPreference getSettings() {
        return getPrefs();
    }

    public MkPreference getConfig() {
        return getPrefs();
    }

    public MkPreference getDataStore() {
        return getPrefs();
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public synchronized ImageLoader2 getImageLoader() {
        // init runs only once per process; later calls just return the wrapper.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        return ImageLoader2.getInstance();
    }

    public synchronized AppController getAppController() {
        if (appController == null) {
            appController = new AppController(getPrefs());
        }
        return appController;
    }
}
