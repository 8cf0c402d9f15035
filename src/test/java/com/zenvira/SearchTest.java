/*
 * Drives the store's search screen under Robolectric against the test market server, which the
 * @BeforeClass method starts once for the class. Most tests reach search through AppStart.home()
 * and a click on the software tab's search box. They type by setting the box's text, then poll
 * with awaitShown until an expected label appears in the result fragment, the no-result fragment
 * or the default list. The two fragments are looked up by tag on every call. Other tests fetch
 * server replies directly through RequestCenter, or cut the network by pointing the HTTP proxy at
 * a closed port.
 */
package com.zenvira;

import static com.zenvira.CatalogTest.awaitShown;
import static com.zenvira.CatalogTest.shown;
import static com.zenvira.CatalogTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.activity.homeactivity.search.OtherSearchActivity;
import com.zenvira.activity.homeactivity.search.SearchActivity;
import com.zenvira.activity.homeactivity.search.SearchResultCallback;
import com.zenvira.application.MkApplication;
import com.zenvira.model.MsgNetworkChange;
import com.zenvira.request.JsonListener;
import com.zenvira.request.RequestCenter;
import com.zenvira.request.bean.SearchLoadMoreResp;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** Search from the software tab's search box, and voice search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void startServer() {
        Market.start();
    }

    /**
     * Tab index 1, titled "软件", holds the search box; clicking it starts SearchActivity, which
     * AppStart.next hands back as the next activity the home screen started.
     */
    static SearchActivity openSearch() {
        BaseHomeActivity home = AppStart.home();
        tab(home, 1, "软件").findViewById(R.id.search_edit).performClick();
        return (SearchActivity) AppStart.next(home);
    }

    /**
     * Both lookups go through the fragment tag on every call, so an assertion always sees the
     * fragment attached at that moment; getView() gives its root for label searches and isShown
     * checks.
     */
    static View results(SearchActivity search) {
        return search.getSupportFragmentManager().findFragmentByTag("mSearchResultView").getView();
    }

    static View noResult(SearchActivity search) {
        return search.getSupportFragmentManager().findFragmentByTag("mNoResultView").getView();
    }

    /**
     * Only the text is set, with no key events; the tests below rely on the text change alone
     * running a search.
     */
    static void type(SearchActivity search, String text) {
        search.searchEditText.getEt().setText(text);
    }

    @Test
    public void chipsTypedWordsAndANoResultPage() {
        SearchActivity search = openSearch();
        awaitShown(search, "热门搜索");
        assertTrue(shown(search.findViewById(R.id.default_list), "大家都在搜") != null);

        // Tapping the "跑酷" suggestion both fills the box with that word and runs the search, after
        // which the default list is hidden.
        awaitShown(search, "跑酷").performClick();
        awaitShown(results(search), "狐狸快跑");
        assertTrue(shown(results(search), "天空跑酷") != null);
        assertEquals("跑酷", search.searchEditText.getEt().getText().toString());
        assertFalse(search.findViewById(R.id.default_list).isShown());

        // A second word replaces the first word's results instead of adding to them, so the
        // earlier title must be gone.
        type(search, "笔记");
        awaitShown(results(search), "灵感笔记");
        assertNull(shown(results(search), "狐狸快跑"));

        type(search, "没有这个词");
        awaitShown(noResult(search), "热门推荐");
        assertFalse(results(search).isShown());
    }

    @Test
    public void anEmptyQueryShowsTheSuggestions() {
        SearchActivity search = openSearch();
        awaitShown(search, "热门搜索");
        type(search, "音乐");
        awaitShown(results(search), "潮汐音乐");

        // Clearing the box must bring the default list back and hide both result views; the looper
        // is idled first so the posted view changes have been applied.
        type(search, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.findViewById(R.id.default_list).isShown());
        assertFalse(results(search).isShown());
        assertFalse(noResult(search).isShown());
        EditText box = search.searchEditText.getEt();
        // Pressing the keyboard's search action on an empty box must leave the suggestions in
        // place.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.findViewById(R.id.default_list).isShown());
    }

    /** The server's reply to a search, as the app's transport gets it. */
    static SearchLoadMoreResp reply(String keywords) {
        // The listener hands the reply back through an AtomicReference, and Market.await polls
        // until it is set; an error response throws AssertionError from the listener.
        AtomicReference<SearchLoadMoreResp> reply = new AtomicReference<>();
        RequestCenter.searchLoadMore(keywords, 0, 20, new JsonListener<SearchLoadMoreResp>(SearchLoadMoreResp.class) {
            @Override
            public void onParsed(SearchLoadMoreResp resp) {
                reply.set(resp);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                throw new AssertionError(error);
            }
        });
        Market.await(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void lateRepliesForEarlierWordsAreDropped() {
        SearchActivity search = openSearch();
        awaitShown(search, "热门搜索");
        // Two real replies for words other than the one about to be typed: one that has results
        // and one that has none.
        SearchLoadMoreResp run = reply("跑酷"), nothing = reply("没有这个词");
        type(search, "笔记");
        awaitShown(results(search), "灵感笔记");

        // Each old reply goes to a fresh SearchResultCallback after the box already says "笔记", the
        // way a late reply for an earlier word would arrive; the assertions require that neither
        // the other word's results nor the no-result page replace what is shown.
        new SearchResultCallback(search, 0, SearchLoadMoreResp.class, search).onParsed(run);
        new SearchResultCallback(search, 0, SearchLoadMoreResp.class, search).onParsed(nothing);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(results(search), "灵感笔记") != null);
        assertNull(shown(results(search), "狐狸快跑"));
        assertFalse(noResult(search).isShown());
    }

    @Test
    public void aRecognisedTextIsSearched() {
        BaseHomeActivity home = AppStart.home();
        View soft = tab(home, 1, "软件");
        soft.findViewById(R.id.voice_layout).performClick();
        assertTrue(soft.findViewById(R.id.voice).isShown());
        // A synthetic ACTION_DOWN at (1,1) on the speech button starts listening, and the
        // recognizer intent's "vad" extra must be "touch".
        soft.findViewById(R.id.speech_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals("touch", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra("vad"));

        Bundle results = new Bundle();
        // The shadow recognizer delivers one recognised phrase as if it had been spoken; the app
        // then opens OtherSearchActivity, not SearchActivity.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("象棋")));
        shadowOf(recognizer).triggerOnResults(results);
        OtherSearchActivity other = (OtherSearchActivity) AppStart.next(home);
        // the suggestions' reply first (arriving late it would hide the results), then the box is filled 300 ms on
        RecyclerView suggestions = other.findViewById(R.id.default_list);
        Market.await(() -> suggestions.getAdapter().getItemCount() > 0);
        // The 300 ms step has to come after the await above; only then does the box hold the
        // recognised word and its results show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("象棋", other.searchEditText.getEt().getText().toString());
        awaitShown(results(other), "云上象棋");
    }

    @Test
    public void offlineShowsTheNetworkViewWithTheDownloadedApksAndANetworkChangeBringsTheSuggestionsBack() throws IOException {
        SearchActivity search = openSearch();
        // The APK folder path comes from the app's settings. The apps array holds package, label
        // pairs, so i steps by 2. Each pair becomes a one-byte "<label>.apk" whose package info
        // UpdateTest.archive registers, so the bytes never have to parse.
        File dir = new File(MkApplication.getInstance().getSettings().getString("filepath"));
        dir.mkdirs();
        String[] apps = {"com.tidewave.video", "潮汐视频", "com.lumen.filebox", "文件盒子", "com.lumen.notes", "灵感笔记"};
        for (int i = 0; i < apps.length; i += 2) {
            File apk = new File(dir, apps[i + 1] + ".apk");
            Files.write(apk.toPath(), new byte[] {1});
            UpdateTest.archive(apk, apps[i]);
        }
        awaitShown(search, "热门搜索");
        int closed;
        // Binding port 0 gets a free port, and closing the socket at once leaves a port with no
        // listener; pointing http.proxyPort at it makes requests through the proxy get refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            type(search, "笔记");
            awaitShown(search, "网络不给力，点击屏幕重试");
            assertTrue(shown(search.getWindow().getDecorView(), "设置网络") != null);
            assertNull(shown(search.getWindow().getDecorView(), "热门搜索"));
            // With the network down, the screen lists the APK files found in the folder, each with
            // an install button that opens the installer on its own file.
            View notes = awaitShown(search, "灵感笔记");
            assertTrue(shown(search.getWindow().getDecorView(), "潮汐视频") != null && shown(search.getWindow().getDecorView(), "文件盒子") != null);
            View button = ((View) notes.getParent()).findViewById(R.id.dowloadbutton);
            assertEquals("安装", ((TextView) button).getText().toString());
            button.performClick();
            assertTrue(shadowOf(search).getNextStartedActivity().getData().getPath().endsWith("灵感笔记.apk"));
        } finally {
            // The finally points the proxy back at the market server's port even if an assertion
            // above fails, so later tests are not left offline.
            System.setProperty("http.proxyPort", String.valueOf(Market.start().getPort()));
        }
        // A network-change event on the default EventBus makes the screen load and show the
        // suggestions again.
        EventBus.getDefault().post(new MsgNetworkChange());
        awaitShown(search, "热门搜索");
        assertNull(shown(search.getWindow().getDecorView(), "网络不给力，点击屏幕重试"));
    }
}
