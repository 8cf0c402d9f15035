package com.zenvira;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.zenvira.activity.GuideActivity;
import com.zenvira.activity.homeactivity.BaseHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: starts the app from its launcher and follows the activities the app itself starts. */
public final class AppStart {

    /** The launcher activity, created from the manifest's launcher intent. */
    public static GuideActivity launcher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenvira");
        return Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
    }

    /** First run: the guide's last page, "go", then the home screen the app starts. */
    public static BaseHomeActivity home() {
        Market.start();
        GuideActivity guide = launcher();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.go).performClick();
        return (BaseHomeActivity) next(guide);
    }

    /** Creates and shows the activity that the given one started last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private AppStart() {
    }
}
