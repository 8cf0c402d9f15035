/*
 * Robolectric tests of the member club opened from the home screen's 我的 tab, run against the
 * Market test server. Each test registers its own phone number, opens the club and signs in,
 * completes a task, or tries an exchange, then checks the reward dialog's title and the row the
 * beans log shows. Navigation, registration and toast reading come from AccountTest, and list-row
 * reading comes from MessageTest. dialog() reads a tagged dialog and removes it at once, so a
 * later lookup under the same tag finds only a dialog shown after that point.
 */
package com.zenvira;

import static com.zenvira.AccountTest.awaitToast;
import static com.zenvira.AccountTest.back;
import static com.zenvira.AccountTest.mineTab;
import static com.zenvira.AccountTest.open;
import static com.zenvira.AccountTest.register;
import static com.zenvira.AccountTest.tap;
import static com.zenvira.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.alibaba.fastjson.JSON;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.application.MkApplication;
import com.zenvira.model.UserInfo;
import com.zenvira.request.RequestCenter;
import com.zenvira.util2.ApiUrls2;
import com.zenvira.view.wheel.WheelView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The member club from the 我的 tab: sign-in, tasks and the beans log. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    /** The title of the dialog fragment shown under this tag (the club's dialogs share layout_vip_alert). */
    static String dialog(FragmentActivity a, String tag) {
        // The dialog is added by a fragment transaction after the server replies, so this waits
        // until a fragment with the tag is registered before reading it.
        Market.await(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        // The title is read from the dialog's own window, so getDialog() must already be non-null
        // and the layout must have a tv_title view.
        String title = ((TextView) d.getDialog().findViewById(R.id.tv_title)).getText().toString();
        // dismiss() only schedules the fragment's removal.
        d.dismiss();
        // Running the pending removal now means a second call with the same tag, such as
        // "simpleDialog" twice in the streak test, waits for the new dialog instead of returning
        // the old one.
        a.getSupportFragmentManager().executePendingTransactions();
        return title;
    }

    /**
     * Delegates so the tests here read RecyclerView rows the same way MessageTest does.
     */
    static String row(RecyclerView rv, int position, int id) {
        return MessageTest.row(rv, position, id);
    }

    @Test
    public void signInTwiceOnOneDayAndThePointsShowInTheBeansLog() throws InterruptedException {
        // mineTab gives the home controller; back(home) returns its activity after the screens
        // opened on top of it are closed.
        ActivityController<BaseHomeActivity> home = mineTab();
        register(home.get(), "13700000001", "secret1");
        FragmentActivity club = (FragmentActivity) open(back(home), R.id.vipclub);
        // The click is made only once the check-in button is enabled and the greeting has text,
        // which shows that the club's data has loaded.
        Market.await(() -> club.findViewById(R.id.btn_check_in).isEnabled() && ((TextView) club.findViewById(R.id.tv_hello)).length() > 0);
        club.findViewById(R.id.btn_check_in).performClick();
        // The first sign-in of the day brings the 5-bean dialog tagged "success" and disables the
        // button.
        assertEquals("恭喜您获得5个金豆。", dialog(club, "success"));
        assertFalse(club.findViewById(R.id.btn_check_in).isEnabled());

        // The home screen's own sign-in entry on the same day shows the check_in_success string,
        // not a second reward.
        back(home).findViewById(R.id.signin).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_in_success), dialog(home.get(), "success"));
        // a reply that comes after the user has left the screen shows no dialog (taps over a second apart count)
        Thread.sleep(1100);
        // awaitReply runs the block and waits for the signUrl reply, so the home activity has
        // already saved its state and stopped when the reply comes.
        Market.awaitReply(ApiUrls2.signUrl, () -> {
            back(home).findViewById(R.id.signin).performClick();
            home.pause().saveInstanceState(new Bundle()).stop();
        });
        // No dialog fragment may be added once state is saved, so none is found under "success".
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag("success"));
        // Brings home back to resumed so the next entry click works.
        home.restart().start().resume();

        Activity beans = open(back(home), R.id.mygolden);
        RecyclerView rv = beans.findViewById(R.id.rv);
        // Waits for two laid-out rows; position 1 is the sign-in entry read below.
        Market.await(() -> MessageTest.laidOut(rv, 2));
        assertEquals("每日签到", row(rv, 1, R.id.tv_title));
        assertEquals("+5", row(rv, 1, R.id.tv_num));
    }

    /**
     * Each task row (task1, task2, task3) holds its own R.id.btn, so the lookup is scoped to the
     * row's view.
     */
    static Button taskButton(Activity club, int task) {
        return club.findViewById(task).findViewById(R.id.btn);
    }

    @Test
    public void profileCompletedEarnsTheTaskPoints() {
        ActivityController<BaseHomeActivity> home = mineTab();
        register(home.get(), "13700000002", "secret2");
        // The controller is kept so the club can be brought back to the front by back(clubScreen)
        // after the profile screen closes.
        ActivityController<Activity> clubScreen = AccountTest.start(back(home), R.id.vipclub);
        FragmentActivity club = (FragmentActivity) clubScreen.get();
        Market.await(() -> "完善资料".contentEquals(((TextView) club.findViewById(R.id.task3).findViewById(R.id.title)).getText()));
        // While the profile is incomplete the task button reads 去完成, and clicking it opens the
        // profile editor.
        assertEquals("去完成", taskButton(club, R.id.task3).getText().toString());

        taskButton(club, R.id.task3).performClick();
        // AppStart.next returns the activity that the club just started.
        Activity profile = AppStart.next(club);
        // the age row puts the wheel on the stored age, 20 while there is none
        tap(profile, R.id.changeage);
        assertEquals(20, ((WheelView) profile.findViewById(R.id.agewheel)).getCurrentItem());
        tap(profile, R.id.btncancel);
        // with no fix the place stays as it was
        String place = ((TextView) profile.findViewById(R.id.myplace)).getText().toString();
        tap(profile, R.id.changeplace);
        // Advancing the main looper two seconds lets the location attempt finish and its toast
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("定位失败，请稍后再试...", toast());
        assertEquals(place, ((TextView) profile.findViewById(R.id.myplace)).getText().toString());
        // The fix set here is used by the second place request below; it is reset to null
        // afterwards so later tests start without a fix.
        LocationManagerProxy.setLocation(new AMapLocation("lbs", "广东省", "深圳市"));
        tap(profile, R.id.changegender);
        tap(profile, R.id.famale);
        tap(profile, R.id.btnok);
        tap(profile, R.id.changeage);
        ((WheelView) profile.findViewById(R.id.agewheel)).setCurrentItem(30);
        tap(profile, R.id.btnok);
        tap(profile, R.id.changeplace);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("定位地点:广东省 深圳市", toast());
        LocationManagerProxy.setLocation(null);
        assertEquals("女", ((TextView) profile.findViewById(R.id.mygender)).getText().toString());
        assertEquals("30", ((TextView) profile.findViewById(R.id.myage)).getText().toString());
        // The left tab saves the changed gender, age and place, then closes the profile screen.
        tap(profile, R.id.lefttab);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.userchangesuccess), awaitToast());
        assertTrue(profile.isFinishing());
        // Resuming the club reloads its task rows, so task3 now reads 领取.
        back(clubScreen);

        Market.await(() -> "领取".contentEquals(taskButton(club, R.id.task3).getText()));
        taskButton(club, R.id.task3).performClick();
        // Claiming a task uses the tag "check in", not "success", for its 30-bean dialog.
        assertEquals("恭喜您获得30金豆", dialog(club, "check in"));
        // The button is disabled only after the claim's reply, so this waits.
        Market.await(() -> !taskButton(club, R.id.task3).isEnabled());

        Activity beans = open(back(home), R.id.mygolden);
        RecyclerView rv = beans.findViewById(R.id.rv);
        // Row 1 of the beans log is the 完善资料 claim worth +30.
        Market.await(() -> MessageTest.laidOut(rv, 2));
        assertEquals("完善资料", row(rv, 1, R.id.tv_title));
        assertEquals("+30", row(rv, 1, R.id.tv_num));
    }

    @Test
    public void exchangeNeedsEnoughPointsAndRecordsStartEmpty() {
        ActivityController<BaseHomeActivity> home = mineTab();
        register(home.get(), "13700000003", "secret3");
        FragmentActivity club = (FragmentActivity) open(back(home), R.id.vipclub);
        // The exchange tab fills the linear layout with one child per item; the wait needs all 5
        // items and the point count to be shown.
        club.findViewById(R.id.rb_exchange).performClick();
        LinearLayout list = club.findViewById(R.id.linearlayout);
        Market.await(() -> list.getChildCount() == 5 && club.findViewById(R.id.tv_num) != null
                && ((TextView) club.findViewById(R.id.tv_num)).length() > 0);
        assertEquals("5 元话费", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("需花费500金币", ((TextView) list.getChildAt(0).findViewById(R.id.tv_info)).getText().toString());
        list.getChildAt(0).findViewById(R.id.btn_exchange).performClick();
        // A new account has too few beans for the 500-bean item, so the "no point" dialog shows.
        assertEquals("金豆数量不足，快去做任务吧。", dialog(club, "no point"));
        // Nothing is started when the exchange is refused.
        assertEquals(null, shadowOf(club).getNextStartedActivity());

        Activity records = open(club, R.id.btn_exchange_record);
        Market.await(() -> records.findViewById(R.id.message_info) != null);
        assertEquals("暂无记录", ((TextView) records.findViewById(R.id.message_info)).getText().toString());

        // the club turned with the screen keeps one task list and one exchange list
        FragmentActivity turned = (FragmentActivity) AppStart.controller(club).recreate().get();
        assertEquals(2, turned.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void pocketMoneyShowsTheRebateBalance() {
        ActivityController<BaseHomeActivity> home = mineTab();
        register(home.get(), "13700000004", "secret4");
        // Reports a promotion and loads the report before the pocket-money screen opens, so the
        // screen finds the rebate balance.
        MessageTest.call(l -> RequestCenter.reportPromotion(2, "net.paperplane.mail", "2", l));
        MessageTest.call(l -> RequestCenter.loadPromotionReport("net.paperplane.mail", l));
        Activity money = open(back(home), R.id.lingqian);
        Market.await(() -> ((TextView) money.findViewById(R.id.crash)).length() > 0);
        // The rebate shows as ¥ 1.00.
        assertEquals("¥ 1.00", ((TextView) money.findViewById(R.id.crash)).getText().toString());
        money.findViewById(R.id.checkout).performClick();
        // Checkout opens a screen that receives the withdraw page in its "openUrl" extra.
        assertEquals(ApiUrls2.withdrawUrl, shadowOf(money).getNextStartedActivity().getStringExtra("openUrl"));
    }

    @Test
    public void anAlbumPhotoIsUploadedAsTheAvatarAndEarnsItsTask() {
        ActivityController<BaseHomeActivity> home = mineTab();
        register(home.get(), "13700000005", "secret5");
        Activity profile = open(back(home), R.id.headimage);
        tap(profile, R.id.userimage);
        tap(profile, R.id.album);
        // Choosing the album starts a picker for a result with ACTION_GET_CONTENT.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An 80×80 blue bitmap is returned in the result's "data" extra, as a camera-style result
        // carries it.
        Bitmap photo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.uploadsuccess), AccountTest.awaitToast());
        // After the upload the stored user info holds a head image path containing /head/.
        UserInfo user = JSON.parseObject(MkApplication.getInstance().getPreferences().getString("userinfo"), UserInfo.class);
        assertTrue(user.getHeadimg().contains("/head/"));

        FragmentActivity club = (FragmentActivity) open(back(home), R.id.vipclub);
        // Uploading the avatar makes task2 claimable.
        Market.await(() -> "领取".contentEquals(taskButton(club, R.id.task2).getText()));
        taskButton(club, R.id.task2).performClick();
        assertEquals("恭喜您获得20金豆", dialog(club, "check in"));
    }

    @Test
    public void theStreakTaskSignsInOnceAndThenShowsTheStreak() {
        ActivityController<BaseHomeActivity> home = mineTab();
        register(home.get(), "13700000006", "secret6");
        FragmentActivity club = (FragmentActivity) open(back(home), R.id.vipclub);
        Market.await(() -> ((TextView) club.findViewById(R.id.tv_hello)).length() > 0
                && "连续签到3天".contentEquals(((TextView) club.findViewById(R.id.task1).findViewById(R.id.title)).getText()));
        // The row's tag before sign-in is kept so the reload after sign-in can be told apart from
        // the original row.
        Object unsigned = taskButton(club, R.id.task1).getTag();
        // While the user is unsigned, the streak task's button signs in and shows the 5-bean
        // dialog.
        taskButton(club, R.id.task1).performClick();
        assertEquals("恭喜您获得5个金豆。", dialog(club, "simpleDialog"));
        // the sign-in reloads the vip info and the task rows; the streak is the reloaded row's count
        Market.await(() -> !club.findViewById(R.id.btn_check_in).isEnabled() && taskButton(club, R.id.task1).getTag() != unsigned);
        taskButton(club, R.id.task1).performClick();
        // Once the row has reloaded, the same button only reports the streak count, here 1 day.
        assertEquals("您已连续签到1天", dialog(club, "simpleDialog"));
    }
}
