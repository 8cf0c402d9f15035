/*
 * Robolectric shadows, each bound to its class by @Implements, that replace default host behaviour
 * for TabHost, TabHost.TabSpec and Debug. Shadows with no methods of their own leave the real
 * framework code in place, and DeviceDebug swaps in a single empty method.
 */
package com.zenvira;

import android.os.Debug;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Where Robolectric's default shadows behave unlike a device, these let the host act as a device does. */
public final class HostShadows {

    /**
     * TabHost runs its own code: the default shadows keep tabs in a list and never add their views
     * to the TabWidget, so the home screen's tab views would not exist.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /** The tab spec's own code too, so that its indicator is built. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** A device ignores stopMethodTracing() when no trace runs; the default shadow throws. */
    @Implements(Debug.class)
    public static class DeviceDebug {
        @Implementation
        protected static void stopMethodTracing() {
        }
    }

    /**
     * Only holds the nested shadow classes and is never instantiated.
     */
    private HostShadows() {
    }
}
