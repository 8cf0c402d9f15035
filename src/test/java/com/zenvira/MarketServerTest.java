/*
 * Exercises both of the app's network paths against the in-process market server: the asynchronous
 * Volley path through RequestCenter with a JsonListener, and the blocking ApiClient.post path with
 * form parameters. startServer must run first so the proxy points the app at the server. The
 * search helper turns Volley's callbacks into a return value by putting either outcome in one
 * reference and polling it with Market.await.
 */
package com.zenvira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.zenvira.model.ResultData;
import com.zenvira.request.ApiClient;
import com.zenvira.request.JsonListener;
import com.zenvira.request.RequestCenter;
import com.zenvira.request.bean.SearchLoadMoreResp;
import com.zenvira.util2.ApiUrls2;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import crypto.PasswordEncryptor;

/** The app's two transports against the market server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MarketServerTest {

    @BeforeClass
    public static void startServer() {
        Market.start();
    }

    private static SearchLoadMoreResp search(String keywords) {
        // Holds either the parsed response or the VolleyError. On an error, the cast at the end
        // throws a ClassCastException, so the failure is reported instead of a null result.
        AtomicReference<Object> reply = new AtomicReference<>();
        RequestCenter.searchLoadMore(keywords, 0, 10, new JsonListener<SearchLoadMoreResp>(SearchLoadMoreResp.class) {
            @Override
            public void onParsed(SearchLoadMoreResp resp) {
                reply.set(resp);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                reply.set(error);
            }
        });
        // A non-null value is the only completion signal, so both callbacks must set something; a
        // reply that is ignored would end in the 10 s timeout.
        Market.await(() -> reply.get() != null);
        return (SearchLoadMoreResp) reply.get();
    }

    @Test
    public void volleySearchIsDecryptedAndParsed() {
        // This keyword is expected to match two entries on the server. The list size has to agree
        // with the reported total.
        SearchLoadMoreResp found = search("跑酷");
        assertEquals("0", found.getCode());
        assertEquals(2, found.getData().getTotal());
        assertTrue(found.getData().getList().size() == 2);
        // A keyword with no matches must still give a parsed reply, with total 0 and no error.
        assertEquals(0, search("没有这个词").getData().getTotal());
    }

    @Test
    public void apiClientLoginIsRefusedWithAMessage() throws Exception {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("username", "13900000001"));
        // The password goes through PasswordEncryptor before it is posted, and the phone number is
        // one the server refuses for login.
        params.add(new BasicNameValuePair("password", PasswordEncryptor.encrypt("secret")));
        ResultData result = JSON.parseObject(ApiClient.post(ApiUrls2.loginUrl, params), ResultData.class);
        assertNotEquals(ResultData.resultok, result.getCode());
        // The message arrives URL-encoded and is decoded as UTF-8 before it is compared.
        assertEquals("该手机号未注册", URLDecoder.decode(result.getMsg(), "UTF-8"));
        // ApiClient must hold a non-empty session id after the exchange, even though the login was
        // refused.
        assertNotEquals("", ApiClient.getSessionId());
    }
}
