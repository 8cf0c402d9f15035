/*
 * Runs the whole first-run path end to end and checks the home screen against the stub server's
 * data. It opens one recommend topic and reads the bottom tabs, the topic strip and that topic's
 * rows. It prints them to the test log, then asserts the tab captions, the topic count and two
 * known rows.
 */
package com.zenvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.zenvira.activity.homeactivity.BaseHomeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example (mvn -B test -Dtest=AppStartTest): the market server, then the app from its launcher in
 * Robolectric, following the screens the app starts (first-run guide, "go", home), and what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesTheHomeScreenWithTheServersApps() {
        Market.start();
        // home() starts the server again before launching; the call above only makes sure it is up
        // first.
        BaseHomeActivity home = AppStart.home();
        RecyclerView feed = HomeTest.loaded(HomeTest.openTopic(home, "精品"));
        String tabs = HomeTest.texts(home.findViewById(android.R.id.tabs));
        List<String> topics = HomeTest.topicTabs(home);
        List<String> rows = HomeTest.rows(feed);

        // The printed lines are for someone reading the test output; the assertions below are what
        // decide pass or fail.
        System.out.println();
        System.out.println("Home screen tabs: " + tabs);
        System.out.println("Recommend topics: " + String.join(" | ", topics));
        System.out.println("精品 feed:");
        for (String row : rows) {
            // An empty row string means a row with no text, which is printed as a picture banner.
            System.out.println("  " + (row.isEmpty() ? "(picture banner)" : row));
        }
        System.out.println();

        // The expected string shows the bottom tab captions joined with " | ", in tab order.
        assertEquals("推荐 | 软件 | 游戏 | 我的", tabs);
        assertEquals(7, topics.size());
        assertTrue(rows.stream().anyMatch(row -> HomeTest.isApp(row, "余烬传说", "奇幻冒险角色扮演")));
        assertTrue(rows.contains("高效办公 | 笔记、邮件、文件管理,让工作井井有条。"));
    }
}
