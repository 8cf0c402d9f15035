/*
 * Robolectric tests of the download centre and DownService. The first group drives the UI against
 * the market server: a recommended app is downloaded, paused and resumed, and finished rows are
 * installed, downloaded again or deleted. The second group runs DownService directly against a
 * loopback HttpServer that serves a fixed random body by Range and records every Range header it
 * gets. Before each test, external storage is mounted with free space and freshInstall() resets
 * the EventBus and every stored download. Progress is checked by polling database status and views
 * with Market.await.
 */
package com.zenvira;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvira.activity.DownloadActivity;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.application.MkApplication;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.model.RecommendInfo;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.object.DownloadInfo;
import com.zenvira.service.DownService;
import com.zenvira.service.DownloadDao;
import com.zenvira.service.DownloadManager;
import com.zenvira.util.StorageHelper;

import com.sun.net.httpserver.HttpServer;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Downloading an app through the download centre, against the market server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /** The device: mounted external storage with free space, and a fresh install. */
    @Before
    public void mountStorage() throws Exception {
        // StatFs for the storage directory reports 100000 blocks total, free and available. Space
        // checks pass unless a test registers fewer.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        freshInstall();
    }

    /**
     * A fresh process for the app's process-wide singletons, which outlive each test in this JVM: a new default
     * EventBus (AppStart.newEventBus) and no download records.
     */
    static void freshInstall() throws Exception {
        // A new default EventBus stops activities left from earlier tests in this JVM from
        // receiving this test's events.
        AppStart.newEventBus();
        DownloadDao dao = DownloadDao.getInstance(MkApplication.getInstance());
        // Each config returned for "null" is first removed from DownloadManager and then deleted
        // from the database by URL and package name.
        for (DownloadConfInof config : dao.queryConfigs("null")) {
            DownloadManager.getInstance().removeDownload(config.getUrl());
            dao.deleteDownloadConfig(config.getUrl(), config.getPackageName());
        }
        // The manager reloads from the now empty database, so its in-memory state matches the
        // tables.
        DownloadManager.getInstance().refreshConfigs(MkApplication.getInstance());
    }

    /** Runs the services the app started, as the system would; returns the last one. */
    static DownService runStartedServices() {
        DownService service = null;
        Intent intent;
        // Started-service intents are taken one by one and each is run with create() and
        // startCommand(0, 1). The queue is drained, so a later call only sees new starts. Returns
        // null if nothing was queued.
        while ((intent = shadowOf(MkApplication.getInstance()).getNextStartedService()) != null) {
            service = Robolectric.buildService(DownService.class, intent).create().startCommand(0, 1).get();
        }
        return service;
    }

    /**
     * Reads the whole response into memory. Downloaded files are compared byte for byte with this.
     */
    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void recommendedAppDownloadsPausesResumesAndOpensTheInstaller() throws Exception {
        // The property is set for the paused part of the download. It is cleared after resuming
        // and again in finally, so no later test keeps it.
        System.setProperty("market.apkRate", "100000");
        try {
            BaseHomeActivity home = AppStart.home();
            MkApplication.getInstance().getPrefs().putBoolean("showIntalledView", true).commit();
            home.findViewById(R.id.download_centre).performClick();
            DownloadActivity centre = (DownloadActivity) AppStart.next(home);

            // With no downloads yet, the empty placeholder is visible.
            assertEquals(View.VISIBLE, centre.findViewById(R.id.nodownloadings).getVisibility());
            GridView grid = centre.findViewById(R.id.recommendgrid);
            // The grid has no adapter until the recommendations arrive.
            Market.await(() -> grid.getAdapter() != null);
            RecommendInfo app = (RecommendInfo) grid.getAdapter().getItem(0);
            String url = app.getApkurl();
            // A fresh view is built from the adapter only to click its button. The click queues a
            // DownService start, which runStartedServices then runs.
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.stutas).performClick();
            DownService service = runStartedServices();

            LinearLayout rows = centre.findViewById(R.id.parentlayout);
            View row = rowNamed(rows, app.getApkname());
            // Waiting for progress above 0 makes sure bytes are arriving before the button label
            // and the foreground notification are checked.
            Market.await(() -> ((ProgressBar) row.findViewById(R.id.progreess)).getProgress() > 0);
            TextView button = row.findViewById(R.id.stutas);
            assertEquals("暂停", button.getText().toString());
            Notification notice = shadowOf(service).getLastForegroundNotification();
            assertEquals("1个应用正在下载", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(app.getApkname() + "正在下载", notice.tickerText.toString());
            // A tap while downloading switches the label to the resume text.
            button.performClick();
            assertEquals("继续", button.getText().toString());

            DownloadDao dao = DownloadDao.getInstance(MkApplication.getInstance());
            // The pause is written asynchronously. Both the config and its part record must reach
            // status 3.
            Market.await(() -> dao.queryConfigs(url).get(0).getStatus() == 3
                    && dao.queryDownloadInfos(url).get(0).getStatus() == 3);
            DownloadInfo part = dao.queryDownloadInfos(url).get(0);
            // The saved part holds the bytes written so far. It is more than 0 and no larger than
            // its end position.
            assertTrue(part.getCompeleteSize() > 0 && part.getCompeleteSize() <= part.getEndPos());
            // Pausing the only download takes the service out of the foreground.
            assertTrue(shadowOf(service).isForegroundStopped());

            // The resume tap starts the service again. Like the first start, it has to be run by
            // hand with runStartedServices.
            button.performClick();
            runStartedServices();
            Market.await(() -> dao.queryConfigs(url).get(0).getStatus() == 5);
            System.clearProperty("market.apkRate");

            // Finished files go to MarketFileMine under the storage path and are named after the
            // app name.
            File apk = new File(StorageHelper.getInstance().getPath() + "MarketFileMine/" + app.getApkname() + ".apk");
            assertArrayEquals(fetch(url), Files.readAllBytes(apk.toPath()));
            Intent install = shadowOf(MkApplication.getInstance()).getNextStartedActivity();
            // Other activities may have started before it, so intents are skipped until the
            // ACTION_VIEW one. If there is none, install becomes null and the loop throws.
            while (!Intent.ACTION_VIEW.equals(install.getAction())) {
                install = shadowOf(MkApplication.getInstance()).getNextStartedActivity();
            }
            assertEquals("application/vnd.android.package-archive", install.getType());
            // Paths are compared in canonical form, so different spellings of the same file still
            // match.
            assertEquals(apk.getCanonicalFile(), new File(install.getData().getPath()).getCanonicalFile());

            // After the download ends, the downloaded section becomes visible and counts the one
            // app.
            Market.await(() -> centre.findViewById(R.id.downloaded).getVisibility() == View.VISIBLE);
            assertEquals("已下载(1)", ((TextView) centre.findViewById(R.id.downloaded).findViewById(R.id.textview)).getText().toString());
        } finally {
            System.clearProperty("market.apkRate");
        }
    }

    /** A guarded click: the app ignores taps that come within 300 ms of the previous one. */
    static void tap(View view) throws InterruptedException {
        // Sleeping 310 ms passes the 300 ms window even when the previous tap was just made. The
        // looper is then idled so the work the click posts runs before returning.
        Thread.sleep(310);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The loop has no bound. A name that is not found goes past the last child, getChildAt returns
     * null, and the search fails with a NullPointerException.
     */
    static View rowNamed(LinearLayout rows, String name) {
        for (int i = 0; ; i++) {
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.apkname)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
    }

    @Test
    public void finishedRowsInstallRedownloadAMissingFileAndDeleteWithTheirApks() throws Exception {
        BaseHomeActivity home = AppStart.home();
        // two finished downloads; the second one's file was removed since
        DownloadDao dao = DownloadDao.getInstance(MkApplication.getInstance());
        String notesUrl = "http://f.market.example/apk/com.lumen.notes.apk";
        String boxUrl = "http://f.market.example/apk/com.lumen.filebox.apk";
        String musicUrl = "http://f.market.example/apk/com.tidewave.music.apk";
        // Three configs are written straight to the database and each is passed to cancelDownload.
        // After that all three count as downloaded, as the header shows "(3)".
        dao.insertDownloadConfig(notesUrl, "", "com.lumen.notes", "灵感笔记", "0.30M");
        dao.insertDownloadConfig(boxUrl, "", "com.lumen.filebox", "文件盒子", "0.25M");
        dao.insertDownloadConfig(musicUrl, "", "com.tidewave.music", "潮汐音乐", "0.40M");
        dao.cancelDownload(notesUrl);
        dao.cancelDownload(boxUrl);
        dao.cancelDownload(musicUrl);
        File notesApk = new File(StorageHelper.getInstance().getPath() + "MarketFileMine/灵感笔记.apk");
        File musicApk = new File(StorageHelper.getInstance().getPath() + "MarketFileMine/潮汐音乐.apk");
        // Only the notes and music APKs are written. The file box APK is left missing so that its
        // row asks to download again.
        notesApk.getParentFile().mkdirs();
        Files.write(notesApk.toPath(), fetch(notesUrl));
        Files.write(musicApk.toPath(), fetch(musicUrl));

        home.findViewById(R.id.download_centre).performClick();
        DownloadActivity centre = (DownloadActivity) AppStart.next(home);
        TextView doneHeader = centre.findViewById(R.id.downloaded).findViewById(R.id.textview);
        assertEquals("已下载(3)", doneHeader.getText().toString());
        LinearLayout done = centre.findViewById(R.id.childlayout);

        // Tapping a finished row whose APK exists starts a view intent for that file.
        tap(rowNamed(done, "灵感笔记").findViewById(R.id.stutas));
        Intent install = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(notesApk.getCanonicalFile(), new File(install.getData().getPath()).getCanonicalFile());

        // A missing file brings up a confirm dialog. Confirming starts DownService for the same
        // URL and moves the row out of the downloaded count (3 to 2) into the downloading count
        // (1).
        tap(rowNamed(done, "文件盒子").findViewById(R.id.stutas));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("安装包被删除或不存在,是否重新下载?", ((TextView) ask.findViewById(R.id.view_dialog_message)).getText().toString());
        ask.findViewById(R.id.view_dialog_confirm).performClick();
        Intent again = shadowOf(centre).getNextStartedService();
        assertEquals(boxUrl, ((DownloadAppInfo) again.getSerializableExtra("appInfo")).getApkUrl());
        assertEquals("下载中(1)", ((TextView) centre.findViewById(R.id.downloading).findViewById(R.id.textview)).getText().toString());
        assertEquals("已下载(2)", doneHeader.getText().toString());

        // delete the finished row, ticking "also delete the APK"
        View notes = rowNamed(done, "灵感笔记");
        // showlayout is tapped before descriptionlayout, which opens the popup read below.
        tap(notes.findViewById(R.id.showlayout));
        tap(notes.findViewById(R.id.descriptionlayout));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Tapping the delete layout ticks the "also delete the APK" box.
        popup.findViewById(R.id.view_pop_delete_layout).performClick();
        assertTrue(((CheckBox) popup.findViewById(R.id.view_pop_box)).isChecked());
        // Confirming removes the file, the config and the row, so the header drops to 1.
        popup.findViewById(R.id.view_pop_ok).performClick();
        assertFalse(notesApk.exists());
        assertTrue(dao.queryConfigs(notesUrl).isEmpty());
        assertEquals("已下载(1)", doneHeader.getText().toString());

        // clear all: the box keeps the last choice
        centre.findViewById(R.id.textviewright).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(((CheckBox) popup.findViewById(R.id.view_pop_box)).isChecked());
        popup.findViewById(R.id.view_pop_ok).performClick();
        assertFalse(musicApk.exists());
        assertTrue(dao.queryConfigs(musicUrl).isEmpty());
        // Once its last row is cleared, the downloaded section is hidden.
        assertEquals(View.GONE, centre.findViewById(R.id.downloaded).getVisibility());
    }

    // ---- the rules the download rests on, against a file host on loopback that records each Range ----

    private static final byte[] BODY = new byte[120000];
    /**
     * BODY comes from a fixed seed, 7, so every run serves the same 120000 bytes. CUT, 50000, is
     * where the first transfer on a "cut" path stops.
     */
    private static final int CUT = 50000;

    static {
        new Random(7).nextBytes(BODY);
    }

    /**
     * A copy-on-write list, because the server thread adds to it while the test thread reads it.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private HttpServer host;

    /**
     * Serves BODY by Range; a path with "cut" loses the connection after CUT bytes of its first GET, one with
     * "empty" reports length 0.
     */
    @Before
    public void startFileHost() throws Exception {
        // Port 0 lets the system choose a free loopback port. url() reads the chosen port back.
        host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host.createContext("/", ex -> {
            if (ex.getRequestMethod().equals("HEAD")) {
                // A HEAD request gets only a Content-Length header: 0 for "empty" paths, otherwise
                // 120000. The -1 in sendResponseHeaders means no body.
                ex.getResponseHeaders().set("Content-Length", ex.getRequestURI().getPath().contains("empty") ? "0" : String.valueOf(BODY.length));
                ex.sendResponseHeaders(200, -1);
                ex.close();
                return;
            }
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // substring(6) skips "bytes=" and parses the start offset. For example,
            // "bytes=50000-119999" gives 50000. Every GET must carry a Range header, or range is
            // null here.
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            // A length of 0 sends the body in chunks, so no Content-Length has to be known in
            // advance.
            ex.sendResponseHeaders(206, 0);
            OutputStream out = ex.getResponseBody();
            // The check on ranges.size() == 1 means only the host's first GET is cut. A resumed
            // request gets the rest.
            if (ex.getRequestURI().getPath().contains("cut") && ranges.size() == 1) {
                out.write(BODY, from, CUT);
                out.flush();
                // The exception is thrown after CUT bytes are flushed, which ends the exchange
                // with the body unfinished.
                throw new IOException("connection lost");
            }
            // Sends from the requested offset to the end of BODY. The range's end value is not
            // read.
            out.write(BODY, from, BODY.length - from);
            out.close();
        });
        host.start();
    }

    @After
    public void stopFileHost() {
        // Stopping with no delay frees the port before the next test creates a new host.
        host.stop(0);
    }

    private String url(String file) {
        return "http://127.0.0.1:" + host.getAddress().getPort() + "/" + file;
    }

    /** Starts the download service the way a download button does. */
    private static void startDownload(String url, String name, boolean restart) {
        // Uses the same extras a button sends: a DownloadAppInfo under "appInfo", and "restart"
        // only when resuming. create() and startCommand run on the test thread.
        DownloadAppInfo info = new DownloadAppInfo();
        info.setApkUrl(url);
        info.setApkName(name);
        info.setApkPackageName("com.example." + name);
        info.setIconUrl("");
        Intent intent = new Intent(MkApplication.getInstance(), DownService.class).putExtra("appInfo", info);
        if (restart) {
            intent.putExtra("restart", true);
        }
        Robolectric.buildService(DownService.class, intent).create().startCommand(0, 1);
    }

    private static int status(String url) {
        List<DownloadConfInof> configs = DownloadDao.getInstance(MkApplication.getInstance()).queryConfigs(url);
        // Returns 0 when no config exists for the URL.
        return configs.isEmpty() ? 0 : configs.get(0).getStatus();
    }

    @Test
    public void lostNetworkPausesAndResumeAsksOnlyForTheMissingBytes() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) MkApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The active network is removed before the transfer breaks at CUT. In this state the
        // download ends in status 3, while the online case in the next test ends in 4.
        shadowOf(cm).setActiveNetworkInfo(null);
        String url = url("cut.apk");
        startDownload(url, "cut", false);
        DownloadDao dao = DownloadDao.getInstance(MkApplication.getInstance());
        Market.await(() -> status(url) == 3);
        // The part record must hold exactly the 50000 bytes received before the connection broke.
        Market.await(() -> dao.queryDownloadInfos(url).get(0).getCompeleteSize() == CUT);

        shadowOf(cm).setActiveNetworkInfo(network);
        // restart=true continues from the saved part.
        startDownload(url, "cut", true);
        Market.await(() -> status(url) == 5);
        // Only two GETs reach the host: bytes=0-119999 for the whole file, then
        // bytes=50000-119999. Nothing already received is fetched again.
        assertEquals(Arrays.asList("bytes=0-" + (BODY.length - 1), "bytes=" + CUT + "-" + (BODY.length - 1)), ranges);
        File apk = new File(StorageHelper.getInstance().getPath() + "MarketFileMine/cut.apk");
        // The file is only read after the part record has been deleted.
        Market.await(() -> dao.queryDownloadInfos(url).isEmpty());
        assertArrayEquals(BODY, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void lostConnectionEmptyFileAndMissingSpaceEndInError() {
        String cut = url("cut-online.apk");
        startDownload(cut, "online", false);
        // With the network up, the same broken transfer ends in status 4.
        Market.await(() -> status(cut) == 4);

        String empty = url("empty.apk");
        startDownload(empty, "empty", false);
        // A reported length of 0 also ends in status 4 and shows the file-error toast.
        Market.await(() -> status(empty) == 4);
        Market.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(MkApplication.getInstance().getString(R.string.download_error_file_error),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString());

        // Only 10 available blocks remain, so the next download fails its space check.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 10);
        String big = url("big.apk");
        startDownload(big, "big", false);
        Market.await(() -> status(big) == 4);
        // The wait is for a second toast in this test, which must be the no-space message.
        Market.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(MkApplication.getInstance().getString(R.string.download_error_no_enough_space),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString());
        // No file is created and no GET is sent for the empty or big downloads. The only recorded
        // Range is the one from the cut download.
        assertFalse(new File(StorageHelper.getInstance().getPath() + "MarketFileMine/big.apk").exists());
        assertEquals(1, ranges.size());
    }
}
