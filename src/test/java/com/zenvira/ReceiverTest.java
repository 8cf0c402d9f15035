/*
 * Sends system broadcasts to the running app and checks what its receivers do. Events are logged
 * in AppCache's in-memory list and the ourevents preference, and uploads arrive in the market
 * server's events list. Because that list keeps entries from earlier tests, tests compare counts
 * before and after. Package broadcasts are delivered by hand to ApkAction, and downloadedApk first
 * seeds the download table, the apk file and an installed package so the receiver has something to
 * act on. Each test calls AppStart.home first, so the app and its receivers are running.
 */
package com.zenvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.zenvira.activity.broadcast.ApkAction;
import com.zenvira.application.MkApplication;
import com.zenvira.model.OurEventInfo;
import com.zenvira.service.DownloadDao;
import com.zenvira.util.StorageHelper;
import com.zenvira.util2.AppCache;
import com.zenvira.util2.ApiUrls2;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The system broadcasts the app listens to: the home key, network changes, packages added and removed. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {

    @BeforeClass
    public static void startServer() {
        Market.start();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void homeKey(String reason) {
        // The reason extra decides the path: homekey makes the app upload its events, while other
        // values only log a stop.
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null tag matches any tag for that event name.
     */
    static boolean logged(String eventName, String tag) {
        for (OurEventInfo e : AppCache.getEventList()) {
            if (eventName.equals(e.getEventname()) && (tag == null || tag.equals(e.getTag()))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void homeKeyUploadsTheSavedEvents() {
        AppStart.home();
        // The server keeps events from every earlier test, so the count is taken first and only
        // the new tail is inspected.
        int before = Market.start().events().size();
        homeKey("homekey");
        Market.await(() -> Market.start().events().size() > before);
        // The new entries are turned into JSON text, and matching the quoted field text checks
        // both the event name and the tag.
        String stored = Market.start().events().subList(before, Market.start().events().size()).toString();
        assertTrue(stored, stored.contains("\"eventname\":\"startapp\""));
        assertTrue(stored, stored.contains("\"tag\":\"homekey\""));
        // After the upload, both the in-memory list and its preference copy are empty.
        assertTrue(AppCache.getEventList().isEmpty());
        assertEquals("", MkApplication.getInstance().getPreference().getString("ourevents"));
    }

    @Test
    public void otherDialogClosesOnlyLogTheStop() {
        AppStart.home();
        int before = Market.start().events().size();
        homeKey("dream");
        // A reason other than homekey logs extremelystopApp with that reason as its tag, leaves
        // the preference empty and sends nothing to the server.
        assertTrue(logged("extremelystopApp", "dream"));
        assertEquals("", MkApplication.getInstance().getPreference().getString("ourevents"));
        assertEquals(before, Market.start().events().size());
    }

    @Test
    public void networkChangeLogsTheLookedUpAddress() {
        AppStart.home();
        // Startup logs a networkInfo event of its own. Waiting for it and then clearing the list
        // keeps that event from being read as the change event.
        Market.await(() -> logged("networkInfo", null));
        AppCache.getEventList().clear();
        // The shadow network is switched to Wi-Fi before the change broadcast, so the receiver
        // reads that type.
        SettingsTest.network(ConnectivityManager.TYPE_WIFI);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Market.await(() -> logged("networkInfo", null));
        OurEventInfo info = AppCache.getEventList().get(0);
        assertEquals("wifi", info.getNetwork());
        // The ip is the loopback address the server sees, and the address text is what the lookup
        // returns for it in this setup.
        assertEquals("127.0.0.1", info.getIp());
        assertEquals("本机地址;;", info.getAddress());
    }

    static File downloadedApk(String pkg, String name) throws Exception {
        // The download row links the package to a display name, and the apk file path is built
        // from that name; the test expects the receiver to find the file through both.
        DownloadDao.getInstance(app()).insertDownloadConfig(ApiUrls2.fileBaseUrl + "apk/" + pkg + ".apk", "", pkg, name, "310000");
        File apk = new File(StorageHelper.getInstance().getPath() + "MarketFileMine" + File.separator + name + ".apk");
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Adding the package to the shadow package manager makes it appear installed.
        shadowOf(app().getPackageManager()).installPackage(info);
        return apk;
    }

    /**
     * The system delivers package broadcasts (data "package:<name>") to the manifest's ApkAction; Robolectric
     * registers manifest receivers with their actions only, so an intent with data would miss it.
     */
    static void packageBroadcast(String action, String pkg) {
        Intent intent = new Intent(action, Uri.parse("package:" + pkg));
        // onReceive is called directly on every registered ApkAction, with the context it was
        // registered under.
        for (ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof ApkAction) {
                w.broadcastReceiver.onReceive(w.context, intent);
            }
        }
        // Idling runs anything the receiver posted, such as its toast and the refresh broadcast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<Intent> refreshes() {
        List<Intent> out = new java.util.ArrayList<>();
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            // Only broadcasts with the intent.refeash action are kept; getBroadcastIntents returns
            // every broadcast sent so far in this test.
            if ("intent.refeash".equals(i.getAction())) {
                out.add(i);
            }
        }
        return out;
    }

    @Test
    public void installedAppsApkIsCleanedWhenTheSettingAsks() throws Exception {
        AppStart.home();
        // commit writes the clean flag now, before the broadcast, so the receiver reads true.
        MkApplication.getInstance().getPrefs().putBoolean("clean", true);
        MkApplication.getInstance().getPrefs().commit();
        File apk = downloadedApk("com.lumen.notes", "灵感笔记");
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.lumen.notes");
        assertFalse(apk.exists());
        assertEquals("灵感笔记的APK包已删除", SettingsTest.toast());
        // An empty name shows that the download row for the package was deleted.
        assertEquals("", DownloadDao.getInstance(app()).queryConfigName("com.lumen.notes"));
        assertEquals("com.lumen.notes", refreshes().get(0).getStringExtra("packagename"));
    }

    @Test
    public void apkStaysWithoutTheSettingAndRemovalRefreshes() throws Exception {
        AppStart.home();
        File apk = downloadedApk("com.lumen.filebox", "文件盒子");
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.lumen.filebox");
        assertTrue(apk.exists());
        assertTrue(refreshes().isEmpty());

        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.lumen.filebox");
        assertEquals("com.lumen.filebox", refreshes().get(0).getStringExtra("packagename"));
        // The seeded download row is removed, so it does not stay in the table.
        DownloadDao.getInstance(app()).deleteDownloadConfig("", "com.lumen.filebox");
    }
}
