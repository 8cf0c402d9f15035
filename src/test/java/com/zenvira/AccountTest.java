/*
 * Robolectric tests of the account screens. Each test drives real activities by clicking views and
 * typing, passes conditions to Market.await before reading results that depend on the server, and
 * checks toasts, popups, visibility and stored preferences. A static initializer copies System.out
 * into a buffer so that smsCode can read the codes the server prints. The helpers open, back and
 * tap chain the screens while the home screen's lifecycle is kept at hand. The tests share that
 * buffer and the application's preferences, so each one uses its own phone numbers.
 */
package com.zenvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.activity.login.loginActivity;
import com.zenvira.application.MkApplication;
import com.zenvira.util2.ApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Account jobs from the 我的 tab against the market server: register, log in and out, and their checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** What the server prints on stdout, its SMS stand-in. */
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    static {
        // Captured before it is replaced, so every byte still reaches the real console as well as
        // the buffer.
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                // Locking the buffer here and in smsCode keeps a read from running during a write
                // from another thread.
                synchronized (console) {
                    console.write(b);
                }
            }
        }, true, StandardCharsets.UTF_8));
    }

    /** The last SMS code the server sent to this phone. */
    static String smsCode(String phone) {
        String code = null;
        synchronized (console) {
            // The whole output is scanned and the loop keeps the last match, so a code that is
            // sent again replaces the earlier one; null means no code has been printed yet for
            // this phone.
            Matcher m = Pattern.compile("SMS " + phone + " \\(\\w+\\): code (\\d+)").matcher(console.toString(StandardCharsets.UTF_8));
            while (m.find()) code = m.group(1);
        }
        return code;
    }

    /** The 我的 tab of the home screen the app starts with. */
    @SuppressWarnings("unchecked")
    static ActivityController<BaseHomeActivity> mineTab() {
        BaseHomeActivity home = AppStart.home();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("我的");
        // Idling the main looper lets the tab switch finish before the test looks up views.
        shadowOf(Looper.getMainLooper()).idle();
        return (ActivityController<BaseHomeActivity>) AppStart.controller(home);
    }

    /** Back on a screen (the home screen, mostly) after the one it opened closed. */
    static <T extends Activity> T back(ActivityController<T> screen) {
        // Replays the lifecycle of an activity whose covering screen has closed, so the code it
        // runs on restart and resume runs again against the new account state.
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** Clicks a view of the screen and starts the screen it opens, keeping its lifecycle at hand. */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> start(Activity from, int id) {
        return (ActivityController<Activity>) AppStart.controller(open(from, id));
    }

    /** The text of a view, null while it is not shown. */
    static String shown(Activity a, int id) {
        View v = a.findViewById(id);
        // Returns null for GONE or INVISIBLE, which the tests use to check a signed-out header;
        // the view must exist and be a TextView.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    /** Clicks a view of the screen and opens the screen it starts. */
    static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return AppStart.next(from);
    }

    /** The view with this id that is on screen (panels of one screen reuse ids like btnok). */
    static View shownView(View root, int id) {
        // Depth-first search that returns the first shown match, so hidden panels with the same id
        // are passed over; null when no such view is shown.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shownView(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    static void tap(Activity a, int id) {
        // Throws NullPointerException when no view with this id is shown.
        shownView(a.getWindow().getDecorView(), id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the app's own toast (BuildToast puts it in a custom view). */
    static String toast() {
        // Idles first so that a toast posted to the main looper has been shown; returns null when
        // no toast has been shown since the last reset.
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.content)).getText().toString();
    }

    static String awaitToast() {
        // Resetting first makes the wait see only a toast raised after this point, not an earlier
        // validation toast.
        ShadowToast.reset();
        Market.await(() -> toast() != null);
        return toast();
    }

    static void register(BaseHomeActivity home, String phone, String password) {
        Activity regist = open(home, R.id.register);
        // Taken before registering, so that the wait below can tell the success popup from any
        // popup shown earlier.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        type(regist, R.id.myphone, phone);
        // Asks the server for a code, then waits until the code appears in the captured output.
        regist.findViewById(R.id.time).performClick();
        Market.await(() -> smsCode(phone) != null);
        // The password goes into both password fields, then the code read from the captured
        // output.
        type(regist, R.id.mycode, password);
        type(regist, R.id.comfirecode, password);
        type(regist, R.id.registcode, smsCode(phone));
        regist.findViewById(R.id.registbutton).performClick();
        Market.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the success popup closes the register screen, which the assert checks.
        done.getContentView().findViewById(R.id.buttonok).performClick();
        assertTrue(regist.isFinishing());
    }

    static void logIn(BaseHomeActivity home, String phone, String password) {
        Activity login = open(home, R.id.login);
        type(login, R.id.myphone, phone);
        type(login, R.id.mypassword, password);
        login.findViewById(R.id.login).performClick();
        assertEquals("登录成功", awaitToast());
        assertTrue(login.isFinishing());
    }

    static void logOut(BaseHomeActivity home) {
        Activity profile = open(home, R.id.headimage);
        tap(profile, R.id.exit);
        tap(profile, R.id.btnok);
        Market.await(profile::isFinishing);
        // After a logout the "login" preference holds "loginout"; the other tests check the same
        // value.
        assertEquals("loginout", MkApplication.getInstance().getPreferences().getString("login"));
    }

    @Test
    public void twoUsersRegisterLogInAndOut() {
        ActivityController<BaseHomeActivity> home = mineTab();
        for (String phone : new String[]{"13800000001", "13800000002"}) {
            // The password is "secret" plus the phone's last digit, e.g. secret1 for 13800000001,
            // so the second loop can log in with it.
            register(home.get(), phone, "secret" + phone.charAt(10));
            // back replays the home screen's resume so that its header shows the new account.
            assertEquals(phone, shown(back(home), R.id.userphone));
            logOut(home.get());
            // After the logout the phone view is hidden, so shown returns null.
            assertEquals(null, shown(back(home), R.id.userphone));
        }
        for (String phone : new String[]{"13800000001", "13800000002"}) {
            logIn(home.get(), phone, "secret" + phone.charAt(10));
            assertEquals(phone, shown(back(home), R.id.userphone));
            logOut(home.get());
            // The visible login layout shows the home screen is back in its signed-out state.
            assertEquals(View.VISIBLE, back(home).findViewById(R.id.loginlayout).getVisibility());
        }
    }

    static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        ActivityController<BaseHomeActivity> home = mineTab();
        register(home.get(), "13800000003", "secret3");
        logOut(back(home));
        Activity login = open(back(home), R.id.login);
        // With both fields empty the phone check comes first; these checks run before any request,
        // so toast() needs no wait.
        login.findViewById(R.id.login).performClick();
        assertEquals(text(R.string.phoneisempty), toast());
        type(login, R.id.myphone, "13800000003");
        login.findViewById(R.id.login).performClick();
        assertEquals(text(R.string.codeisempty), toast());
        type(login, R.id.mypassword, "secret4");
        login.findViewById(R.id.login).performClick();
        // A wrong password is refused by the server, so this toast needs the wait.
        assertEquals("密码错误", awaitToast());
        assertFalse(login.isFinishing());
        // The refused login leaves the stored login state at "loginout".
        assertEquals("loginout", MkApplication.getInstance().getPreferences().getString("login"));
    }

    @Test
    public void loginWithTheSmsCode() {
        ActivityController<BaseHomeActivity> home = mineTab();
        Activity login = open(home.get(), R.id.login);
        // The right header button switches to the SMS login fields, which have their own ids.
        login.findViewById(R.id.headbuttonright).performClick();
        type(login, R.id.myrightphone, "13800000004");
        login.findViewById(R.id.time).performClick();
        assertEquals(text(R.string.getmsmok), awaitToast());
        // another code can be asked for only when the countdown has run out
        assertFalse(login.findViewById(R.id.time).isEnabled());
        // Runs 61 seconds of posted main-looper work, which is long enough for the countdown to
        // end and enable the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.findViewById(R.id.time).isEnabled());
        login.findViewById(R.id.myphonelogin).performClick();
        assertEquals(text(R.string.msmisempty), toast());
        // Types a code that is sure to differ from the one sent: 111111 if the real code is
        // 000000, else 000000.
        type(login, R.id.myrightpassword, "000000".equals(smsCode("13800000004")) ? "111111" : "000000");
        login.findViewById(R.id.myphonelogin).performClick();
        assertEquals("验证码错误或已过期", awaitToast());
        type(login, R.id.myrightpassword, smsCode("13800000004"));
        login.findViewById(R.id.myphonelogin).performClick();
        assertEquals(text(R.string.loginok), awaitToast());
        // This number was never registered, yet after the SMS login the header shows it.
        assertEquals("13800000004", shown(back(home), R.id.userphone));
    }

    @Test
    public void registerChecksTheFieldsAndTheAgreementInOrder() {
        Activity regist = open(mineTab().get(), R.id.register);
        regist.findViewById(R.id.registbutton).performClick();
        assertEquals(text(R.string.phoneisempty), toast());
        type(regist, R.id.myphone, "13800000005");
        // Five characters trip the length check; the six typed next pass it.
        type(regist, R.id.mycode, "12345");
        regist.findViewById(R.id.registbutton).performClick();
        assertEquals(text(R.string.codeisless), toast());
        type(regist, R.id.mycode, "123456");
        regist.findViewById(R.id.registbutton).performClick();
        assertEquals(text(R.string.comcodeisempty), toast());
        type(regist, R.id.comfirecode, "123457");
        regist.findViewById(R.id.registbutton).performClick();
        assertEquals(text(R.string.codeisdifferent), toast());
        type(regist, R.id.comfirecode, "123456");
        // Unticking the agreement disables the register button; performClick still runs the click
        // listener of a disabled view, which is how the agreement toast is reached.
        regist.findViewById(R.id.checkprotoltext).performClick();
        assertFalse(regist.findViewById(R.id.registbutton).isEnabled());
        regist.findViewById(R.id.registbutton).performClick();
        assertEquals(text(R.string.agreeprotol), toast());
        Activity protocol = open(regist, R.id.protol);
        // The agreement link opens a screen whose WebView loads ApiUrls.protocolUrl.
        assertEquals(ApiUrls.protocolUrl, shadowOf((WebView) protocol.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void forgotPasswordInTwoSteps() {
        ActivityController<BaseHomeActivity> home = mineTab();
        register(home.get(), "13800000006", "secret6");
        logOut(back(home));
        Activity forget = open(open(back(home), R.id.login), R.id.forgetpassword);
        // Pressing next before asking for a code gives the prompt toast without any request.
        forget.findViewById(R.id.button).performClick();
        assertEquals("请先获取验证码", toast());
        type(forget, R.id.myphone, "13800000006");
        forget.findViewById(R.id.time).performClick();
        assertEquals(text(R.string.getmsmok), awaitToast());
        type(forget, R.id.registcode, smsCode("13800000006"));
        forget.findViewById(R.id.button).performClick();
        // The second step of the screen appears only after the server accepts the code.
        Market.await(() -> forget.findViewById(R.id.secondlinearlayout).getVisibility() == View.VISIBLE);
        type(forget, R.id.mycode, "newpass6");
        type(forget, R.id.comfriemycode, "newpass7");
        forget.findViewById(R.id.okbutton).performClick();
        assertEquals(text(R.string.codeisdifferent), toast());
        type(forget, R.id.comfriemycode, "newpass6");
        forget.findViewById(R.id.okbutton).performClick();
        assertEquals(text(R.string.changecodesucess), awaitToast());
        assertTrue(forget.isFinishing());
        // Logging in with the new password proves the change reached the server.
        logIn(back(home), "13800000006", "newpass6");
    }

    @Test
    public void changePasswordChecksTheOldOneFirst() {
        ActivityController<BaseHomeActivity> home = mineTab();
        register(home.get(), "13800000007", "secret7");
        // The change-password screen is reached through the profile screen that the head image
        // opens.
        Activity change = open(open(back(home), R.id.headimage), R.id.changepassword);
        change.findViewById(R.id.button).performClick();
        assertEquals(text(R.string.codeisempty), toast());
        type(change, R.id.myoldcode, "secret8");
        // "new77" has five characters, so the length check fires before the server checks the old
        // password.
        type(change, R.id.mynewcode, "new77");
        change.findViewById(R.id.button).performClick();
        assertEquals(text(R.string.codeisless), toast());
        type(change, R.id.mynewcode, "newpass7");
        type(change, R.id.comfriecode, "newpass7");
        change.findViewById(R.id.button).performClick();
        // The server rejects the old password only after all local checks have passed.
        assertEquals("原密码错误", awaitToast());
        type(change, R.id.myoldcode, "secret7");
        change.findViewById(R.id.button).performClick();
        assertEquals(text(R.string.changecodesucess), awaitToast());
        assertTrue(change.isFinishing());
    }

    @Test
    public void changePhoneInTwoStepsShowsTheNewNumber() {
        ActivityController<BaseHomeActivity> home = mineTab();
        register(home.get(), "13800000008", "secret8");
        Activity change = open(open(back(home), R.id.headimage), R.id.changephonenum);
        // The first step checks the current password before a new phone can be entered.
        type(change, R.id.mycode, "secret8");
        change.findViewById(R.id.firstbutton).performClick();
        Market.await(() -> change.findViewById(R.id.secondlayout).getVisibility() == View.VISIBLE);
        type(change, R.id.myphone, "13800000009");
        change.findViewById(R.id.time).performClick();
        assertEquals(text(R.string.getmsmok), awaitToast());
        type(change, R.id.registcode, smsCode("13800000009"));
        change.findViewById(R.id.secondbutton).performClick();
        // Waits for the confirmation popup; shownView finds its buttonok only once it is on
        // screen.
        Market.await(() -> shownView(change.getWindow().getDecorView(), R.id.buttonok) != null);
        tap(change, R.id.buttonok);
        assertTrue(change.isFinishing());
        assertEquals("13800000009", shown(back(home), R.id.userphone));
        logOut(home.get());
        // The password stays the same under the new number.
        logIn(back(home), "13800000009", "secret8");
    }

    @Test
    public void feedbackIsSentWithTheUsersPhone() {
        ActivityController<BaseHomeActivity> home = mineTab();
        register(home.get(), "13800000010", "secret0");
        Activity feedback = open(back(home), R.id.comment);
        // The contact field is filled in with the signed-in phone.
        assertEquals("13800000010", ((TextView) feedback.findViewById(R.id.connectways)).getText().toString());
        type(feedback, R.id.comment, "下载很快");
        feedback.findViewById(R.id.commit).performClick();
        assertEquals("感谢您的反馈", awaitToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logOutWithAPendingEditUploadsItAndKeepsNoUserData() {
        ActivityController<BaseHomeActivity> home = mineTab();
        register(home.get(), "13800000011", "secret1");
        Activity profile = open(back(home), R.id.headimage);
        // Picks female in the gender panel and confirms it; the change is still pending when the
        // profile screen is left.
        tap(profile, R.id.changegender);
        tap(profile, R.id.famale);
        tap(profile, R.id.btnok);
        // Logging out with the edit pending first uploads it, hence the user-change success toast,
        // and then closes the screen.
        tap(profile, R.id.exit);
        tap(profile, R.id.btnok);
        assertEquals(text(R.string.userchangesuccess), awaitToast());
        assertTrue(profile.isFinishing());
        // The stored user info is emptied, and a new feedback screen no longer fills in a phone.
        assertEquals("", MkApplication.getInstance().getPreferences().getString("userinfo"));
        Activity feedback = open(back(home), R.id.comment);
        assertEquals("", ((TextView) feedback.findViewById(R.id.connectways)).getText().toString());
    }

    @Test
    public void memberEntriesOpenTheLoginWhenSignedOut() {
        BaseHomeActivity home = mineTab().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.loginlayout).getVisibility());
        // Each member entry, tapped while signed out, starts the login screen instead of its own
        // screen.
        for (int id : new int[]{R.id.headimage, R.id.signin, R.id.mygolden, R.id.vipclub, R.id.lingqian, R.id.choujiangimage}) {
            home.findViewById(id).performClick();
            // getNextStartedActivity consumes the intent, so each iteration sees only the intent
            // from its own click.
            assertEquals(loginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
