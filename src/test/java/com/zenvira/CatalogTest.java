/*
 * Drives the home screen's software, game and recommend tabs against the stub market server. It
 * checks what their lists show and which activity or service a tap starts. Helpers find views as a
 * user sees them: texts() collects visible TextViews depth-first, and layout() gives a view a
 * fixed 480×800 size so RecyclerView binds rows. The await helpers poll through Market.await until
 * replies have landed. Tests start from AppStart.home() or from AccountTest screens and follow
 * started activities with AppStart.next. Tests that change system properties or shadow network
 * state put them back in finally blocks.
 */
package com.zenvira;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.activity.homeactivity.gamefragment.GameFenLeiDeatilsActivity;
import com.zenvira.activity.homeactivity.softwarefragment.SoftFenLeiDetailsActivity;
import com.zenvira.activity.homeactivity.promotion.PromotionImageShower;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.login.loginActivity;
import com.zenvira.model.MsgNetworkChange;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.service.DownService;
import com.zenvira.util2.ApiUrls2;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import market.MarketServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/** The software and game tabs (ranking, categories, must-have), category detail and 下载有礼. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, so the server is up before any test; some tests call
        // Market.start() again to get its port back.
        Market.start();
    }

    /** Taps a bottom tab of the home screen; returns that tab's view. */
    static View tab(BaseHomeActivity home, int index, String tag) {
        // index picks the tab widget child and tag is the fragment tag; idle() lets
        // FragmentTabHost commit its transaction, otherwise findFragmentByTag could still return
        // null.
        FragmentTabHost host = home.findViewById(android.R.id.tabhost);
        host.getTabWidget().getChildTabViewAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Taps page i of the tab's strip; returns that page's fragment. */
    static Fragment page(View tabView, int i) {
        ((SmartTabLayout) tabView.findViewById(R.id.viewpagertab)).getTabAt(i).performClick();
        // idle() runs the pager's page change so the page's fragment has been created before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = tabView.findViewById(R.id.viewpager);
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(i);
    }

    /**
     * Walks depth-first in child order and skips the whole subtree of any view that is not
     * VISIBLE. It appends to out and returns out, so callers can start with a new list inline.
     */
    static List<TextView> texts(View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView shown(View root, String text) {
        // The first match in depth-first order wins when several views share the text.
        for (TextView t : texts(root, new ArrayList<>())) if (text.equals(t.getText().toString())) return t;
        return null;
    }

    static TextView awaitShown(View root, String text) {
        // The view is looked up again after the wait, because the predicate only reports whether
        // one exists.
        Market.await(() -> shown(root, text) != null);
        return shown(root, text);
    }

    static TextView awaitShown(Activity a, String text) {
        return awaitShown(a.getWindow().getDecorView(), text);
    }

    static void layout(View v) {
        // Without a window, a RecyclerView has no size and binds no rows. An exact 480×800 measure
        // and layout gives the rows inside that area view holders.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** The app names of the list's rows (null for rows without one), scrolling through it. */
    static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Only rows inside the 800-pixel area have holders, so each position is scrolled to
            // and laid out before its holder is read.
            rv.scrollToPosition(i);
            layout(rv);
            TextView name = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name);
            // Rows without tv_name give null; in the game ranking that is the first and last
            // position, as its assertion shows.
            names.add(name == null ? null : name.getText().toString());
        }
        // Scrolling back to the top lets later lookups of the first rows find their holders.
        rv.scrollToPosition(0);
        layout(rv);
        return names;
    }

    /** All texts shown in the list's rows, scrolling through it. */
    static List<String> allTexts(RecyclerView rv) {
        List<String> all = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            layout(rv);
            // Every visible TextView in each row is collected, so category headers and app names
            // from one list land in the same list.
            for (TextView t : texts(rv.findViewHolderForAdapterPosition(i).itemView, new ArrayList<>())) all.add(t.getText().toString());
        }
        return all;
    }

    static String row(RecyclerView rv, int pos) {
        // Null while the list is out of the tree, and null for a missing holder or name, so an
        // await predicate using this is simply false.
        if (rv == null) return null;
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        TextView name = h == null ? null : h.itemView.findViewById(R.id.tv_name);
        return name == null ? null : name.getText().toString();
    }

    /** The page's list once row pos shows the app (the list is out of the tree while the loading view shows). */
    static RecyclerView awaitRow(Fragment page, int pos, String name) {
        // The list is fetched from the page view on every poll, because it is only in the tree
        // once loading ends; name.equals(null) is false, so the wait goes on.
        Market.await(() -> name.equals(row((RecyclerView) page.getView().findViewById(R.id.rv), pos)));
        return page.getView().findViewById(R.id.rv);
    }

    /** The text of the list's footer row. */
    static String footer(RecyclerView rv) {
        // The footer is the adapter's last position; it is scrolled into view so its holder
        // exists.
        int last = rv.getAdapter().getItemCount() - 1;
        rv.scrollToPosition(last);
        layout(rv);
        return ((TextView) rv.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.tv_text)).getText().toString();
    }

    @Test
    public void softwareTabRankingCategoriesAndMustHave() {
        View soft = tab(AppStart.home(), 1, "软件");
        Fragment ranking = page(soft, 0);
        // Row 1 is checked because row 0 has no tv_name.
        RecyclerView rv = awaitRow(ranking, 1, "炉边聊天");
        assertTrue(((RadioButton) shown(rv, "热门榜")).isChecked());
        // Switching to the other ranking reloads the list, and the wait on the next line confirms
        // a different app took row 1.
        shown(rv, "好评榜").performClick();
        awaitRow(ranking, 1, "灵感笔记");

        View categories = page(soft, 1).getView();
        awaitShown(categories, "高效办公");
        awaitShown(categories, "影音娱乐");
        // A plain check is enough here, because this text arrives with the texts awaited above.
        assertTrue(shown(categories, "视频") != null);

        View must = page(soft, 2).getView();
        awaitShown(must, "工具必备");
        assertTrue(allTexts((RecyclerView) must.findViewById(R.id.rv)).containsAll(asList("文件盒子", "办公必备", "纸飞机邮箱")));
    }

    @Test
    public void gameTabRankingCategoryAndMustPlay() {
        BaseHomeActivity home = AppStart.home();
        View game = tab(home, 2, "游戏");
        RecyclerView ranking = awaitRow(page(game, 0), 1, "石子消消乐");
        // Eight positions: the first and last hold no app name, and the six apps come in the
        // server's ranking order.
        assertEquals(asList(null, "石子消消乐", "狐狸快跑", "云上象棋", "周末斗牌", "余烬传说", "天空跑酷", null), names(ranking));

        View mustPlay = page(game, 2).getView();
        awaitShown(mustPlay, "人气必玩");
        assertTrue(allTexts((RecyclerView) mustPlay.findViewById(R.id.rv)).containsAll(asList("棋牌必玩", "周末斗牌")));

        // The category list lives in a fragment of the home activity, so the started detail
        // activity is read from home.
        awaitShown(page(game, 1).getView(), "跑酷").performClick();
        Activity detail = AppStart.next(home);
        assertTrue(detail instanceof GameFenLeiDeatilsActivity);
        awaitShown(detail, "狐狸快跑");
        assertTrue(shown(detail.getWindow().getDecorView(), "天空跑酷") != null);
    }

    @Test
    public void twoCategoriesShowTheirApps() {
        BaseHomeActivity home = AppStart.home();
        View categories = page(tab(home, 1, "软件"), 1).getView();
        awaitShown(categories, "系统工具").performClick();
        Activity tools = AppStart.next(home);
        assertTrue(tools instanceof SoftFenLeiDetailsActivity);
        awaitShown(tools, "轻清理");
        assertTrue(shown(tools.getWindow().getDecorView(), "文件盒子") != null);
        shown(tools.getWindow().getDecorView(), "效率办公").performClick();
        awaitShown(tools, "纸飞机邮箱");
        // Choosing another sub-category replaces the list, so an app from the first one is no
        // longer shown.
        assertTrue(shown(tools.getWindow().getDecorView(), "轻清理") == null);

        ((View) shown(categories, "社交通讯").getParent()).performClick();
        // The detail activity is again started from home, not from the earlier detail screen.
        Activity media = AppStart.next(home);
        awaitShown(media, "炉边聊天");
        assertTrue(shown(media.getWindow().getDecorView(), "炉边社区") != null);
    }

    /**
     * Taps the view with the network down and the server unreachable, and shows the screen it opens with its network
     * error view; then brings both back and tells the app, as the network receiver does.
     */
    static Activity openOffline(Activity from, View tapped) throws IOException {
        ConnectivityManager cm = (ConnectivityManager) from.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real NetworkInfo objects are kept so the finally block can put them back.
        NetworkInfo[] up = cm.getAllNetworkInfo();
        int closed;
        // Binding port 0 and then closing the socket yields a port nothing listens on. Pointing
        // http.proxyPort there makes the app's requests fail instead of reaching the server.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        for (NetworkInfo info : up) {
            // Each network keeps its type but is reported DISCONNECTED, so the app's connectivity
            // check sees no network.
            shadowOf(cm).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, info.getType(), 0, false, false));
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        Activity opened;
        try {
            tapped.performClick();
            opened = AppStart.next(from);
            awaitShown(opened, "网络不给力，点击屏幕重试");
        } finally {
            // Runs even if the error text never shows: the proxy goes back to the stub server's
            // port and the original network infos are restored.
            System.setProperty("http.proxyPort", String.valueOf(Market.start().getPort()));
            for (NetworkInfo info : up) shadowOf(cm).setNetworkInfo(info.getType(), info);
        }
        // Posted only after the network is back, so the reload it triggers can succeed.
        EventBus.getDefault().post(new MsgNetworkChange());
        return opened;
    }

    @Test
    public void anOfflineCategoryDetailShowsTheErrorViewAndReloadsWhenTheNetworkComesBack() throws IOException {
        BaseHomeActivity home = AppStart.home();
        TextView run = awaitShown(page(tab(home, 2, "游戏"), 1).getView(), "跑酷");
        Activity detail = openOffline(home, run);
        awaitShown(detail, "狐狸快跑");
        assertNull(shown(detail.getWindow().getDecorView(), "网络不给力，点击屏幕重试"));
        // the retry's list takes the place of the failed one
        assertEquals(1, ((FragmentActivity) detail).getSupportFragmentManager().getFragments().size());
    }

    /** The 下载有礼 page of the recommend tab's topic strip. */
    static Fragment promotion(BaseHomeActivity home) {
        View recommend = tab(home, 0, "推荐");
        SmartTabLayout strip = recommend.findViewById(R.id.viewpagertab);
        ViewPager pager = recommend.findViewById(R.id.viewpager);
        // The promotion page is the strip's last page.
        int i = pager.getAdapter().getCount() - 1;
        // Checking the title first makes a reordered strip fail here instead of at a later lookup.
        assertEquals("下载有礼", pager.getAdapter().getPageTitle(i).toString());
        strip.getTabAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This pager uses the state adapter, unlike the pages page() reads, so page() cannot be
        // reused here.
        return ((com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter) pager.getAdapter()).getPage(i);
    }

    @Test
    public void promotionShowsBothListsAndAsksForALogin() {
        BaseHomeActivity home = AppStart.home();
        Fragment promotion = promotion(home);
        // Position 2 holds the first app, after the banner and the header row.
        RecyclerView rv = awaitRow(promotion, 2, "余烬传说");
        assertEquals("纸飞机邮箱", names(rv).get(3));
        // The header's right button switches to the other list, and rows 2 and 3 then show
        // different apps.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.headbuttonright).performClick();
        awaitRow(promotion, 2, "天空跑酷");
        assertEquals("炉边社区", names(rv).get(3));

        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_download).performClick();
        // With no user signed in, the download button opens the login screen.
        assertTrue(AppStart.next(home) instanceof loginActivity);
    }

    @Test
    public void aSignedInUserDownloadsFromThePromotionList() {
        ActivityController<BaseHomeActivity> screen = AccountTest.mineTab();
        AccountTest.register(screen.get(), "13900000055", "secret55");
        // register() signs the user in, and back() returns to the home screen as that user.
        BaseHomeActivity home = AccountTest.back(screen);
        Fragment promotion = promotion(home);
        RecyclerView rv = awaitRow(promotion, 2, "余烬传说");
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_download).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Either nothing was started, or something other than the login screen was.
        assertTrue(next == null || !next.getComponent().getClassName().equals(loginActivity.class.getName()));
        // The download goes to DownService, carrying a DownloadAppInfo whose URL is the file base
        // URL plus the app's apk path.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownService.class.getName(), download.getComponent().getClassName());
        assertEquals(ApiUrls2.fileBaseUrl + "apk/com.emberquest.rpg.apk", ((DownloadAppInfo) download.getSerializableExtra("appInfo")).getApkUrl());
    }

    /** The caption of the download button of the list's row at pos. */
    static String button(RecyclerView rv, int pos) {
        layout(rv);
        // Returns null when the row has no holder, that is, when it lies outside the 800-pixel
        // layout.
        return rv.findViewHolderForAdapterPosition(pos) == null ? null : MessageTest.row(rv, pos, R.id.btn_download);
    }

    @Test
    public void openingAnInstalledPromotionAppEarnsTheRebate() {
        ActivityController<BaseHomeActivity> screen = AccountTest.mineTab();
        // The app is installed and announced with PACKAGE_ADDED before sign-in, so row 3's button
        // starts as 体验应用 rather than a download caption.
        UpdateTest.install("net.paperplane.mail", "纸飞机邮箱", 240, "2.4.0");
        ReceiverTest.packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "net.paperplane.mail");
        AccountTest.register(screen.get(), "13900000056", "secret56");
        BaseHomeActivity home = AccountTest.back(screen);
        RecyclerView rv = awaitRow(promotion(home), 3, "纸飞机邮箱");
        assertEquals("体验应用", button(rv, 3));
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_download).performClick();
        // Opening the app changes the caption to 领取红包; tapping again gives the reward dialog, then
        // the caption settles on 打开.
        Market.await(() -> "领取红包".equals(button(rv, 3)));
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btn_download).performClick();
        assertEquals("领取成功，获得1.00元", MemberTest.dialog(home, "success"));
        Market.await(() -> "打开".equals(button(rv, 3)));
    }

    @Test
    public void aRankingRowShowsItsDownloadProgress() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registering stats for the mounted storage gives the download code free space to check
        // against.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        DownloadTest.freshInstall();
        // The property is cleared in finally so later tests see the server's default.
        System.setProperty("market.apkRate", "100000");
        try {
            BaseHomeActivity home = AppStart.home();
            Fragment ranking = page(tab(home, 1, "软件"), 0);
            RecyclerView rv = awaitRow(ranking, 2, "潮汐音乐");
            rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_download).performClick();
            DownloadTest.runStartedServices();
            // The pattern needs a percentage without a leading zero: "37%" passes, while "0%" and
            // non-percent captions do not.
            Market.await(() -> button(rv, 2).matches("[1-9][0-9]*%"));
        } finally {
            System.clearProperty("market.apkRate");
        }
    }

    /** The first view under root whose tag is a list item (what the pager's click listener reads). */
    static View tagged(View v) {
        // Depth-first in child order; returns the first view whose tag is an OneItem, or null if
        // none is found.
        if (v.getTag() instanceof OneItem) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = tagged(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void promotionBannerShowsItsRulesAndTheFloatingButtonTheActivities() {
        BaseHomeActivity home = AppStart.home();
        Fragment promotion = promotion(home);
        RecyclerView rv = awaitRow(promotion, 2, "余烬传说");
        // Position 0 is the banner row; tapping its tagged page opens the rules screen.
        tagged(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vp)).performClick();
        Intent rules = shadowOf(home).getNextStartedActivity();
        assertEquals(PromotionImageShower.class.getName(), rules.getComponent().getClassName());
        assertEquals("活动说明", rules.getStringExtra("title"));
        assertTrue(rules.getStringArrayListExtra("values").get(0).endsWith("img/rebate_rules.jpg"));
        // Built directly rather than through AppStart.start, so controller() will not know this
        // activity.
        Activity shower = Robolectric.buildActivity(PromotionImageShower.class, rules).setup().get();
        assertEquals("活动说明", ((TextView) shower.findViewById(R.id.toptitle_txt_left)).getText().toString());
        assertEquals(1, ((ViewPager) shower.findViewById(R.id.view_pager)).getAdapter().getCount());

        // The floating image opens the activities screen from home.
        promotion.getView().findViewById(R.id.image).performClick();
        Activity activities = AppStart.next(home);
        assertEquals("dituiactivity", activities.getIntent().getStringExtra("parenttype"));
        awaitShown(activities, "暑期下载季");
    }

    /** A second server whose data has 22 more software apps, each with a category-1 rebate: lists of more than a page. */
    static MarketServer biggerMarket() throws IOException {
        // The stub data file is read relative to the working directory, so the test must run from
        // the project root.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/market/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray apps = data.getAsJsonArray("apps");
        JsonArray rebates = data.getAsJsonArray("rebates");
        // The second app and the second rebate serve as templates for the copies.
        JsonObject app = apps.get(1).getAsJsonObject(), rebate = rebates.get(1).getAsJsonObject();
        // Makes 22 copies: ids 5000 to 5021, packages com.more.app0 to 21, names 更多0 to 更多21, and
        // downloads from 100 down to 79.
        for (int i = 0; i < 22; i++) {
            JsonObject a = app.deepCopy(), r = rebate.deepCopy();
            a.addProperty("id", String.valueOf(5000 + i));
            a.addProperty("packagename", "com.more.app" + i);
            a.addProperty("name", "更多" + i);
            a.addProperty("downloads", 100 - i);
            r.addProperty("rid", String.valueOf(5000 + i));
            r.addProperty("packagename", "com.more.app" + i);
            apps.add(a);
            rebates.add(r);
        }
        Path file = Files.createTempFile("market", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // The property is set only around start(0), so Market.start() in other tests keeps the
        // default data.
        System.setProperty("market.data", file.toString());
        try {
            // Port 0 lets the system choose a free port; the test reads it back with getPort().
            return MarketServer.start(0);
        } finally {
            System.clearProperty("market.data");
        }
    }

    @Test
    public void rankingAndPromotionLoadTheNextPageUntilTheEndAndARankingPullReloadsPageOne() throws IOException {
        MarketServer big = biggerMarket();
        // Points the app at the bigger server; the finally block restores the regular server's
        // port and stops this one.
        System.setProperty("http.proxyPort", String.valueOf(big.getPort()));
        try {
            BaseHomeActivity home = AppStart.home();
            Fragment ranking = page(tab(home, 1, "软件"), 0);
            RecyclerView rv = awaitRow(ranking, 1, "炉边聊天");
            // 21 rows plus the footer make 22 items before the next page loads.
            assertEquals(21, rv.getAdapter().getItemCount() - 1);
            assertEquals("加载更多", footer(rv));
            // Scrolling far down brings the footer into view, which triggers loading the next
            // page.
            rv.scrollBy(0, 100000);
            Market.await(() -> rv.getAdapter().getItemCount() > 22);
            // After the last page, position 30 holds the final copy, and the footer says there is
            // nothing more.
            assertEquals("更多21", names(rv).get(30));
            assertEquals("没有更多了", footer(rv));
            rv.scrollToPosition(0);
            layout(rv);
            PtrFrameLayout frame = HomeTest.pull(rv);
            AppStart.awaitFrames(() -> !frame.isRefreshing());
            // A pull reloads only page one, so the count drops back to 22 and the footer asks for
            // more again.
            assertEquals(22, rv.getAdapter().getItemCount());
            assertEquals("加载更多", footer(rv));

            Fragment promotion = promotion(home);
            RecyclerView list = awaitRow(promotion, 2, "余烬传说");
            // The promotion list's first page has 23 items, including the footer.
            assertEquals(23, list.getAdapter().getItemCount());
            assertEquals("加载更多", footer(list));
            list.scrollBy(0, 100000);
            Market.await(() -> list.getAdapter().getItemCount() > 23);
            // After loading to the end, position 25 holds the final copy.
            assertEquals("更多21", names(list).get(25));
            assertEquals("没有更多了", footer(list));
        } finally {
            // Restores the proxy to the regular server even if an assertion failed, then stops the
            // bigger server.
            System.setProperty("http.proxyPort", String.valueOf(Market.start().getPort()));
            big.stop();
        }
    }
}
