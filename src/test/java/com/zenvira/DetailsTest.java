/*
 * Robolectric tests go from the home screen's software tab into a ranking list, tap a row, and
 * check the details screen it opens: header fields, the expandable description, the title that
 * changes on scroll, related apps, comments, screenshots, sharing and downloading, loading after
 * being offline, and posting a comment. details() is the shared path. It takes the ranking page,
 * switches category with its button, waits for the target row, taps it and returns the activity
 * that AppStart.next reports. toast() settles the main looper and then reads the latest toast's
 * text.
 */
package com.zenvira;

import static com.zenvira.CatalogTest.awaitRow;
import static com.zenvira.CatalogTest.awaitShown;
import static com.zenvira.CatalogTest.page;
import static com.zenvira.CatalogTest.shown;
import static com.zenvira.CatalogTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.activity.homeactivity.ItemDetails.AddCommentActivity;
import com.zenvira.activity.homeactivity.ItemDetails.ImageShower;
import com.zenvira.activity.homeactivity.ItemDetails.ItemDetailsActivity;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.view.StickScrollView;
import com.zenvira.view.TopTitleLayoutWithDownloadCentre;
import com.zenvira.service.DownService;
import com.zenvira.util2.ApiUrls2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** App details with their comments, and adding a comment. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /**
     * Runs once for the whole class rather than before each test, so every test uses the same
     * market server.
     */
    @BeforeClass
    public static void startServer() {
        Market.start();
    }

    /** Taps the ranking row (category radio button, row) and opens the details screen it starts. */
    static ItemDetailsActivity details(BaseHomeActivity home, String category, int row, String name) {
        // The tab is chosen by index 1 and its label, and page 0 of it is used as the ranking
        // list.
        Fragment ranking = page(tab(home, 1, "软件"), 0);
        // Row 1 must first show the chat app. This makes sure the default list has loaded before
        // the category button is clicked.
        RecyclerView rv = awaitRow(ranking, 1, "炉边聊天");
        shown(rv, category).performClick();
        // The list is awaited again so the tap below lands on the row of the newly chosen category
        // rather than on the old data.
        rv = awaitRow(ranking, row, name);
        // The click goes to the row's R.id.ll child, not to the item view itself.
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll).performClick();
        // The cast expects the details screen to be the next started activity. Any other activity
        // fails here with a ClassCastException.
        return (ItemDetailsActivity) AppStart.next(home);
    }

    /**
     * Returns null when no toast has been shown since the last ShadowToast.reset(). Otherwise it
     * returns the text of the toast view's R.id.content, so it only works with toasts that use
     * that custom layout.
     */
    static String toast() {
        // Pending main-looper tasks run first, so a toast posted from a callback is already
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void twoAppsShowTheirDetailsAndComments() {
        BaseHomeActivity home = AppStart.home();
        ItemDetailsActivity chat = details(home, "热门榜", 1, "炉边聊天");
        View screen = chat.getWindow().getDecorView();
        // The details load asynchronously. Waiting for the category line first means the header
        // checks below read fields that are already filled.
        awaitShown(screen, "—聊天");
        assertTrue(shown(screen, "炉边聊天") != null);
        assertTrue(shown(screen, "作者:Hearth Labs") != null);
        assertTrue(shown(screen, "版本:8.3.5") != null);
        assertEquals("炉边聊天支持文字、语音和视频通话，群聊最多五百人，消息端到端加密。",
                ((TextView) chat.findViewById(R.id.description)).getText().toString().trim());
        TextView description = chat.findViewById(R.id.description);
        // A tap on the description removes the line limit (Integer.MAX_VALUE). The arrow then sets
        // it back to 3.
        description.performClick();
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        chat.findViewById(R.id.arrorimage).performClick();
        assertEquals(3, description.getMaxLines());
        // the title names the app once the head has scrolled away
        TextView title = ((TopTitleLayoutWithDownloadCentre) chat.findViewById(R.id.toptitle)).getTxt_left_city();
        StickScrollView stick = chat.findViewById(R.id.stick);
        // Layout has to run before the scroll. Without it itemhead's bottom would still be 0 and
        // the scroll would not move.
        CatalogTest.layout(screen);
        // Scrolling to exactly the bottom of the head is enough to switch the title to the app
        // name. Scrolling back to 0 restores the generic title.
        stick.scrollTo(0, chat.findViewById(R.id.itemhead).getBottom());
        assertEquals("炉边聊天", title.getText().toString());
        stick.scrollTo(0, 0);
        assertEquals("应用详情", title.getText().toString());
        awaitShown(screen, "聊天类热门应用");
        // Related apps arrive separately. The expected text is a long app name in its shortened
        // form.
        awaitShown(screen, "石子消消...");
        // headbuttonright switches to the comments tab. After that the author line is no longer
        // reported as shown.
        chat.findViewById(R.id.headbuttonright).performClick();
        awaitShown(screen, "视频通话很清晰。");
        assertNull(shown(screen, "作者:Hearth Labs"));

        // A second details screen, opened from another category on the same home, must show its
        // own comments.
        ItemDetailsActivity notes = details(home, "好评榜", 1, "灵感笔记");
        screen = notes.getWindow().getDecorView();
        awaitShown(screen, "—效率办公");
        notes.findViewById(R.id.headbuttonright).performClick();
        awaitShown(screen, "记录想法很方便，同步也快。");
        assertTrue(shown(screen, "希望增加表格功能。") != null);
        assertTrue(shown(screen, "小雨") != null);
    }

    @Test
    public void detailsThatArriveWhileThePageIsPausedShowWhenItResumes() {
        BaseHomeActivity home = AppStart.home();
        // Holds back every appInfoUrl reply until the latch is counted down. This lets the reply
        // be released exactly while the activity is paused.
        CountDownLatch reply = Market.holdRequests(ApiUrls2.appInfoUrl);
        ItemDetailsActivity chat = details(home, "热门榜", 1, "炉边聊天");
        ActivityController<?> page = AppStart.controller(chat);
        page.pause();
        reply.countDown();
        TextView name = chat.findViewById(R.id.apkname);
        // This wait shows the reply was handled during the pause. The category line is only
        // checked after resume().
        Market.await(() -> "炉边聊天".contentEquals(name.getText()));
        page.resume();
        awaitShown(chat, "—聊天");
    }

    @Test
    public void detailsOpenedOfflineShowTheErrorViewAndLoadWhenTheNetworkComesBack() throws IOException {
        BaseHomeActivity home = AppStart.home();
        RecyclerView rv = awaitRow(page(tab(home, 1, "软件"), 0), 1, "炉边聊天");
        // openOffline taps the row without a network and returns the started activity. The test
        // then expects loading to finish once the network is back.
        Activity chat = CatalogTest.openOffline(home, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll));
        awaitShown(chat, "—聊天");
        // Once the details have loaded, the retry prompt must no longer be shown.
        assertNull(shown(chat.getWindow().getDecorView(), "网络不给力，点击屏幕重试"));
    }

    @Test
    public void aSignedInUserSharesAndDownloadsFromTheDetails() {
        ActivityController<BaseHomeActivity> screen = AccountTest.mineTab();
        // Registering signs the user in. back() then returns the home screen that the details are
        // opened from.
        AccountTest.register(screen.get(), "13900000057", "secret57");
        ItemDetailsActivity chat = details(AccountTest.back(screen), "热门榜", 1, "炉边聊天");
        awaitShown(chat, "—聊天");
        // This share is what the VIP club task later counts as the week's first share.
        chat.findViewById(R.id.share).performClick();
        chat.findViewById(R.id.btn_download).performClick();
        // The download button starts DownService instead of downloading in the activity. The
        // intent carries a serialized DownloadAppInfo whose apk URL is fileBaseUrl plus "apk/" and
        // the package file name.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownService.class.getName(), download.getComponent().getClassName());
        assertEquals(ApiUrls2.fileBaseUrl + "apk/io.hearth.chat.apk", ((DownloadAppInfo) download.getSerializableExtra("appInfo")).getApkUrl());

        FragmentActivity club = (FragmentActivity) UpdateTest.openFromMine(AccountTest.back(screen), R.id.vipclub);
        View share = club.findViewById(R.id.week_task2);
        // The task card is only pressed after its title has loaded. The dialog must report exactly
        // the one share made above.
        Market.await(() -> "分享3次应用".contentEquals(((TextView) share.findViewById(R.id.title)).getText()));
        share.findViewById(R.id.btn).performClick();
        assertEquals("本周您已分享1次应用。", MemberTest.dialog(club, "do task"));
    }

    @Test
    public void aScreenshotOpensTheViewer() {
        ItemDetailsActivity chat = details(AppStart.home(), "热门榜", 1, "炉边聊天");
        awaitShown(chat, "—聊天");
        RecyclerView shots = chat.findViewById(R.id.partone).findViewById(R.id.rv);
        // The screenshot list has to be laid out before it has view holders for its positions.
        CatalogTest.layout(shots);
        shots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).performClick();
        Intent viewer = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageShower.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the tapped index, 1, and a "values" list with both screenshot entries,
        // 2.
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(2, viewer.getStringArrayListExtra("values").size());
    }

    @Test
    public void anAddedCommentIsShownAndAFailedOneCanBeSentAgain() {
        ItemDetailsActivity details = details(AppStart.home(), "热门榜", 2, "潮汐音乐");
        awaitShown(details, "—音乐");
        details.findViewById(R.id.comment).performClick();
        // The request intent is peeked, not taken, so it stays for AppStart.next. It is kept to be
        // passed back to receiveResult later.
        Intent started = shadowOf(details).peekNextStartedActivityForResult().intent;
        AddCommentActivity add = (AddCommentActivity) AppStart.next(details);

        // Clears earlier toasts so that toast() only sees the ones from the add screen.
        ShadowToast.reset();
        // Committing with an empty field must show the empty-content toast first.
        add.findViewById(R.id.commit).performClick();
        Market.await(() -> "评论内容不能为空".equals(toast()));
        ((EditText) add.findViewById(R.id.commentadd)).setText("歌单很全");
        add.findViewById(R.id.commit).performClick();
        // The second commit is made right after the first and must be refused with the duplicate
        // message, so only one comment is posted.
        add.findViewById(R.id.commit).performClick();
        assertEquals("请勿重复评论", toast());
        // The add screen finishes once posting succeeds. The latest toast is then the success
        // message.
        Market.await(add::isFinishing);
        assertEquals("评论成功", toast());

        // The add screen's result code and intent are passed to the details activity, together
        // with the intent it was started with.
        shadowOf(details).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        details.findViewById(R.id.headbuttonright).performClick();
        TextView added = awaitShown(details, "歌单很全");
        TextView time = ((View) added.getParent()).findViewById(R.id.time);
        // The new comment's time must begin with today's date in yyyy-MM-dd form.
        assertTrue(time.getText().toString().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // The comments that already existed are still listed next to the new one.
        assertTrue(shown(details.getWindow().getDecorView(), "音质很好，歌单推荐很准。") != null);
    }
}
