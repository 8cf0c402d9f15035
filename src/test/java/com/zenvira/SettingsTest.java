/*
 * Robolectric tests of the settings screen opened from the 我的 tab, the store's self-update check,
 * download and install, the about screens and the app's web pages, all against a Market server
 * started once for the class. network() sets the connection type that the code under test reads.
 * toast() reads the app's custom toast layout, and openSettings() builds SettingNewActivity from
 * the intent the home screen really starts. Reflection reads the private isUpdating and
 * apkFilePath fields so the tests can wait on the update's progress. One test places a local HTTP
 * proxy in front of the server to cut off the APK download midway.
 */
package com.zenvira;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.activity.DownloadActivity;
import com.zenvira.activity.SettingNewActivity;
import com.zenvira.activity.WebActivity;
import com.zenvira.activity.guanyu.BaseAboutActivity;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.activity.login.ProtolActivity;
import com.zenvira.activity.login.loginActivity;
import com.zenvira.application.MkApplication;
import com.zenvira.model.DeviceInfo;
import com.zenvira.object.observer.Obersver;
import com.zenvira.object.observer.Subjecter;
import com.zenvira.service.DownloadDao;
import com.zenvira.util.UpdateManager;
import com.zenvira.util2.ApiUrls;
import com.zenvira.util2.ApiUrls2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Settings, the store's own update check, about and the web pages, from the 我的 tab's setting entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test here, so every test talks to the same server.
        Market.start();
    }

    /**
     * Sets a connected active network of the given ConnectivityManager type, such as TYPE_WIFI or
     * TYPE_MOBILE, on the shadow connectivity service that the app queries.
     */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The text of the app's own toast (BuildToast shows its layout's content view). */
    static String toast() {
        // Idling the main looper first lets a toast that was posted but not yet shown become the
        // latest one.
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        // This returns null when no toast was shown, and otherwise returns the text of the
        // layout's R.id.content view rather than Toast's own text.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.content)).getText().toString();
    }

    /** The home screen on its 我的 tab, from the app's start. */
    static BaseHomeActivity mineTab() {
        // Tab index 3 is the 我的 tab.
        BaseHomeActivity home = AppStart.home();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Idling lets the tab's fragment create its views before callers look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Settings as the 我的 tab's setting entry opens it. */
    static ActivityController<SettingNewActivity> openSettings(BaseHomeActivity home) {
        home.findViewById(R.id.setting).performClick();
        // The settings activity is built from the intent the click started, so it sees the same
        // extras; setup() drives it through create, start and resume.
        return Robolectric.buildActivity(SettingNewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    static ActivityController<SettingNewActivity> openSettings() {
        return openSettings(mineTab());
    }

    static CheckBox box(Activity a, int row) {
        // Every settings row contains a view with the id checknbox; the row id chooses which one.
        return (CheckBox) a.findViewById(row).findViewById(R.id.checknbox);
    }

    @Test
    public void switchesPersistAndWifiOnlyRefusesDownloadOnMobileData() {
        // Mobile data is set before the screens open so every network check in this test sees it.
        network(ConnectivityManager.TYPE_MOBILE);
        BaseHomeActivity home = mineTab();
        ActivityController<SettingNewActivity> c = openSettings(home);
        SettingNewActivity settings = c.get();
        assertFalse(box(settings, R.id.context1).isChecked());
        String path = ((TextView) settings.findViewById(R.id.waystext)).getText().toString();
        // The path is passed as the assertion message so a failure shows the actual folder.
        assertTrue(path, path.endsWith("MarketFileMine"));
        assertTrue(((TextView) settings.findViewById(R.id.roomsize)).getText().length() > 0);
        box(settings, R.id.context1).performClick();
        box(settings, R.id.context2).performClick();
        box(settings, R.id.context3).performClick();
        box(settings, R.id.context4).performClick();
        // Destroying the first screen means the opened-again screen must read the switches from
        // storage.
        c.pause().stop().destroy();

        SettingNewActivity again = openSettings(home).get();
        assertTrue(box(again, R.id.context1).isChecked());
        assertTrue(box(again, R.id.context2).isChecked());
        assertTrue(box(again, R.id.context3).isChecked());
        assertTrue(box(again, R.id.context4).isChecked());
        // Switch context1 is stored as the config value "iswifi" under underwifidownload.
        assertEquals("iswifi", MkApplication.getInstance().getConfig().getValue("underwifidownload"));

        home.findViewById(R.id.download_centre).performClick();
        DownloadActivity centre = (DownloadActivity) AppStart.next(home);
        GridView grid = centre.findViewById(R.id.recommendgrid);
        Market.await(() -> grid.getAdapter() != null);
        // Each getNextStartedService call consumes one recorded service start; the empty loop
        // drains them until null.
        while (shadowOf(MkApplication.getInstance()).getNextStartedService() != null) {
            // the centre resumes downloads left in the database; only the new click counts here
        }
        // Tapping the first recommended app's status button on mobile data asks for confirmation
        // instead of downloading.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.stutas).performClick();
        TextView asked = ShadowDialog.getLatestDialog().findViewById(R.id.view_dialog_message);
        assertEquals("您确定在非WiFi环境下下载吗?", asked.getText().toString());
        // No download service starts while the question is open.
        assertNull(shadowOf(MkApplication.getInstance()).getNextStartedService());

        // A type-1 Obersver notified through a Subjecter goes down the download path; with
        // Wi-Fi-only on and mobile data active it is refused with the downwarning toast.
        Obersver download = new Obersver();
        download.setApkUrl(ApiUrls2.fileBaseUrl + "apk/com.lumen.notes.apk");
        download.setApkName("灵感笔记");
        download.setApkPackageName("com.lumen.notes");
        download.setType(1);
        Subjecter subjecter = new Subjecter(again);
        subjecter.add(download);
        subjecter.ontify();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(again.getString(R.string.downwarning), toast());

        // On Wi-Fi the same notification opens the download centre.
        network(ConnectivityManager.TYPE_WIFI);
        subjecter.ontify();
        assertEquals(DownloadActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The row this download left in the database is removed, so a download centre opened later
        // has nothing extra to resume.
        DownloadDao.getInstance(again).deleteDownloadConfig(download.getApkUrl(), download.getApkPackageName());
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectories() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A 4096-byte file makes the shown cache size non-zero.
            out.write(new byte[4096]);
        }
        SettingNewActivity settings = openSettings().get();
        assertNotEquals("(0.0KB)", ((TextView) settings.findViewById(R.id.textsize)).getText().toString());
        // The overlay is the parent of alllayout; it shows while clearing runs.
        View overlay = (View) settings.findViewById(R.id.alllayout).getParent();
        settings.findViewById(R.id.cleanacahe).performClick();
        // The file is deleted during the click itself, before the overlay goes away.
        assertFalse(cached.exists());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Advancing three seconds lets the delayed hiding of the overlay and the toast run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("缓存已清空", toast());
        // After clearing, the size label reads (0.0KB).
        assertEquals("(0.0KB)", ((TextView) settings.findViewById(R.id.textsize)).getText().toString());
    }

    /** 检查更新 once the red dot shows: the dialog with the new version's description, and its 立即更新. */
    static void updateNow(SettingNewActivity settings) {
        View dot = settings.findViewById(R.id.newview);
        // The red dot appears only after the update check has answered, so the dialog below has
        // the new version's text.
        Market.await(() -> dot.getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.check).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView content = popup.getContentView().findViewById(R.id.textcontent);
        assertTrue(content.getText().toString().contains("2.1.0 版本更新"));
        // 立即更新 closes the popup and goes on to install or download.
        popup.getContentView().findViewById(R.id.btnok).performClick();
        assertFalse(popup.isShowing());
    }

    /** The installer the settings screen opens, for a file that holds the APK the server serves; the file is then removed. */
    static void awaitInstaller(SettingNewActivity settings, byte[] served) throws Exception {
        // peek does not consume the start, so the loop can keep polling; getNextStartedActivity
        // then takes it.
        Market.await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's data URI gives the local path of the APK file.
        File apk = new File(install.getData().getPath());
        // The file must match byte for byte the APK the server serves.
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        // A successful delete also proves the file existed, and it leaves nothing behind for the
        // next test.
        assertTrue(apk.delete());
    }

    @Test
    public void storeUpdateDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
        // The APK is fetched directly first, for the byte comparison in awaitInstaller.
        byte[] served = DownloadTest.fetch(ApiUrls2.fileBaseUrl + "apk/com.zenvira.apk");
        // on Wi-Fi the APK downloads as soon as the check finds the new version; 立即更新 installs it
        network(ConnectivityManager.TYPE_WIFI);
        BaseHomeActivity home = mineTab();
        SettingNewActivity settings = openSettings(home).get();
        // isUpdating is private, so reflection reads it; the wait ends once the Wi-Fi download has
        // finished.
        Field downloaded = SettingNewActivity.class.getDeclaredField("isUpdating");
        downloaded.setAccessible(true);
        Market.await(() -> {
            try {
                return downloaded.getBoolean(settings);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        updateNow(settings);
        awaitInstaller(settings, served);

        // on mobile data 立即更新 downloads it first, then installs it
        network(ConnectivityManager.TYPE_MOBILE);
        // A new settings screen on mobile data has no downloaded APK, so 立即更新 must download first.
        SettingNewActivity onMobile = openSettings(home).get();
        updateNow(onMobile);
        assertEquals("正在下载，请稍后...", toast());
        awaitInstaller(onMobile, served);
    }

    @Test
    public void aStoreUpdateCutOffMidwayLeavesNoFileBehind() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        SettingNewActivity settings = openSettings().get();
        // apkFilePath is a static field of UpdateManager, read with a null target.
        Field path = UpdateManager.class.getDeclaredField("apkFilePath");
        path.setAccessible(true);
        // "Started" means the path names an .apk file that exists on disk.
        BooleanSupplier started = () -> {
            try {
                return ((String) path.get(null)).endsWith(".apk") && new File((String) path.get(null)).exists();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        };
        // a proxy that sends part of the APK and drops the connection once the file has been started
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        AtomicBoolean dropped = new AtomicBoolean();
        new Thread(() -> {
            while (!dropped.get()) {
                // Try-with-resources closes each accepted socket, and that close is what cuts the
                // download.
                try (Socket s = proxy.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // Only the request for the store's own APK gets the partial body; other
                    // requests get the socket closed straight away.
                    boolean apk = in.readLine().contains("com.zenvira.apk");
                    while (!in.readLine().isEmpty()) ;
                    if (apk) {
                        // In chunked encoding, 1388 is hex for 5000, which matches the 5000 bytes
                        // written next; no final zero-size chunk follows, so the body never
                        // completes.
                        s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n1388\r\n".getBytes());
                        s.getOutputStream().write(new byte[5000]);
                        s.getOutputStream().flush();
                        // The connection is held open until the app has created the file, so the
                        // cut-off happens midway through writing it.
                        while (!started.getAsBoolean()) {
                            Thread.sleep(20);
                        }
                        dropped.set(true);
                    }
                } catch (IOException | InterruptedException e) {
                    // Closing the server socket in the finally block makes accept throw, which
                    // ends the thread.
                    return;
                }
            }
        }).start();
        // The current proxy port is kept and restored in finally, so later requests reach the
        // Market server again.
        String marketPort = System.getProperty("http.proxyPort");
        try {
            Market.await(() -> settings.findViewById(R.id.newview).getVisibility() == View.VISIBLE);
            // The proxy is switched in only after the check has answered, so only the APK download
            // passes through it.
            System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
            updateNow(settings);
            // Passes once the connection was dropped and the started file is gone.
            Market.await(() -> dropped.get() && !started.getAsBoolean());
        } finally {
            System.setProperty("http.proxyPort", marketPort);
            proxy.close();
        }
    }

    @Test
    public void currentStoreVersionIsToldItIsTheLatest() {
        BaseHomeActivity home = mineTab();
        // Version code 210 is set on the installed package before settings opens, so the check
        // compares against it.
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo("com.zenvira").versionCode = 210;
        AtomicBoolean answered = new AtomicBoolean();
        MkApplication.getInstance().getRequestQueue().addRequestFinishedListener(
                r -> answered.compareAndSet(false, r.getUrl().equals(ApiUrls2.newUpdateMarketUrl)));
        SettingNewActivity settings = openSettings(home).get();
        Market.await(answered::get);
        settings.findViewById(R.id.check).performClick();
        // With no newer version the dot stays hidden and the check answers with the noupdate
        // toast.
        assertEquals(View.GONE, settings.findViewById(R.id.newview).getVisibility());
        assertEquals(settings.getString(R.string.noupdate), toast());
    }

    @Test
    public void homeUpdateDialogShowsTheNewVersion() {
        BaseHomeActivity home = AppStart.home();
        // The home screen reacts to this broadcast action by showing the update dialog.
        home.sendBroadcast(new Intent("intent.jreceiver.update"));
        Market.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.textcontent)).getText().toString().contains("2.1.0 版本更新"));
        dialog.findViewById(R.id.btncancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareWithoutNetworkIsRefused() {
        SettingNewActivity settings = openSettings().get();
        ConnectivityManager cm = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, sharing is refused with the nonetshare toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        settings.findViewById(R.id.shareus).performClick();
        assertEquals(settings.getString(R.string.nonetshare), toast());
    }

    @Test
    public void aboutShowsVersionAndOpensProtocolContactAndGuide() {
        SettingNewActivity settings = openSettings().get();
        settings.findViewById(R.id.aboutus).performClick();
        BaseAboutActivity about = (BaseAboutActivity) AppStart.next(settings);
        // The about screen shows the app's version name, here "1.0".
        assertEquals("1.0", ((TextView) about.findViewById(R.id.appcode)).getText().toString());

        about.findViewById(R.id.protrol).performClick();
        ProtolActivity protocol = (ProtolActivity) AppStart.next(about);
        assertEquals(ApiUrls.protocolUrl, shadowOf(protocol.webView).getLastLoadedUrl());

        about.findViewById(R.id.contantus).performClick();
        WebActivity contact = (WebActivity) AppStart.next(about);
        assertEquals(ApiUrls.aboutUrl, shadowOf((WebView) contact.findViewById(R.id.webview)).getLastLoadedUrl());

        about.findViewById(R.id.welcomepage).performClick();
        Activity guide = AppStart.next(about);
        ViewPager pages = guide.findViewById(R.id.view_pager);
        // The guide has two pages, and tapping the first one finishes the guide.
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        assertTrue(guide.isFinishing());
    }

    /**
     * getMethod finds only public no-argument methods; setAccessible lets invoke succeed even when
     * the bridge's class itself is not public.
     */
    static void call(Object bridge, String method) throws Exception {
        Method m = bridge.getClass().getMethod(method);
        m.setAccessible(true);
        m.invoke(bridge);
    }

    @Test
    public void webPageHasTheMarketBridgeAndTheUsersCookie() throws Exception {
        SettingNewActivity settings = openSettings().get();
        // The stored user id 10086 and the current session are what the web screen puts in its
        // cookie.
        MkApplication.getInstance().getConfig().putString("userinfo", "{\"id\":\"10086\"}");
        MkApplication.getInstance().getConfig().commit();
        String session = MkApplication.getInstance().getConfig().getString("session");
        settings.findViewById(R.id.suggestion).performClick();
        WebActivity web = (WebActivity) AppStart.next(settings);
        WebView view = web.findViewById(R.id.webview);
        assertEquals(ApiUrls.reportUrl, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        String cookie = CookieManager.getInstance().getCookie(ApiUrls2.withdrawUrl);
        // The cookie has the form imei|session|id, which ends in |10086 here; it is checked on the
        // withdraw page's URL.
        assertTrue(cookie, cookie.contains("jindoucookie=" + DeviceInfo.getImei() + "|" + session + "|10086"));

        // The page's JavaScript interface is registered under the name "market".
        Object bridge = shadowOf(view).getJavascriptInterface("market");
        call(bridge, "goto_login_center");
        assertEquals(loginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        call(bridge, "goto_protol_center");
        Intent protocol = shadowOf(web).getNextStartedActivity();
        assertEquals(ProtolActivity.class.getName(), protocol.getComponent().getClassName());
        // The protocol screen receives the protocol page in its "openUrl" extra.
        assertEquals(ApiUrls.protocolUrl, protocol.getStringExtra("openUrl"));
        call(bridge, "goback");
        // goback finishes the web screen.
        assertTrue(web.isFinishing());
    }
}
