/*
 * Checks three basics of the app under Robolectric. Values written through the application's prefs
 * accessor must read back through its three other accessors. A search body built by RequestParams
 * must not be the plain query, yet must decrypt with CipherUtil and ApiUrls2.signKey to exactly
 * that query. DownloadDao must insert, query and cancel a download config keyed by its URL.
 */
package com.zenvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.zenvira.application.MkApplication;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.request.RequestParams;
import com.zenvira.service.DownloadDao;
import com.zenvira.util2.ApiUrls2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import security.CipherUtil;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void oneStoreBehindTheAccessors() {
        MkApplication app = MkApplication.getInstance();
        app.getPrefs().putString("filepath", "/data/MarketFileMine");
        // commit() runs before the reads so the other accessors see a stored value, not only a
        // staged one.
        app.getPrefs().commit();
        assertEquals("/data/MarketFileMine", app.getPreferences().getString("filepath"));
        assertEquals("/data/MarketFileMine", app.getConfig().getValue("filepath"));
        // A key never written reads as an empty string, not null, through getSettings.
        assertEquals("", app.getSettings().getString("never-written"));
    }

    @Test
    public void requestBodyRoundTripsThroughCipher() {
        String body = RequestParams.searchParams("跑酷", 0, 10);
        assertNotEquals("keywords=跑酷&offset=0&limit=10", body);
        assertEquals("keywords=跑酷&offset=0&limit=10", CipherUtil.decrypt(body, ApiUrls2.signKey));
    }

    @Test
    public void downloadConfigIsStoredAndRead() {
        DownloadDao dao = DownloadDao.getInstance(MkApplication.getInstance());
        int id = dao.insertDownloadConfig("http://f.market.example/apk/a.apk", "icon", "com.a", "A", "1M");
        assertTrue(id > 0);
        List<DownloadConfInof> configs = dao.queryConfigs("http://f.market.example/apk/a.apk");
        assertEquals(1, configs.size());
        assertEquals("com.a", configs.get(0).getPackageName());
        // A fresh config reads back with status 1, and cancelDownload turns the same row to 5,
        // which a new query on the URL then returns.
        assertEquals(1, configs.get(0).getStatus());
        dao.cancelDownload("http://f.market.example/apk/a.apk");
        assertEquals(5, dao.queryConfigs("http://f.market.example/apk/a.apk").get(0).getStatus());
    }
}
