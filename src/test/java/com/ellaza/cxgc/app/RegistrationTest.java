/*
 * Drives the registration screens under Robolectric against the test server's in-memory records.
 * It covers the phone step with its picture code, and the second step with its SMS countdown,
 * clear buttons, agreement toggle, hotline dialog and red-packet dialog. It also covers binding a
 * phone after third-party sign-in, invite-code registration and refusals sent back by the server.
 * Each test types into fields and clicks buttons, then checks toasts, started intents, dialogs and
 * the server's maps (lastCheckCode, smsCodes, users, queries). Network answers arrive off the main
 * thread, so any step that depends on one passes await a condition instead of asserting at once.
 */
package com.ellaza.cxgc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellaza.cxgc.app.activity.InnerWebActivity;
import com.ellaza.cxgc.app.activity.MainActivity;
import com.ellaza.cxgc.app.activity.user.RegActivity;
import com.ellaza.cxgc.app.activity.user.RegPhoneActivity;
import com.ellaza.cxgc.app.activity.user.RegisterReal2Activity;
import com.ellaza.cxgc.app.activity.user.RegisterRealActivity;
import com.ellaza.cxgc.app.bean.ThirdLoginInfo;
import com.ellaza.cxgc.app.dialog.ConfirmCallDialog;
import com.ellaza.cxgc.app.dialog.RegSuccessRedBagDialog;
import com.ellaza.cxgc.app.util.MD5Util;
import com.ellaza.cxgc.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

