/*
 * Robolectric tests of the update list and its ignore list, the uninstall list and the APK files
 * screen, against the market server. Apps are installed into the shadow package manager with
 * chosen version codes, then the home screen starts, sends them to the server, and announces the
 * newer versions. The rowNamed helpers find a list row by its shown name after the looper has run,
 * and startedDownload reads the APK URL of the next service start. IgnoredAppStore and
 * ProgressBtnUtils.isVersionLower are also tested directly with worked inputs.
 */
package com.zenvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zenvira.activity.broadcast.ApkAction;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.activity.settingactivity.AllApksActivity;
import com.zenvira.activity.settingactivity.IngoreApkActivity;
import com.zenvira.activity.settingactivity.UninstallActivity;
import com.zenvira.activity.settingactivity.UpdateApkAcitvity;
import com.zenvira.application.MkApplication;
import com.zenvira.model.AppInfos;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.util.IgnoredAppStore;
import com.zenvira.util2.ProgressBtnUtils;
import com.zenvira.view.TopTitleLayout;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** App updates and the ignore list, the uninstall list and the APK files screen, against the market server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Before
    public void freshInstall() throws Exception {
        // Each test starts from DownloadTest's fresh install state, so ignored apps and files from
        // one test do not affect another.
        DownloadTest.freshInstall();
    }

    /** An app the user installed (not a system app). */
    static void install(String pkg, String label, int versionCode, String versionName) {
        // The info carries the label and version that the update and uninstall lists show and send
        // to the server.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // The shadow package manager lists the package as installed from now on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The home screen's "我的" tab, then the entry with the given id; returns the screen it opens. */
    static Activity openFromMine(BaseHomeActivity home, int entry) {
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        // Child tab 3 is the 我的 tab; idling lets its entries exist before the click.
        tabs.getChildTabViewAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(entry).performClick();
        // Returns the screen that the entry click started.
        return AppStart.next(home);
    }

    @Test
    public void newerVersionsAreListedAndIgnoringMovesOneToTheIgnoredList() throws Exception {
        install("com.lumen.notes", "灵感笔记", 300, "3.0.0");
        install("com.lumen.filebox", "文件盒子", 180, "1.8.0");
        install("com.tidewave.video", "潮汐视频", 390, "3.9.0");
        BaseHomeActivity home = AppStart.home();
        // the installed apps went to the server, and the newer versions are announced once
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 2 is the update notice, posted once the server has answered.
        Market.await(() -> shadowOf(notifications).getNotification(2) != null);
        Notification notice = shadowOf(notifications).getNotification(2);
        assertEquals("2款应用推荐更新", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The two app names may come in either order.
        assertTrue(notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString().matches("灵感笔记,潮汐视频|潮汐视频,灵感笔记"));

        UpdateApkAcitvity updates = (UpdateApkAcitvity) openFromMine(home, R.id.manager);
        RecyclerView list = updates.findViewById(R.id.rv);
        Market.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        TopTitleLayout title = updates.findViewById(R.id.toptitle);
        TextView updateAll = updates.findViewById(R.id.updateall);
        // Two of the three installed apps have newer versions, and 文件盒子 is not listed.
        assertEquals("应用更新(2)", title.getTxt_left_city().getText().toString());
        assertEquals("全部更新1.71M", updateAll.getText().toString());

        // Ignoring 潮汐视频 leaves one row and lowers the total from 1.71M to 0.30M, so 潮汐视频's update
        // accounts for 1.41M.
        rowNamed(list, "潮汐视频").findViewById(R.id.ignoreLayout).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        rowNamed(list, "灵感笔记");
        assertEquals("全部更新0.30M", updateAll.getText().toString());
        assertTrue(IgnoredAppStore.isIgnored("com.tidewave.video"));

        // The title's right side opens a popup whose 已忽略 entry shows the ignored count.
        title.getRightlayout().performClick();
        TextView ignoredEntry = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.hasforgive);
        assertEquals("已忽略(1)", ignoredEntry.getText().toString());
        ignoredEntry.performClick();
        // The ignored list is started for a result, and the test builds it from that same intent.
        ShadowActivity.IntentForResult opened = shadowOf(updates).getNextStartedActivityForResult();
        IngoreApkActivity ignored = Robolectric.buildActivity(IngoreApkActivity.class, opened.intent).setup().get();
        RecyclerView ignoredList = ignored.findViewById(R.id.rv);
        assertEquals(1, ignoredList.getAdapter().getItemCount());

        // un-ignore: tapping the row's "取消忽略" takes it out of the store, back returns to the update list
        TextView unignore = rowNamed(ignoredList, "潮汐视频").findViewById(R.id.stutas);
        assertEquals("取消忽略", unignore.getText().toString());
        unignore.performClick();
        // Cancelling the ignore takes the row out of the ignored list and out of IgnoredAppStore.
        assertEquals(0, ignoredList.getAdapter().getItemCount());
        ((TopTitleLayout) ignored.findViewById(R.id.toptitle)).findViewById(R.id.lefttab).performClick();
        assertTrue(ignored.isFinishing());
        // The ignored screen's result is delivered by hand; on receiving it the update list
        // reloads both apps.
        shadowOf(updates).receiveResult(opened.intent, shadowOf(ignored).getResultCode(), null);
        assertEquals(2, list.getAdapter().getItemCount());

        // update one, then update all: each starts the download of the newer version
        rowNamed(list, "灵感笔记").findViewById(R.id.stutas).performClick();
        // A single row's update starts the download service for that app's newer APK.
        assertEquals("http://f.market.example/apk/com.lumen.notes.apk", startedDownload(updates));
        // DownloadTest.tap clicks updateAll, which asks for confirmation first.
        DownloadTest.tap(updateAll);
        assertEquals("将更新所有应用，确定更新?", ((TextView) updates.findViewById(R.id.content)).getText().toString());
        updates.findViewById(R.id.btnok).performClick();
        // Update-all starts one service per listed app; each startedDownload call consumes one
        // start, in whatever order they came.
        List<String> all = Arrays.asList(startedDownload(updates), startedDownload(updates));
        assertTrue(all.contains("http://f.market.example/apk/com.lumen.notes.apk"));
        assertTrue(all.contains("http://f.market.example/apk/com.tidewave.video.apk"));
    }

    @Test
    public void anIgnoredAppThatIsAlreadyCurrentTakesNothingOffTheUpdateCount() throws Exception {
        // 潮汐视频 is installed at 400 and also stored as ignored, so the server has no update for it.
        install("com.lumen.notes", "灵感笔记", 300, "3.0.0");
        install("com.tidewave.video", "潮汐视频", 400, "4.0.0");
        AppInfos updatedSince = new AppInfos();
        updatedSince.setPackagename("com.tidewave.video");
        updatedSince.setApkurl("http://f.market.example/apk/com.tidewave.video.apk");
        IgnoredAppStore.addIgnoredApp(updatedSince);
        BaseHomeActivity home = AppStart.home();
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Market.await(() -> shadowOf(notifications).getNotification(2) != null);
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = home.findViewById(R.id.updatecount);
        assertEquals(View.VISIBLE, count.getVisibility());
        // Only 灵感笔记 remains newer, and the ignored but current app takes nothing off the count,
        // which reads 1.
        assertEquals("1", count.getText().toString());
    }

    static String startedDownload(Activity activity) {
        // The service intent carries a DownloadAppInfo under "appInfo"; only its APK URL is
        // returned.
        return ((DownloadAppInfo) shadowOf(activity).getNextStartedService().getSerializableExtra("appInfo")).getApkUrl();
    }

    static View rowNamed(RecyclerView list, String name) {
        // Idling 100 ms lets the RecyclerView bind its holders before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; ; i++) {
            // The loop has no bound: if no row shows the name, a position without a holder throws
            // here.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) row.findViewById(R.id.apkname)).getText().toString())) {
                return row;
            }
        }
    }


    @Test
    public void versionsCompareNumberByNumber() {
        // Parts compare as numbers, so 9 < 10 makes 1.9.0 lower even though "1.9.0" sorts after
        // "1.10.0" as text.
        assertTrue(ProgressBtnUtils.isVersionLower("1.9.0", "1.10.0"));
        // A missing third part counts as lower, so 3.2 is below 3.2.1.
        assertTrue(ProgressBtnUtils.isVersionLower("3.2", "3.2.1"));
        // A prefix and a suffix do not stop the comparison: v2.0-beta is lower than 2.1.
        assertTrue(ProgressBtnUtils.isVersionLower("v2.0-beta", "2.1"));
        assertFalse(ProgressBtnUtils.isVersionLower("3.2.1", "3.2.1"));
        assertFalse(ProgressBtnUtils.isVersionLower("2.0", "1.9.9"));
        // An empty version is not treated as lower than 1.0.
        assertFalse(ProgressBtnUtils.isVersionLower("", "1.0"));
    }

    /**
     * Builds a minimal update entry whose name and APK URL derive from the package, for the store
     * tests.
     */
    static AppInfos update(String pkg) {
        AppInfos info = new AppInfos();
        info.setPackagename(pkg);
        info.setName(pkg);
        info.setApkurl("http://f.market.example/apk/" + pkg + ".apk");
        return info;
    }

    @Test
    public void ignoreStoreKeepsOnePerPackageAndFiltersTheList() {
        // Before anything is added, the store returns null, not an empty list.
        assertNull(IgnoredAppStore.getIgnoredApps());
        IgnoredAppStore.addIgnoredApp(update("com.a"));
        // Adding com.a a second time keeps one entry, so the count is 2 after com.b.
        IgnoredAppStore.addIgnoredApp(update("com.a"));
        IgnoredAppStore.addIgnoredApp(update("com.b"));
        assertEquals(2, IgnoredAppStore.getIgnoredCount());
        // Filtering removes com.a and com.b from the three given entries and keeps only com.c.
        List<AppInfos> shown = IgnoredAppStore.filterIgnored(Arrays.asList(update("com.a"), update("com.c"), update("com.b")));
        assertEquals(1, shown.size());
        assertEquals("com.c", shown.get(0).getPackagename());

        // Removing com.a leaves com.b, so the count drops to 1.
        IgnoredAppStore.removeIgnoredApp("com.a");
        assertFalse(IgnoredAppStore.isIgnored("com.a"));
        assertTrue(IgnoredAppStore.isIgnored("com.b"));
        assertEquals(1, IgnoredAppStore.getIgnoredCount());
    }
    @Test
    public void apkScreenFindsTwoFilesInTheDownloadFolderAndDeletesOne() throws Exception {
        BaseHomeActivity home = AppStart.home();
        // The download folder is read from the config value filepath and created if it is missing.
        File dir = new File(MkApplication.getInstance().getConfig().getValue("filepath"));
        dir.mkdirs();
        File video = new File(dir, "潮汐视频.apk");
        File files = new File(dir, "文件盒子.apk");
        Files.write(video.toPath(), DownloadTest.fetch("http://f.market.example/apk/com.tidewave.video.apk"));
        Files.write(files.toPath(), DownloadTest.fetch("http://f.market.example/apk/com.lumen.filebox.apk"));
        // the device's package parser reads the archives
        archive(video, "com.tidewave.video");
        archive(files, "com.lumen.filebox");

        AllApksActivity apks = (AllApksActivity) openFromMine(home, R.id.apkmanager);
        TextView summary = apks.findViewById(R.id.textline);
        // The two files total 1.66MB, that is 1.41MB for 潮汐视频 plus 0.25MB for 文件盒子.
        assertEquals("共2个文件，占用空间1.66MB", summary.getText().toString());
        ListView list = apks.findViewById(R.id.listview);
        TextView delete = apks.findViewById(R.id.deleteapk);
        rowNamed(list, "潮汐视频").findViewById(R.id.checkbox).performClick();
        // Ticking any row enables the delete button.
        assertTrue(delete.isEnabled());

        // sorting starts a fresh selection
        ((TopTitleLayout) apks.findViewById(R.id.toptitle)).getTxt_right().performClick();
        // Choosing the sort option text2 reorders the list and clears the ticks, so delete is
        // disabled again.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text2).performClick();
        assertFalse(delete.isEnabled());
        rowNamed(list, "潮汐视频").findViewById(R.id.checkbox).performClick();
        // The delete label shows the size of the ticked files, here 潮汐视频's 1.41MB.
        assertEquals("删除(已经选中1.41MB)", delete.getText().toString());
        assertTrue(delete.isEnabled());
        delete.performClick();
        // Deleting asks for confirmation by name; btnok removes the file from disk.
        assertEquals("确定删除潮汐视频?", ((TextView) apks.findViewById(R.id.content)).getText().toString());
        apks.findViewById(R.id.btnok).performClick();

        assertFalse(video.exists());
        assertTrue(files.exists());
        // After the delete, the summary reads 1 file of 0.25MB, and the adapter holds 1 row.
        assertEquals("共1个文件，占用空间0.25MB", summary.getText().toString());
        assertEquals(1, list.getAdapter().getCount());

        // the remaining file, under 0.5 MB, can be ticked for deleting too, and opens the installer
        View left = rowNamed(list, "文件盒子");
        left.findViewById(R.id.checkbox).performClick();
        assertEquals("删除(已经选中0.25MB)", delete.getText().toString());
        assertTrue(delete.isEnabled());
        // The image area is tapped before openLayout, which then opens the installer for the file.
        left.findViewById(R.id.imagelayout).performClick();
        left.findViewById(R.id.openLayout).performClick();
        Intent install = shadowOf(apks).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // Canonical files are compared, so different spellings of the same path still match.
        assertEquals(files.getCanonicalFile(), new File(install.getData().getPath()).getCanonicalFile());
    }

    /**
     * Only laid-out children are searched; if no visible row shows the name, getChildAt returns
     * null and this throws.
     */
    static View rowNamed(ListView list, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; ; i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
    }

    static void archive(File apk, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The info is tied to the file path, and is returned when that archive is parsed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
    }

    @Test
    public void uninstallListHandsTheAppToTheSystemAndMarksItUninstalled() {
        install("com.lumen.notes", "灵感笔记", 300, "3.0.0");
        install("com.lumen.filebox", "文件盒子", 180, "1.8.0");
        BaseHomeActivity home = AppStart.home();
        UninstallActivity uninstall = (UninstallActivity) openFromMine(home, R.id.download);
        TopTitleLayout title = uninstall.findViewById(R.id.toptitle);
        ListView list = uninstall.findViewById(R.id.listview);
        // The count comes from the adapter, since it can include packages besides the two
        // installed here.
        int count = list.getAdapter().getCount();
        assertEquals("应用卸载(" + count + ")", title.getTxt_left_city().getText().toString());

        for (String[] app : new String[][] {{"灵感笔记", "com.lumen.notes"}, {"文件盒子", "com.lumen.filebox"}}) {
            // The row's button hands the app to the system with ACTION_DELETE and a package: URI.
            rowNamed(list, app[0]).findViewById(R.id.btnUpgrade).performClick();
            Intent delete = shadowOf(uninstall).getNextStartedActivity();
            assertEquals(Intent.ACTION_DELETE, delete.getAction());
            assertEquals("package:" + app[1], delete.getDataString());
            // the system removes the package and tells the app's manifest receiver (Robolectric does not route a
            // PACKAGE_REMOVED broadcast to manifest receivers, so it is handed over directly)
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(app[1]);
            new ApkAction().onReceive(RuntimeEnvironment.getApplication(),
                    new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + app[1])));
            // Idling runs what the receiver posted, so the row already reads 已卸载.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("已卸载", ((TextView) rowNamed(list, app[0]).findViewById(R.id.btnUpgrade)).getText().toString());
        }
        // Both uninstalls lower the title count by two.
        assertEquals("应用卸载(" + (count - 2) + ")", title.getTxt_left_city().getText().toString());
    }

}
