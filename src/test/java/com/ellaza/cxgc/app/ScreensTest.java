/*
 * Opens each screen once under Robolectric and checks a title or one view on each, so every layout
 * inflates and every screen reads the extras it is given. RegActivity gets a phone under
 * KEY_PHONE, RegisterRealActivity gets a ThirdLoginInfo under KEY_DATA, and InnerWebActivity gets
 * a URL under KEY_URL.
 */
package com.ellaza.cxgc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ellaza.cxgc.app.activity.InnerWebActivity;
import com.ellaza.cxgc.app.activity.MainActivity;
import com.ellaza.cxgc.app.activity.user.LoginActivity;
import com.ellaza.cxgc.app.activity.user.RegActivity;
import com.ellaza.cxgc.app.activity.user.RegPhoneActivity;
import com.ellaza.cxgc.app.activity.user.RegisterReal2Activity;
import com.ellaza.cxgc.app.activity.user.RegisterRealActivity;
import com.ellaza.cxgc.app.bean.ThirdLoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScreensTest extends AppTestBase {

    @Test
    public void eachScreenOpensWithItsViews() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class named in the manifest, so this checks that it
        // is MyApp.
        assertTrue(app instanceof MyApp);
        assertEquals("注册", ((TextView) Robolectric.setupActivity(RegPhoneActivity.class).findViewById(R.id.nav_title)).getText().toString());
        RegActivity reg = Robolectric.buildActivity(RegActivity.class,
                new Intent(app, RegActivity.class).putExtra(RegActivity.KEY_PHONE, "13800000000")).setup().get();
        // The phone passed in the intent extra is shown as it was given.
        assertEquals("13800000000", ((TextView) reg.findViewById(R.id.TextView_phone)).getText().toString());
        RegisterRealActivity real = Robolectric.buildActivity(RegisterRealActivity.class, new Intent(app, RegisterRealActivity.class)
                .putExtra(RegisterRealActivity.KEY_DATA, new ThirdLoginInfo("nick", "icon", "open", "1"))).setup().get();
        assertEquals("绑定手机号", ((TextView) real.findViewById(R.id.nav_title)).getText().toString());
        assertNotNull(Robolectric.setupActivity(RegisterReal2Activity.class).findViewById(R.id.ImgCode));
        assertNotNull(Robolectric.setupActivity(MainActivity.class).findViewById(R.id.ListView_cate));
        assertNotNull(Robolectric.setupActivity(LoginActivity.class).findViewById(R.id.Btn_login));
        assertNotNull(Robolectric.buildActivity(InnerWebActivity.class, new Intent(app, InnerWebActivity.class)
                .putExtra(InnerWebActivity.KEY_URL, "http://shop.example/")).setup().get().findViewById(R.id.WebView));
    }
}
