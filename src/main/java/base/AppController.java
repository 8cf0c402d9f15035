/*
 * Holds the shared MkPreference and turns user decisions into stored flags; it is built by
 * BaseApplication.getAppController, since the constructor is package-private.
 */
package base;

import com.zenvira.util.MkPreference;

/**
 * App-wide reactions to the user's choices.
 */
public class AppController {
    private final MkPreference preference;

    AppController(MkPreference preference) {
        this.preference = preference;
    }

    /**
     * The user declined the self-update popup: the home screen's second check of the same day
     * (BaseLoadThread, guarded by "timemarksee") is skipped, so the popup does not return today.
     */
    public void onUpdateDismissed() {
        // commit writes the flag at once, so it holds even if the process ends right after the
        // popup closes.
        preference.putBoolean("timemarksee", false).commit();
    }
}
