/*
 * Drives the market app end to end under Robolectric: the first-run guide, the home screen and its
 * topic tabs, lists, detail pages, downloads and offline behaviour. Static helpers read a screen
 * as text. texts flattens a view tree into " | "-joined strings, and row and rows lay a
 * RecyclerView out at a fixed 480×800 so each position gets a bound view to read. openTopic, tap
 * and tapIntent navigate by clicking as a user does. Tests that change the http.proxyPort or
 * market.apkRate system properties restore them in finally blocks, so later tests see the server
 * again.
 */
package com.zenvira;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.zenvira.activity.GuideActivity;
import com.zenvira.activity.WelcomeActivity;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.activity.homeactivity.TopicSelectActivity;
import com.zenvira.activity.homeactivity.search.SearchActivity;
import com.zenvira.activity.homeactivity.recommendfragemnt.RecommendFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.RecommendBaseFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.Topic.AllTopicActivity;
import com.zenvira.activity.Topic.NewHostThemeSubRankActivity;
import com.zenvira.activity.Topic.TopicThemeRankActivity;
import com.zenvira.activity.homeactivity.ItemDetails.ItemDetailsActivity;
import com.zenvira.activity.homeactivity.recommendfragemnt.HuodongActivity;
import com.zenvira.activity.homeactivity.recommendfragemnt.SubRankActivity;
import com.zenvira.activity.DownloadActivity;
import com.zenvira.application.MkApplication;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.service.DownService;
import com.zenvira.service.DownloadManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The start, the home screen, its recommend tab with the topic tabs, and the topic pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** No downloads left from earlier tests in this JVM: every row offers 下载. */
    @Before
    public void freshInstall() throws Exception {
        DownloadTest.freshInstall();
    }

    /** The visible texts of a view and its children, joined by " | ". */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Only a shown TextView with non-empty text contributes, so hidden views and blank labels
        // never add an empty field or a stray separator.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            b.append(b.length() == 0 ? "" : " | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                // Children are read depth-first in child order, and an empty child result adds no
                // separator; e.g. a row with name A, size 1M/20 and button 下载 reads "A | 1M/20 |
                // 下载".
                if (!t.isEmpty()) b.append(b.length() == 0 ? "" : " | ").append(t);
            }
        }
        return b.toString();
    }

    /** An app row: name, size/downloads, short description and its download button. */
    static boolean isApp(String row, String name, String description) {
        // Name and description are quoted so regex characters in them match literally; the middle
        // field must start with digits or dots followed by "M/" and hold no "|". For example "X |
        // 12.5M/300 | Y | 下载" matches name X and description Y.
        return row.matches(Pattern.quote(name) + " \\| [0-9.]+M/[^|]+ \\| " + Pattern.quote(description) + " \\| 下载");
    }

    private static void layout(View v) {
        // EXACTLY specs fix the list at 480×800 px; after scrollToPosition or scrollBy the list
        // binds holders for the newly visible positions only during a layout, so callers run this
        // before reading holders.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** The list's rows as a user scrolling down reads them: one line of text per row. */
    static List<String> rows(RecyclerView rv) {
        List<String> rows = new ArrayList<>();
        // Each position is read through row, so the list is scrolled item by item and every row is
        // bound in turn; the result has exactly getItemCount() entries.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) rows.add(row(rv, i));
        return rows;
    }

    /** The row's text, scrolled into view. */
    static String row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(rv);
        // findViewHolderForAdapterPosition returns null for a position not laid out, which is why
        // the scroll and the layout come first.
        return texts(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Scrolls the list to its end the way a finger does, which is what asks for the next page. */
    static void scrollToEnd(RecyclerView rv) {
        layout(rv);
        // 100000 px is far past the end of any list here; the layout before the scroll gives it
        // bounds to scroll within, and the one after binds the rows it reveals, including the
        // footer.
        rv.scrollBy(0, 100000);
        layout(rv);
    }

    static List<String> topicTabs(BaseHomeActivity home) {
        return tabs(recommend(home).getView());
    }

    /** The titles of the SmartTabLayout tabs under the view. */
    static List<String> tabs(View root) {
        SmartTabLayout tabs = root.findViewById(R.id.viewpagertab);
        List<String> names = new ArrayList<>();
        // Walks indices until getTabAt returns null, so no tab count is needed; each tab's title
        // is its flattened text.
        for (int i = 0; tabs.getTabAt(i) != null; i++) names.add(texts(tabs.getTabAt(i)));
        return names;
    }

    static RecommendFragment recommend(BaseHomeActivity home) {
        // The recommend fragment is found by its tag "推荐", the same text as the first bottom tab;
        // findFragmentByTag returns null if no fragment has that tag.
        return (RecommendFragment) home.getSupportFragmentManager().findFragmentByTag("推荐");
    }

    /** Taps the topic tab and returns its page. */
    static Fragment openTopic(BaseHomeActivity home, String name) {
        // indexOf gives -1 for a name that is not a tab, and the click below then fails, so
        // callers pass only names the current tabs hold.
        int index = topicTabs(home).indexOf(name);
        SmartTabLayout tabs = recommend(home).getView().findViewById(R.id.viewpagertab);
        tabs.getTabAt(index).performClick();
        ViewPager pager = recommend(home).getView().findViewById(R.id.viewpager);
        // Confirms the tap moved the pager before the page is taken from the adapter at the same
        // index.
        assertEquals(index, pager.getCurrentItem());
        return ((FragmentStatePagerItemAdapter) pager.getAdapter()).getPage(index);
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv);
    }

    /** The list once the server's reply is shown (its footer, if any, no longer the only row). */
    static RecyclerView loaded(Fragment page) {
        return loaded(list(page));
    }

    static RecyclerView loaded(Activity page) {
        return loaded((RecyclerView) page.findViewById(R.id.rv));
    }

    static RecyclerView loaded(RecyclerView rv) {
        // The condition is a count above one, so a list whose whole reply yields a single item
        // would never count as loaded.
        Market.await(() -> rv.getAdapter().getItemCount() > 1);
        return rv;
    }

    private static View clickable(View v) {
        // The download button is skipped so that a tap on a row opens the row instead of starting
        // a download; the search is depth-first and returns the first view with a click listener,
        // the row view itself if it has one.
        if (v.hasOnClickListeners() && v.getId() != R.id.btn_download) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the first row whose item has the given parentType ("" for an app) and returns the screen the app opens. */
    static Activity tap(Fragment page, String parentType) {
        click(page, parentType);
        return AppStart.next(page.getActivity());
    }

    /** Taps the row and returns, without following it, the intent of the screen the app opens. */
    static Intent tapIntent(Fragment page, String parentType) {
        click(page, parentType);
        // getNextStartedActivity removes the intent from the shadow's queue, so a later read on
        // the same activity sees only starts made after this one.
        return shadowOf(page.getActivity()).getNextStartedActivity();
    }

    private static void click(Fragment page, String parentType) {
        RecommendBaseFragment list = (RecommendBaseFragment) page;
        RecyclerView rv = list(page);
        // Rows are matched through the adapter's data rather than its views, so a row not yet
        // bound can still be found; a position with a null or empty item list is passed over.
        for (int i = 0; i < list.adapter.getItemCount(); i++) {
            ArrayList<OneItem> data = list.adapter.getOneItems(i);
            // String.valueOf turns a null parentType into "null", so the "" asked for an app row
            // matches only an empty parentType, not a missing one.
            if (data != null && !data.isEmpty() && parentType.equals(String.valueOf(data.get(0).getParentType()))) {
                rv.scrollToPosition(i);
                layout(rv);
                // The app drops a tap that follows the last one within 300 ms of the wall clock.
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                clickable(rv.findViewHolderForAdapterPosition(i).itemView).performClick();
                return;
            }
        }
        // No row had that parentType, so the test fails here instead of tapping nothing.
        throw new AssertionError("no " + parentType + " row");
    }

    @Test
    public void firstRunGuideOpensHomeWithTheChosenTabs() {
        GuideActivity guide = AppStart.guide();
        // Tapping the xinping and remen choices leaves those tabs out: compared with the full list
        // asserted after the welcome screen, 新品 and 热门 are missing below.
        guide.findViewById(R.id.xinping).performClick();
        guide.findViewById(R.id.remen).performClick();
        BaseHomeActivity home = AppStart.go(guide);
        TabWidget bottom = home.findViewById(android.R.id.tabs);
        assertEquals("推荐 | 软件 | 游戏 | 我的", texts(bottom));
        assertEquals(asList("精品", "必备", "专题", "排行榜", "下载有礼"), topicTabs(home));
    }

    @Test
    public void headerSearchBoxOpensTheSearchScreen() {
        BaseHomeActivity home = AppStart.home();
        recommend(home).getView().findViewById(R.id.search_edit).performClick();
        assertTrue(AppStart.next(home) instanceof SearchActivity);
    }

    @Test
    public void featuredFeedShowsTheServersAppsAndLoadsMore() {
        RecyclerView feed = loaded(openTopic(AppStart.home(), "精品"));
        List<String> rows = rows(feed);
        // Row 0 holds the banner pager; row 1 is a card of three apps, each with its own download
        // button.
        assertEquals("石子消消乐 | 下载 | 灵感笔记 | 下载 | 潮汐音乐 | 下载", rows.get(1));
        assertTrue(rows.stream().anyMatch(row -> isApp(row, "余烬传说", "奇幻冒险角色扮演")));
        assertEquals("加载更多", rows.get(rows.size() - 1));
        // The first page's size is kept so the wait below ends only once the list has grown past
        // it.
        int firstPage = rows.size();
        scrollToEnd(feed);
        Market.await(() -> feed.getAdapter().getItemCount() > firstPage);
        rows = rows(feed);
        assertTrue(rows.contains("暑期下载季 | 活动中 | 下载指定游戏赢金豆"));
        // After the second page the footer no longer reads 加载更多 but 没有更多了.
        assertEquals("没有更多了", rows.get(rows.size() - 1));
    }

    /** Drags the list down by 500 px inside its pull-to-refresh frame and lets go; the frame is then refreshing. */
    static PtrFrameLayout pull(View list) {
        PtrFrameLayout frame = (PtrFrameLayout) list.getParent();
        // Event times start at 0 and step 10 ms; the down at y=100 is followed by 50 moves from
        // y=110 to y=600, a 500 px drag, and the up at y=600 releases it.
        long t = 0;
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 110; y <= 600; y += 10) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(frame.isRefreshing());
        return frame;
    }

    @Test
    public void pullingTheFeedDownLoadsTheNextPage() {
        RecyclerView feed = loaded(openTopic(AppStart.home(), "精品"));
        // The card row's text is kept before the pull, and reading row 0 scrolls the list back to
        // its top, where a pull-to-refresh frame can pull.
        String cards = row(feed, 1);
        row(feed, 0);
        PtrFrameLayout frame = pull(feed);
        // The wait ends when refreshing has stopped and the card row shows something other than
        // before; the check below requires only three names, each followed by 下载.
        AppStart.awaitFrames(() -> !frame.isRefreshing() && !row(feed, 1).equals(cards));
        assertTrue(row(feed, 1).matches("\\S+ \\| 下载 \\| \\S+ \\| 下载 \\| \\S+ \\| 下载"));
    }

    @Test
    public void everyTopicTabShowsItsList() {
        BaseHomeActivity home = AppStart.home();
        // Each pair is a tab name and one row text that tab's list must hold once loaded; the tabs
        // are opened in turn on the same home screen.
        String[][] expected = {
                {"必备", "装机必备"},
                {"新品", "软件排行 · 新品榜"},
                {"专题", "高效办公 | 笔记、邮件、文件管理,让工作井井有条。"},
                {"排行榜", "软件排行 | 游戏排行"},
                {"热门", "软件排行 · 热门榜"},
        };
        for (String[] tab : expected) {
            List<String> rows = rows(loaded(openTopic(home, tab[0])));
            // The message carries the tab and all its rows, so a failure shows what the list held.
            assertTrue(tab[0] + ": " + rows, rows.contains(tab[1]));
        }
    }

    @Test
    public void featuredBannerAdvancesByItself() {
        RecyclerView feed = loaded(openTopic(AppStart.home(), "精品"));
        ViewPager banner = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vp);
        int shown = banner.getCurrentItem();
        // A timer ticks every 4 s of the wall clock while the feed is resumed.
        Market.await(() -> banner.getCurrentItem() == shown + 1);
    }

    static int top(View v) {
        // getLocationOnScreen fills x then y, so index 1 is the top edge in screen pixels.
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }

    @Test
    public void scrollingTheFeedDownHidesTheBottomBarAndUpShowsIt() {
        BaseHomeActivity home = AppStart.home();
        RecyclerView feed = loaded(openTopic(home, "精品"));
        View bar = home.findViewById(android.R.id.tabs);
        // The decor view's height stands for the screen's, so a bar whose top is at or below it is
        // off screen.
        int screen = home.getWindow().getDecorView().getHeight();
        int feedTop = top(feed);
        feed.scrollBy(0, 300);
        // One second of main-looper time lets the work posted for the scroll run before positions
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(top(bar) >= screen);
        // The feed keeps its place on screen while the bar moves away.
        assertEquals(feedTop, top(feed));
        feed.scrollBy(0, -100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Scrolling up by 100 px brings the bar back flush with the bottom: its top is the screen
        // height minus its own height.
        assertEquals(screen - bar.getHeight(), top(bar));
    }

    @Test
    public void backTwiceLeavesAndTheNextRunPassesTheWelcomeScreen() {
        BaseHomeActivity first = AppStart.home();
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idling runs the posted work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(first.isFinishing());
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second back finishes the activity and starts the launcher's home, seen as an intent
        // with CATEGORY_HOME.
        assertTrue(first.isFinishing());
        assertTrue(shadowOf(first).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        Activity welcome = AppStart.next(AppStart.launcher());
        assertTrue(welcome instanceof WelcomeActivity);
        // The wait ends once the start image name is stored in the images preference; 2 s of
        // main-looper time then pass before the next screen is taken from the welcome screen.
        Market.await(() -> MkApplication.getInstance().getPreference().getString("images").contains("start_summer"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BaseHomeActivity home = (BaseHomeActivity) AppStart.next(welcome);
        assertTrue(welcome.isFinishing());
        // A run that reaches home through the welcome screen shows the full tab list, unlike a
        // guide run with choices tapped off.
        assertEquals(asList("精品", "必备", "新品", "专题", "排行榜", "热门", "下载有礼"), topicTabs(home));
    }

    @Test
    public void theStartImageOneRunFetchesShowsOnTheNext() {
        AppStart.home();
        Activity second = AppStart.next(AppStart.launcher());
        Market.await(() -> MkApplication.getInstance().getPreference().getString("images").contains("start_summer"));
        // The second run fetched the image list but its welcome image is still empty; only the
        // third run's welcome screen gets a drawable.
        assertNull(((ImageView) second.findViewById(R.id.welcomeimage)).getDrawable());
        ImageView image = AppStart.next(AppStart.launcher()).findViewById(R.id.welcomeimage);
        Market.await(() -> image.getDrawable() != null);
    }

    static String lastToast() {
        // Reads the text at R.id.content in the custom toast view; getLatestToast returns the most
        // recent toast shown in this test.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void appRowOpensItsDetails() {
        Fragment feed = openTopic(AppStart.home(), "精品");
        loaded(feed);
        Activity details = tap(feed, "");
        assertTrue(details instanceof ItemDetailsActivity);
        // The details screen receives the app's package as the "packagename" extra.
        assertEquals("com.emberquest.rpg", details.getIntent().getStringExtra("packagename"));
    }

    @Test
    public void topicAndColumnRowsOpenTheirTopicPages() {
        Fragment feed = openTopic(AppStart.home(), "精品");
        loaded(feed);
        // Both "IndexSingle" and "Column" rows open TopicThemeRankActivity, whose first row is the
        // topic's header text and whose later rows are apps.
        Activity topic = tap(feed, "IndexSingle");
        assertTrue(topic instanceof TopicThemeRankActivity);
        List<String> rows = rows(loaded(topic));
        assertEquals("笔记、邮件、文件管理，让工作井井有条。", rows.get(0));
        assertTrue(rows.get(1), isApp(rows.get(1), "灵感笔记", "随手记录灵感，多端同步"));

        Activity column = tap(feed, "Column");
        assertTrue(column instanceof TopicThemeRankActivity);
        rows = rows(loaded(column));
        assertEquals("影音娱乐 | 听歌看剧，一站搞定。", rows.get(0));
        assertTrue(rows.stream().anyMatch(row -> isApp(row, "潮汐音乐", "海量曲库，无损音质")));
    }

    @Test
    public void rankingTitleOpensItsRanking() {
        Fragment ranking = openTopic(AppStart.home(), "排行榜");
        // the ranked rows are numbered 1, 2, 3, … down the list
        int rank = 0;
        // Only rows starting with digits and ". " are checked; each must carry the next rank, so a
        // gap or a repeat fails, and at least three must be found.
        for (String row : rows(loaded(ranking))) if (row.matches("\\d+\\. .*")) assertTrue(row, row.startsWith(++rank + ". "));
        assertTrue(rank >= 3);
        Activity page = tap(ranking, "Rankingtitle");
        assertTrue(page instanceof NewHostThemeSubRankActivity);
        // The ranking page's toolbar title names the ranking that was tapped.
        assertEquals("软件排行 · 热门榜", texts(page.findViewById(R.id.toolbar_title)));
        assertTrue(isApp(rows(loaded(page)).get(0), "炉边聊天", "和朋友轻松聊天"));
    }

    @Test
    public void rankingPictureOpensTheSubRankingTabs() {
        Fragment ranking = openTopic(AppStart.home(), "排行榜");
        loaded(ranking);
        Activity page = tap(ranking, "RankingMainpic");
        assertTrue(page instanceof SubRankActivity);
        // Waits for the first tab to exist before the titles are compared.
        Market.await(() -> tabs(page.getWindow().getDecorView()).size() > 0);
        assertEquals(asList("热门榜", "新品榜", "飙升榜", "好评榜"), tabs(page.getWindow().getDecorView()));
        // In this list the rank number is part of the name field, so the app name is matched with
        // its "1. " prefix.
        assertTrue(isApp(rows(loaded(page)).get(0), "1. 炉边聊天", "和朋友轻松聊天"));
    }

    /** The 精品 feed scrolled to its end, where its activities and the 全部专题 button are. */
    static Fragment feedToTheEnd(BaseHomeActivity home) {
        Fragment feed = openTopic(home, "精品");
        loaded(feed);
        // Scrolling to the end asks for the next page; the feed is done once its footer reads
        // 没有更多了, when the activity row and the AllTopicBtn row are in the list.
        scrollToEnd(list(feed));
        Market.await(() -> rows(list(feed)).contains("没有更多了"));
        return feed;
    }

    @Test
    public void activityRowOpensTheActivityPage() {
        Activity page = tap(feedToTheEnd(AppStart.home()), "dituiactivity");
        assertTrue(page instanceof HuodongActivity);
        // The page fills its title after it opens, so the wait comes before the exact comparison.
        Market.await(() -> texts(page.findViewById(R.id.title)).length() > 0);
        assertEquals("暑期下载季", texts(page.findViewById(R.id.title)));
        assertEquals("2024-06-01", texts(page.findViewById(R.id.begintime)));
    }

    @Test
    public void allTopicsButtonTurnsToTheTopicTab() {
        BaseHomeActivity home = AppStart.home();
        Intent toTab = tapIntent(feedToTheEnd(home), "AllTopicBtn");
        // With 专题 among the tabs, the button starts the home screen itself rather than a topics
        // page.
        assertEquals(BaseHomeActivity.class.getName(), toTab.getComponent().getClassName());
        // The home screen is singleTask: as on a device it is paused, gets the intent and resumes; the tab turns 0.5 s later.
        AppStart.controller(home).pause().newIntent(toTab).resume();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewPager pager = recommend(home).getView().findViewById(R.id.viewpager);
        assertEquals(topicTabs(home).indexOf("专题"), pager.getCurrentItem());
    }

    @Test
    public void allTopicsButtonOpensTheTopicsPageWhenTopicsIsNoTab() {
        GuideActivity guide = AppStart.guide();
        // Tapping zhuanti on the guide leaves 专题 out of the tabs, so the same button opens
        // AllTopicActivity instead.
        guide.findViewById(R.id.zhuanti).performClick();
        Activity all = tap(feedToTheEnd(AppStart.go(guide)), "AllTopicBtn");
        assertTrue(all instanceof AllTopicActivity);
        assertEquals("高效办公 | 笔记、邮件、文件管理,让工作井井有条。", rows(loaded(all)).get(0));
    }

    @Test
    public void plusAddsATopicTab() {
        GuideActivity guide = AppStart.guide();
        guide.findViewById(R.id.remen).performClick();
        BaseHomeActivity home = AppStart.go(guide);
        recommend(home).getView().findViewById(R.id.addtopic).performClick();
        // peek leaves the request in the queue, so next() still starts TopicSelectActivity from
        // it, and the intent is kept to route the result back.
        Intent request = shadowOf(home).peekNextStartedActivityForResult().intent;
        TopicSelectActivity select = (TopicSelectActivity) AppStart.next(home);
        GridView available = select.findViewById(R.id.dragGridViewselect);
        // With remen tapped off on the guide, 热门 is the first tab offered; tapping it chooses it,
        // and the right title button finishes the screen with that choice.
        assertEquals("热门", texts(available.getChildAt(0)));
        available.performItemClick(available.getChildAt(0), 0, 0);
        select.findViewById(R.id.toptitle_txt_right).performClick();
        assertTrue(select.isFinishing());
        // The finished screen's result code and intent are handed to the home screen by hand; it
        // appends 热门 as the last tab.
        shadowOf(home).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(asList("精品", "必备", "新品", "专题", "排行榜", "下载有礼", "热门"), topicTabs(home));
    }

    /** The device's external storage, where the app keeps its downloads. */
    static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the external storage directory with 100000 blocks in total, free and
        // available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    @Test
    public void rowDownloadButtonDownloadsTheAppAndTheHeaderCountsIt() throws Exception {
        mountStorage();
        // Set before the download and cleared in finally, so later tests run without it.
        System.setProperty("market.apkRate", "100000");
        try {
            BaseHomeActivity home = AppStart.home();
            RecyclerView feed = loaded(openTopic(home, "精品"));
            feed.scrollToPosition(2);
            layout(feed);
            // The row at position 2 is tapped on its download button directly, the one view
            // clickable passes over.
            feed.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_download).performClick();
            Intent download = shadowOf(MkApplication.getInstance()).getNextStartedService();
            // The service intent carries the app as a serializable DownloadAppInfo under
            // "appInfo".
            assertEquals("com.emberquest.rpg", ((DownloadAppInfo) download.getSerializableExtra("appInfo")).getApkPackageName());
            // The host's part: Robolectric runs a started service only when asked.
            Robolectric.buildService(DownService.class, download).create().startCommand(0, 1);
            TextView count = home.findViewById(R.id.tv_download_num);
            // The header count shows 1 only after the service has taken the download.
            Market.await(() -> count.isShown() && "1".equals(count.getText().toString()));
            count.performClick();
            assertTrue(AppStart.next(home) instanceof DownloadActivity);
            // Pauses every download so none keeps running into later tests.
            DownloadManager.getInstance().pauseAll();
        } finally {
            System.clearProperty("market.apkRate");
        }
    }

    @Test
    public void mustHaveDownloadAllStartsEveryAppAndThenPausesThem() throws Exception {
        mountStorage();
        System.setProperty("market.apkRate", "20000");
        try {
            RecyclerView must = loaded(openTopic(AppStart.home(), "必备"));
            // The last item of the 必备 list is its download-all button, not a footer.
            int button = must.getAdapter().getItemCount() - 1;
            assertEquals("一键下载", rows(must).get(button));
            clickable(must.findViewHolderForAdapterPosition(button).itemView).performClick();
            List<String> started = new ArrayList<>();
            Intent download;
            // Each started service intent is popped and run by hand until the queue is empty, so
            // the list records the order in which the apps were asked for.
            while ((download = shadowOf(MkApplication.getInstance()).getNextStartedService()) != null) {
                started.add(((DownloadAppInfo) download.getSerializableExtra("appInfo")).getApkName());
                Robolectric.buildService(DownService.class, download).create().startCommand(0, 1);
            }
            assertEquals(asList("炉边聊天", "潮汐音乐", "轻清理", "石子消消乐", "狐狸快跑"), started);
            // While downloads run the button reads 全部暂停; a second tap pauses them all and returns
            // it to 一键下载, after which no config is left in status 1 or 2.
            Market.await(() -> rows(must).get(button).equals("全部暂停"));
            clickable(must.findViewHolderForAdapterPosition(button).itemView).performClick();
            Market.await(() -> rows(must).get(button).equals("一键下载"));
            assertEquals(0, DownloadManager.getInstance().getDownloadConfInfosByStatus(new int[] {1, 2}).size());
        } finally {
            System.clearProperty("market.apkRate");
        }
    }

    /** Points the app's hosts at a closed port, so the server can't be reached; returns the port to restore. */
    static String serverUnreachable() throws IOException {
        // The current http.proxyPort is read after Market.start() and returned so the caller can
        // restore it.
        Market.start();
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            // Port 0 makes the OS pick a free port; try-with-resources closes the socket before
            // returning, so nothing listens on the port the app is pointed at.
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        return port;
    }

    static boolean showsNetworkError(View v) {
        View error = v.findViewById(R.id.tv_wifi_setting);
        // findViewById returns null when the view has no error view, and only a shown one counts.
        return error != null && error.isShown();
    }

    @Test
    public void offlineTopicTabsShowTheErrorViewAndRecoverWhenTheServerIsBack() throws IOException {
        String port = serverUnreachable();
        BaseHomeActivity home;
        try {
            home = AppStart.home();
            for (String tab : asList("必备", "专题", "排行榜")) {
                Fragment page = openTopic(home, tab);
                Market.await(() -> showsNetworkError(page.getView()));
            }
        } finally {
            // Restored in finally even when a wait fails, so later tests reach the server again.
            System.setProperty("http.proxyPort", port);
        }
        // Reopening 专题 once the server is back clears the error view on the same home screen.
        Fragment topics = openTopic(home, "专题");
        Market.await(() -> !showsNetworkError(topics.getView()));
        assertEquals("高效办公 | 笔记、邮件、文件管理,让工作井井有条。", rows(loaded(topics)).get(0));
    }

    @Test
    public void offlineTopicPagesShowTheErrorViewAndRecoverWhenTheServerIsBack() throws IOException {
        BaseHomeActivity home = AppStart.home();
        Fragment feed = openTopic(home, "精品");
        loaded(feed);
        Fragment ranking = openTopic(home, "排行榜");
        loaded(ranking);
        // The intents are collected while the server is reachable, so each page can be opened
        // later with it unreachable.
        List<Intent> intents = asList(tapIntent(feed, "IndexSingle"), tapIntent(feed, "Column"),
                tapIntent(ranking, "Rankingtitle"), tapIntent(ranking, "RankingMainpic"));
        List<View> pages = new ArrayList<>();
        String port = serverUnreachable();
        try {
            for (Intent intent : intents) {
                // Each intent is started as a new screen while offline, and its decor view is kept
                // for the recovery check after the port is restored.
                View page = AppStart.start(intent).getWindow().getDecorView();
                Market.await(() -> showsNetworkError(page));
                pages.add(page);
            }
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        for (View page : pages) {
            Market.await(() -> !showsNetworkError(page));
            // Recovery means the error view is gone and the list holds at least one app row with
            // its download button.
            assertTrue(rows(loaded((RecyclerView) page.findViewById(R.id.rv))).stream().anyMatch(row -> row.contains(" | 下载")));
        }
    }

    @Test
    public void offlineFeedShowsTheCachedPageAndLoadsMoreWhenTheServerIsBack() throws IOException {
        // Loading the feed once while online leaves a first page for the offline run below to
        // show.
        loaded(openTopic(AppStart.home(), "精品"));
        String port = serverUnreachable();
        RecyclerView feed;
        try {
            Activity welcome = AppStart.next(AppStart.launcher());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            feed = loaded(openTopic((BaseHomeActivity) AppStart.next(welcome), "精品"));
            // The offline run toasts 没有网络 yet still shows the card row from the earlier load.
            assertEquals("没有网络", lastToast());
            assertEquals("石子消消乐 | 下载 | 灵感笔记 | 下载 | 潮汐音乐 | 下载", rows(feed).get(1));
            scrollToEnd(feed);
            // Offline, the footer at the end of the list stays at 加载更多 instead of reaching the
            // end.
            Market.await(() -> rows(feed).get(rows(feed).size() - 1).equals("加载更多"));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // Scrolling back up 200 px lets the next scroll to the end reach the footer again and ask
        // once more, now with the server back.
        feed.scrollBy(0, -200);
        scrollToEnd(feed);
        Market.await(() -> rows(feed).contains("没有更多了"));
        assertTrue(rows(feed).contains("暑期下载季 | 活动中 | 下载指定游戏赢金豆"));
    }
}
