/*
 * Tests the message centre list and push delivery, and supplies helpers that MemberTest reuses.
 * laidOut advances the main looper a little and reports whether a RecyclerView holds exactly the
 * expected number of items with the last one bound. awaitRows polls laidOut through Market.await,
 * and row reads a text view from a bound row. call waits for any reply to a RequestCenter request
 * that takes a PromotionReportResult listener.
 */
package com.zenvira;

import static com.zenvira.AccountTest.back;
import static com.zenvira.AccountTest.mineTab;
import static com.zenvira.AccountTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.request.JsonListener;
import com.zenvira.request.RequestCenter;
import com.zenvira.request.bean.PromotionReportResult;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The message centre from the 我的 tab, and a push message. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    static String row(RecyclerView rv, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // must first wait with laidOut or awaitRows.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    static RecyclerView awaitRows(Activity a, int count) {
        Market.await(() -> laidOut(a.findViewById(R.id.rv), count));
        return a.findViewById(R.id.rv);
    }

    /** Whether the list shows this many rows; lets the next frames (the list's layout) run. */
    static boolean laidOut(RecyclerView rv, int count) {
        // 20 ms of looper time lets posted layout frames run; without it the adapter can hold
        // items that have no view holders yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Checking the last position's holder proves all count rows are bound. A count of 0 always
        // gives false, since position -1 has no holder.
        return rv != null && rv.getAdapter().getItemCount() == count && rv.findViewHolderForAdapterPosition(count - 1) != null;
    }

    @Test
    public void aFetchedMessageShowsOpensAndIsDeleted() {
        ActivityController<BaseHomeActivity> home = mineTab();
        Activity center = open(home.get(), R.id.rl_msg);
        RecyclerView rv = awaitRows(center, 2);
        assertEquals("暑期下载季开始啦", row(rv, 0, R.id.tv_title));
        assertEquals("欢迎使用 Zenvira 市场", row(rv, 1, R.id.tv_title));

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_information).performClick();
        Activity detail = AppStart.next(center);
        assertEquals("暑期下载季开始啦", ((TextView) detail.findViewById(R.id.msg_title)).getText().toString());
        assertEquals("下载活动页游戏，每款可得 20 金豆。", ((TextView) detail.findViewById(R.id.info)).getText().toString());
        // After the detail opens, the first title in the centre must turn #989898. The list is
        // looked up again by id each poll rather than through the old reference.
        Market.await(() -> laidOut(center.findViewById(R.id.rv), 2) && ((TextView) ((RecyclerView) center.findViewById(R.id.rv))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getCurrentTextColor() == Color.parseColor("#989898"));

        // The RecyclerView is fetched again, so the delete acts on the list now shown.
        rv = awaitRows(center, 2);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        rv = awaitRows(center, 1);
        assertEquals("欢迎使用 Zenvira 市场", row(rv, 0, R.id.tv_title));
    }

    /** Waits for a Volley reply of the app's request layer. */
    static void call(Consumer<JsonListener<PromotionReportResult>> request) {
        // Both outcomes set done, so the wait also ends on an error reply; the result itself is
        // not checked.
        AtomicBoolean done = new AtomicBoolean();
        request.accept(new JsonListener<PromotionReportResult>(PromotionReportResult.class) {
            @Override
            public void onParsed(PromotionReportResult r) {
                done.set(true);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                done.set(true);
            }
        });
        Market.await(done::get);
    }

    @Test
    public void aPushMessageNotifiesAndSetsTheUnreadDot() {
        ActivityController<BaseHomeActivity> home = mineTab();
        AccountTest.register(home.get(), "13600000001", "secret1");
        Activity center = open(back(home), R.id.rl_msg);
        // Deletes the two existing messages one at a time, each time waiting for the list to
        // shrink to n, so the unread dot starts hidden.
        for (int n = 2; n > 0; n--) {
            awaitRows(center, n).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        }
        View dot = back(home).findViewById(R.id.iv_unread);
        assertEquals(View.GONE, dot.getVisibility());

        // the server credits a rebate and has a message for the user; the push service tells the app
        call(l -> RequestCenter.reportPromotion(2, "net.paperplane.mail", "2", l));
        call(l -> RequestCenter.loadPromotionReport("net.paperplane.mail", l));
        Application app = RuntimeEnvironment.getApplication();
        // setPackage makes the broadcast explicit for this app, with the title and text extras the
        // push receiver reads.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, "返利到账").putExtra(JPushInterface.EXTRA_MESSAGE, "您有一条新消息"));
        // Idling runs the receiver, so the notification is posted before the NotificationManager
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        Notification notice = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("返利到账", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("您有一条新消息", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Returning to home lets it refresh its unread state; the dot turns visible once the
        // server has an unread message.
        back(home);
        Market.await(() -> dot.getVisibility() == View.VISIBLE);

        // The notification's PendingIntent holds the intent it would launch. Starting that intent
        // must open a list whose only row is the pushed message.
        Intent tapped = shadowOf(notice.contentIntent).getSavedIntent();
        RecyclerView rv = awaitRows(AppStart.start(tapped), 1);
        assertEquals("返利到账", row(rv, 0, R.id.tv_title));
    }
}