public class RegistrationTest extends AppTestBase {
    /**
     * The Robolectric application; shadowOf(app) exposes the queue of intents that the screens
     * start, which the tests read with getNextStartedActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Casts to EditText, so id must name an EditText in the activity's current layout or the cast
     * fails the test.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Works for any TextView, including EditText and buttons, and returns "" after a field is
        // cleared.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitCaptcha(Activity activity) {
        ImageView img = (ImageView) activity.findViewById(R.id.ImgCode);
        // Holds only once the ImageView shows a bitmap 100 pixels wide. ShopServer draws
        // picture-code PNGs 100 wide and its plain /img/ squares 60 wide, so a placeholder or
        // another image does not satisfy the condition.
        await(() -> img.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 100);
    }

    private static void awaitToast(String text) {
        // Compares only the latest toast, so the condition holds at once if that toast already
        // shows this text; callers rely on the toast before it having different text.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneStepChecksCaptchaAndOpensSecondStep() {
        RegPhoneActivity activity = Robolectric.setupActivity(RegPhoneActivity.class);
        // The screen loads a picture code on setup, and the test must have it before reading
        // server.lastCheckCode.
        awaitCaptcha(activity);
        ImageView img = (ImageView) activity.findViewById(R.id.ImgCode);
        // The condition on the next lines compares drawables by identity, so it holds only once
        // the click has put a newly loaded image in the view.
        Object first = img.getDrawable();
        img.performClick();
        await(() -> img.getDrawable() != first);

        activity.findViewById(R.id.Btn_reg).performClick();
        // This toast and the next one are asserted without waiting, so the empty-field checks run
        // before any request; the empty phone is reported before the empty picture code.
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.EditText_phone, "13900000001");
        activity.findViewById(R.id.Btn_reg).performClick();
        assertEquals("请输入图形验证码！", ShadowToast.getTextOfLatestToast());
        // The leading "x" makes a code that cannot equal the session's code, and the server
        // answers 图形验证码错误 for any chkCode that differs.
        type(activity, R.id.EditCodeText, "x" + server.lastCheckCode);
        activity.findViewById(R.id.Btn_reg).performClick();
        awaitToast("图形验证码错误");

        // With the right code the step finishes. It starts RegActivity carrying the phone and an
        // mcode, and the server has stored an SMS code for the number.
        type(activity, R.id.EditCodeText, server.lastCheckCode);
        activity.findViewById(R.id.Btn_reg).performClick();
        await(activity::isFinishing);
        // getNextStartedActivity removes and returns the earliest started intent that has not been
        // read yet.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000001", next.getStringExtra(RegActivity.KEY_PHONE));
        assertNotNull(next.getStringExtra(RegActivity.KEY_MCODE));
        assertNotNull(server.smsCodes.get("13900000001"));
    }

    @Test
    public void secondStepRegistersLogsInAndShowsRedPacket() {
        // Set up first so that it is the activity beneath; the red-packet dialog is later checked
        // to be built on it and not on the finishing RegActivity.
        MainActivity below = Robolectric.setupActivity(MainActivity.class);
        String phone = "13900000002";
        RegActivity activity = Robolectric.buildActivity(RegActivity.class, new Intent(app, RegActivity.class)
                .putExtra(RegActivity.KEY_PHONE, phone).putExtra(RegActivity.KEY_MCODE, "m")).setup().get();
        TextView acodeBtn = (TextView) activity.findViewById(R.id.Btn_acode);
        assertEquals(phone, text(activity, R.id.TextView_phone));
        // The send button starts disabled with a 90-second countdown. Advancing the main looper's
        // clock one second at a time, 90 times, runs each tick, and afterwards the label resets
        // and the button is enabled again.
        assertEquals("90秒后重发", acodeBtn.getText().toString());
        assertFalse(acodeBtn.isEnabled());
        for (int second = 0; second < 90; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("发送验证码", acodeBtn.getText().toString());
        assertTrue(acodeBtn.isEnabled());
        acodeBtn.performClick();
        // The click sends a new SMS; the condition holds once the server has recorded a code for
        // the phone.
        await(() -> server.smsCodes.containsKey(phone));

        // Each pair is an input field and its clear button; "abc" is typed and must be gone after
        // the click.
        int[][] clears = {{R.id.EditText_acode, R.id.Btn_delAcode}, {R.id.EditText_name, R.id.Btn_delName},
                {R.id.EditText_password, R.id.Btn_delPwd}, {R.id.EditText_inviteCode, R.id.Btn_inviteCode}};
        for (int[] pair : clears) {
            type(activity, pair[0], "abc");
            activity.findViewById(pair[1]).performClick();
            assertEquals("", text(activity, pair[0]));
        }

        View choice = activity.findViewById(R.id.selectedChoiceView);
        // The agreement choice starts selected. Unselecting it disables registration, and
        // selecting it again enables registration.
        assertTrue(choice.isSelected());
        choice.performClick();
        assertFalse(choice.isSelected());
        assertFalse(activity.findViewById(R.id.Btn_reg).isEnabled());
        choice.performClick();
        assertTrue(activity.findViewById(R.id.Btn_reg).isEnabled());

        activity.findViewById(R.id.phoneView).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call instanceof ConfirmCallDialog && call.isShowing());
        // The call dialog shows the hotline number, and its call button starts ACTION_DIAL with
        // that number as a tel: URI.
        assertEquals("4001234567", ((TextView) call.findViewById(R.id.TextView_title)).getText().toString());
        call.findViewById(R.id.Btn_call).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        // Uses the code the server stored for the phone, so the server's check in user_reg passes.
        type(activity, R.id.EditText_acode, server.smsCodes.get(phone));
        type(activity, R.id.EditText_name, "小明");
        type(activity, R.id.EditText_password, "secret1");
        activity.findViewById(R.id.Btn_reg).performClick();
        await(activity::isFinishing);
        // The server keeps whatever password parameter it receives, so this proves the app sends
        // the MD5 of the typed password. The raw query strings of both the registration and login
        // requests never contain "password", which means the password travels in the request body.
        assertEquals(MD5Util.toMD5("secret1"), server.users.get(phone).get("password"));
        assertFalse(server.queries.get("/api/user_reg").contains("password"));
        assertFalse(server.queries.get("/api/user_login").contains("password"));
        // After registering, the app logs in, so MyApp.u holds the token that the server issued
        // for this user.
        assertEquals(server.users.get(phone).get("u"), MyApp.u);
        assertEquals(phone, SharedPreferencesUtil.getUser(app).getLoginName());

        Dialog redBag = ShadowDialog.getLatestDialog();
        assertTrue(redBag instanceof RegSuccessRedBagDialog && redBag.isShowing());
        // The dialog's base context is the MainActivity set up at the start, so it outlives the
        // finished RegActivity.
        assertEquals(below, ((ContextWrapper) redBag.getContext()).getBaseContext());
        // Clicking the red packet reopens MainActivity with KEY_CHILD_ACTION 4 and dismisses the
        // dialog.
        redBag.findViewById(R.id.ImageView_redBag).performClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(4, main.getIntExtra("KEY_CHILD_ACTION", 0));
        assertFalse(redBag.isShowing());
    }

    @Test
    public void thirdPartySignInBindsPhoneAndLogsIn() {
        String phone = "13900000003";
        RegisterRealActivity activity = Robolectric.buildActivity(RegisterRealActivity.class, new Intent(app, RegisterRealActivity.class)
                .putExtra(RegisterRealActivity.KEY_DATA, new ThirdLoginInfo("nick", "http://shop.example/i.png", "open-1", "2"))).setup().get();
        type(activity, R.id.EditText_phone, phone);
        activity.findViewById(R.id.Btn_acode).performClick();
        // Waits until the send button is disabled, taken here as the countdown having begun; the
        // next line reads the code the server stored for the phone.
        await(() -> !activity.findViewById(R.id.Btn_acode).isEnabled());
        type(activity, R.id.EditText_acode, server.smsCodes.get(phone));
        type(activity, R.id.EditText_password, "pw3");
        activity.findViewById(R.id.Btn_reg).performClick();
        await(activity::isFinishing);
        // Binding logs the user in: MyApp.uid takes the server's uid, and the saved user keeps the
        // MD5 of the password.
        assertEquals(server.users.get(phone).get("uid"), MyApp.uid);
        assertEquals(MD5Util.toMD5("pw3"), SharedPreferencesUtil.getUser(app).getPassword());
    }

    @Test
    public void inviteCodeRegistrationAndAgreementPage() {
        String phone = "13900000004";
        RegisterReal2Activity activity = Robolectric.setupActivity(RegisterReal2Activity.class);
        // This screen sends the SMS only with a picture code, so the test waits for the image and
        // types server.lastCheckCode first.
        awaitCaptcha(activity);
        type(activity, R.id.EditText_phone, phone);
        type(activity, R.id.EditCodeText, server.lastCheckCode);
        activity.findViewById(R.id.Btn_acode).performClick();
        await(() -> server.smsCodes.containsKey(phone));
        type(activity, R.id.EditText_acode, server.smsCodes.get(phone));
        type(activity, R.id.EditText_password, "pw4");
        activity.findViewById(R.id.Btn_reg).performClick();
        // A missing invite code is refused on the spot, before any request, so the toast is
        // asserted without waiting.
        assertEquals("请输入特定客户邀请码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.EditText_inviteCode, "VIP1");
        activity.findViewById(R.id.Btn_reg).performClick();
        await(activity::isFinishing);
        // The saved user's token equals the one the server issued for the phone.
        assertEquals(server.users.get(phone).get("u"), SharedPreferencesUtil.getUser(app).getU());

        // The agreement link opens InnerWebActivity; the test builds that activity from the
        // started intent and checks that its WebView loaded the agreement page.
        activity.findViewById(R.id.phoneView1).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(InnerWebActivity.class.getName(), web.getComponent().getClassName());
        WebView webView = (WebView) Robolectric.buildActivity(InnerWebActivity.class, web).setup().get().findViewById(R.id.WebView);
        assertEquals("http://shop.example/help/protocol.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void serverRefusalsAreShown() {
        String phone = "13900000005";
        // A user record for the phone, put into server.users only after the first attempt, so that
        // the second attempt fails on the duplicate check.
        Map<String, Object> taken = new HashMap<>();
        taken.put("password", "x");
        // Stores an SMS code directly, so the test needs no send step; no KEY_MCODE extra is
        // given.
        server.smsCodes.put(phone, "123456");
        RegActivity activity = Robolectric.buildActivity(RegActivity.class, new Intent(app, RegActivity.class)
                .putExtra(RegActivity.KEY_PHONE, phone)).setup().get();
        type(activity, R.id.EditText_name, "n");
        type(activity, R.id.EditText_password, "p");
        // The wrong code fails the server's SMS check, which runs before the duplicate check.
        type(activity, R.id.EditText_acode, "654321");
        activity.findViewById(R.id.Btn_reg).performClick();
        awaitToast("短信验证码错误");
        server.users.put(phone, taken);
        type(activity, R.id.EditText_acode, "123456");
        activity.findViewById(R.id.Btn_reg).performClick();
        awaitToast("该手机号已注册");
        // After both refusals the screen stays open and no token has been set.
        assertFalse(activity.isFinishing());
        assertEquals(null, MyApp.u);
    }
}
