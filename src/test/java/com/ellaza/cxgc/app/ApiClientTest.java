/*
 * Checks AsyncHttpClientUtil against the local ShopServer from AppTestBase, which answers each
 * call with its path and parameters under data. One test calls several API methods and asserts the
 * echoed paths and parameters, including values taken from saved preferences and MyApp. The other
 * stops the server and checks that failures reach DefaultAsyncCallback.
 */
package com.ellaza.cxgc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.ellaza.cxgc.app.activity.user.RegPhoneActivity;
import com.ellaza.cxgc.app.bean.UserBean;
import com.ellaza.cxgc.app.dialog.LoadingDialog;
import com.ellaza.cxgc.app.net.AsyncHttpClientUtil;
import com.ellaza.cxgc.app.net.DefaultAsyncCallback;
import com.ellaza.cxgc.app.util.SharedPreferencesUtil;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.function.Consumer;

public class ApiClientTest extends AppTestBase {

    /** Makes one call and returns what the stand-in echoed under data (path and params). */
    private static JSONObject echo(Consumer<DefaultAsyncCallback> call) throws Exception {
        Activity activity = Robolectric.setupActivity(RegPhoneActivity.class);
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals yet must hand the body back.
        String[] body = new String[1];
        call.accept(new DefaultAsyncCallback(activity, dialog) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                body[0] = s;
            }
        });
        await(() -> body[0] != null);
        // Confirms the callback dismissed the dialog once the answer arrived.
        assertFalse(dialog.isShowing());
        return new JSONObject(body[0]).getJSONObject("data");
    }

    @Test
    public void callsSendTheirParametersToTheirUrls() throws Exception {
        Activity context = Robolectric.setupActivity(RegPhoneActivity.class);
        AsyncHttpClientUtil api = AsyncHttpClientUtil.getInstance(context);

        JSONObject search = echo(cb -> api.Search("苹果", 2, cb));
        assertEquals("/api/baseData_search2", search.getString("path"));
        assertEquals("苹果", search.getJSONObject("params").getString("keywords"));
        // Integer arguments reach the server as strings.
        assertEquals("2", search.getJSONObject("params").getString("pageIndex"));

        // No city is saved yet, so the default CityLocationBean supplies cid 0.
        assertEquals("0", echo(cb -> api.loadCates(cb)).getJSONObject("params").getString("cid"));
        // Written straight into preferences because SharedPreferencesUtil has no city writer; the
        // unquoted names parse because Gson reads leniently.
        context.getSharedPreferences(SharedPreferencesUtil.NAME, 0).edit()
                .putString(SharedPreferencesUtil.KEY_CITY, "{cid:5,longitude:120.5,latitude:30.25}").commit();
        JSONObject ads = echo(cb -> api.loadAds(1, 0, 0, cb)).getJSONObject("params");
        assertEquals("5", ads.getString("cid"));
        // longAlt is the longitude, then the latitude, joined by a comma.
        assertEquals("120.5,30.25", ads.getString("longAlt"));

        assertFalse(echo(cb -> api.loadDatManey(cb)).getJSONObject("params").has("u"));
        // MyApp.u was reset to null in startServer, so the u sent next comes from this saved user,
        // not from MyApp.
        SharedPreferencesUtil.writeUser(context, new Gson().fromJson("{uid:'42',u:'token-42'}", UserBean.class));
        assertEquals("token-42", echo(cb -> api.loadDatManey(cb)).getJSONObject("params").getString("u"));

        MyApp.uid = "42";
        JSONObject upload = echo(cb -> api.uploadUser("13900000042", new ByteArrayInputStream(new byte[123]), cb));
        assertEquals("/api/user_head", upload.getString("path"));
        assertEquals("13900000042", upload.getJSONObject("params").getString("loginName"));
        // The file part is named with uid 42 plus digits plus .jpg, and the server reports its
        // 123-byte length.
        assertTrue(upload.getJSONObject("params").getString("head").matches("42\\d+\\.jpg \\(123 bytes\\)"));
    }

    @Test
    public void failuresReachTheCallbacks() {
        // Nulling the field makes the next startServer launch a fresh server.
        server.stop();
        server = null;
        RegPhoneActivity activity = Robolectric.setupActivity(RegPhoneActivity.class);
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        boolean[] succeeded = {false};
        AsyncHttpClientUtil.getInstance(activity).loadNews(new DefaultAsyncCallback(activity, dialog) {
            @Override
            public void onSuccess(String s) {
                succeeded[0] = true;
            }
        });
        ImageView img = (ImageView) activity.findViewById(R.id.ImgCode);
        // Waits both for this request's dialog to close and for the activity's ImgCode view to get
        // an image, which here is the refresh icon.
        await(() -> !dialog.isShowing() && img.getDrawable() != null);
        assertEquals(R.drawable.icon_click_refresh, shadowOf(img.getDrawable()).getCreatedFromResId());
        // onSuccess(String) must not run on failure; the generic network toast is shown instead.
        assertFalse(succeeded[0]);
        assertTrue(ShadowToast.showedToast("网络异常，请稍后再试"));
    }
}
