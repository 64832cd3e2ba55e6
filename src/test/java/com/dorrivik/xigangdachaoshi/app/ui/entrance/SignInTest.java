/*
 * Covers SignInActivity end to end against BackendServer and also supplies the static helpers
 * (open, type, next, toast, signInWithPassword) that the other entrance tests import. Session
 * state lives in the static StaticUtil fields and in shared preferences. restart clears the
 * statics and reruns MyApplication.onCreate, so that only the persisted values come back.
 * Third-party sign-in is steered through UMShareAPI.setPlatformInfo and setError, and a package is
 * installed with installApp so the app finds QQ or WeChat. The @After method resets both
 * UMShareAPI settings between tests.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.MyApplication;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity;
import com.dorrivik.xigangdachaoshi.app.ui.rider.RiderHomeActivity;
import com.dorrivik.xigangdachaoshi.app.util.Md5Util;
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** The sign-in screen: password sign-in, third-party sign-in, sign-out on opening, skip and back. */
public class SignInTest extends AppTest {

    /**
     * Without this reset, a profile or error set by one third-party test would carry into the next
     * test's QQ or WeChat tap.
     */
    @After
    public void forgetProfile() {
        UMShareAPI.setPlatformInfo(null);
        UMShareAPI.setError(null);
    }

    static Activity open(int flag) {
        // The flag extra picks the screen's behaviour. In the tests below, flag 2 shows the skip
        // arrow, which opens MainActivity. Flag 0 only finishes, and flag 1 hides the arrow.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("flag", flag);
        // buildActivity is used instead of setupActivity because only buildActivity accepts the
        // intent that carries the flag.
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String next(Activity activity) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so a second call
        // sees the following start or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null means nothing was started, which several tests assert.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void toast(String text) {
        // Only the latest toast is compared, so a toast that a later one replaces before the wait
        // checks it would never match.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Password mode: phone + password, then the button. */
    static Activity signInWithPassword(String phone, String password) {
        Activity signIn = open(0);
        // Tapping tv_smssgin switches the screen into password mode, which is what makes et_pass
        // visible (see passwordModeShowsItsFields...).
        signIn.findViewById(R.id.tv_smssgin).performClick();
        type(signIn, R.id.et_phone, phone);
        type(signIn, R.id.et_pass, password);
        signIn.findViewById(R.id.tv_enter).performClick();
        return signIn;
    }

    /** A new start of the app: the user comes back from the prefs only. */
    private static void restart() {
        // The statics are emptied so that any values read afterwards must have come from the
        // preferences reloaded by onCreate.
        StaticUtil.uid = "";
        StaticUtil.phone = "";
        StaticUtil.usertype = "";
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    @Test
    public void customerSignsInWithPasswordAndStaysSignedInAfterARestart() {
        Activity signIn = signInWithPassword("13800000000", "123456");
        toast("登录成功");
        await(signIn::isFinishing);
        assertEquals(MainActivity.class.getName(), next(signIn));

        restart();
        // 1001 is the uid the backend has for 13800000000, and usertype "0" is the customer type;
        // the rider test expects "1".
        assertEquals("1001", StaticUtil.uid);
        assertEquals("13800000000", StaticUtil.phone);
        assertEquals("0", StaticUtil.usertype);
    }

    @Test
    public void signingInOverAnOpenHomeScreenOpensNoSecondOne() {
        // With MainActivity already running, a successful sign-in only finishes and starts nothing
        // (next is null).
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity signIn = signInWithPassword("13800000000", "123456");
        toast("登录成功");
        await(signIn::isFinishing);
        assertNull(next(signIn));
    }

    @Test
    public void riderSignsInToRiderHomeAndStaysARiderAfterARestart() {
        Activity signIn = signInWithPassword("13900000000", "123456");
        await(signIn::isFinishing);
        assertEquals(RiderHomeActivity.class.getName(), next(signIn));

        restart();
        assertEquals("2001", StaticUtil.uid);
        assertEquals("1", StaticUtil.usertype);
    }

    @Test
    public void wrongPasswordShowsTheServersNote() throws Exception {
        // The expected toast is taken from the backend's own resultNote for the same request, with
        // the password MD5-encoded, instead of being written into the test.
        String note = new JSONObject(BackendServer.call("{\"cmd\":\"userLogin\",\"phone\":\"13800000000\",\"areaCode\":\"86\",\"password\":\""
                + Md5Util.INSTANCE.md5Encode("654321") + "\"}")).getString("resultNote");
        Activity signIn = signInWithPassword("13800000000", "654321");
        toast(note);
        assertFalse(signIn.isFinishing());
        // A refused sign-in leaves the session empty.
        assertEquals("", StaticUtil.uid);
    }

    @Test
    public void theChosenAreaCodeIsSentWithThePhone() {
        Activity signIn = open(0);
        signIn.findViewById(R.id.tv_smssgin).performClick();
        ((Spinner) signIn.findViewById(R.id.sp_province)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("+855", StaticUtil.areaCode);
        type(signIn, R.id.et_phone, "13800000000");
        type(signIn, R.id.et_pass, "123456");
        signIn.findViewById(R.id.tv_enter).performClick();
        // The phone is registered under area code 86, so under +855 the backend reports it as
        // unregistered, which shows the area code travels with the phone.
        toast("该手机号未注册");
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void passwordModeShowsItsFieldsAndTheEyeTogglesThePassword() {
        Activity signIn = open(0);
        EditText pass = signIn.findViewById(R.id.et_pass);
        // The password field starts hidden because SMS mode is the first mode.
        assertEquals(View.GONE, pass.getVisibility());
        signIn.findViewById(R.id.tv_smssgin).performClick();
        assertEquals(View.VISIBLE, pass.getVisibility());
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.tv_forgetpass).getVisibility());

        View eye = signIn.findViewById(R.id.ic_show);
        eye.performClick();
        // The first tap of the eye shows the text in plain form, and the second tap masks it
        // again.
        assertTrue(pass.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        eye.performClick();
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);

        signIn.findViewById(R.id.tv_forgetpass).performClick();
        assertEquals(ForgetPassActivity.class.getName(), next(signIn));
    }

    @Test
    public void emptyPhoneAndShortPasswordAreRefusedBeforeAnyRequest() {
        Activity signIn = open(0);
        signIn.findViewById(R.id.tv_smssgin).performClick();
        // The empty phone is checked first; only after a phone is typed does the five-character
        // password "12345" trigger the length toast.
        signIn.findViewById(R.id.tv_enter).performClick();
        toast("请输入手机号");
        type(signIn, R.id.et_phone, "13800000000");
        type(signIn, R.id.et_pass, "12345");
        signIn.findViewById(R.id.tv_enter).performClick();
        toast("请输入6-16位密码");
        // The looper is idled so any posted work runs before the test asserts that nothing
        // started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(signIn.isFinishing());
        assertNull(next(signIn));
    }

    /**
     * Registers a fake package so the package manager reports the app as installed.
     * qqWithoutTheAppSaysSo skips this step and gets the not-installed toast.
     */
    private static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Builds a third-party profile with the keys openid, name and iconurl, which is handed to
     * UMShareAPI.setPlatformInfo.
     */
    private static Map<String, String> profile(String openid) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("name", "小明");
        data.put("iconurl", "http://img/1.png");
        return data;
    }

    @Test
    public void qqSignInOfANewAccountAsksToCompleteItThenOpensMain() throws Exception {
        installApp("com.tencent.mobileqq");
        // The first attempt fails authorisation through the configured error.
        UMShareAPI.setError(new IllegalStateException("cancelled in QQ"));
        Activity failed = open(0);
        failed.findViewById(R.id.iv_qq).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(next(failed));                                  // a failed authorisation signs in nobody
        assertFalse(failed.isFinishing());
        // The error is cleared so that the next tap on the same platform succeeds.
        UMShareAPI.setError(null);

        Activity signIn = open(0);
        signIn.findViewById(R.id.iv_qq).performClick();
        await(signIn::isFinishing);
        // A QQ account with no bound phone is sent to AccountInfoActivity to be completed.
        assertEquals(AccountInfoActivity.class.getName(), next(signIn));
        String uid = StaticUtil.uid;
        // Completes the account directly through the backend: sendSms creates a code, and
        // bindAccount ties the phone and an MD5 password to the uid captured above.
        BackendServer.call("{\"cmd\":\"sendSms\",\"phone\":\"13700000007\",\"areaCode\":\"86\"}");
        BackendServer.call("{\"cmd\":\"bindAccount\",\"uid\":\"" + uid + "\",\"phone\":\"13700000007\",\"areaCode\":\"86\",\"code\":\""
                + BackendServer.lastSmsCode("13700000007") + "\",\"password\":\"" + Md5Util.INSTANCE.md5Encode("123456") + "\"}");

        // Once the account is bound, the same QQ sign-in goes straight to MainActivity and saves
        // the uid to preferences as a customer ("0").
        Activity again = open(0);
        again.findViewById(R.id.iv_qq).performClick();
        await(again::isFinishing);
        assertEquals(MainActivity.class.getName(), next(again));
        assertEquals(uid, SharedPreferencesUtil.INSTANCE.getSharePreStr(again, "uid"));
        assertEquals("0", StaticUtil.usertype);
    }

    @Test
    public void weChatSignInOfANewAccountAsksToCompleteIt() {
        installApp("com.tencent.mm");
        UMShareAPI.setPlatformInfo(profile("wx-9"));
        Activity signIn = open(0);
        signIn.findViewById(R.id.iv_weixin).performClick();
        await(signIn::isFinishing);
        Intent complete = shadowOf(signIn).getNextStartedActivity();
        assertEquals(AccountInfoActivity.class.getName(), complete.getComponent().getClassName());
        // A new WeChat account gets a uid in memory, but the uid is not written to preferences
        // while the account is still incomplete.
        assertFalse(StaticUtil.uid.isEmpty());
        assertEquals("", SharedPreferencesUtil.INSTANCE.getSharePreStr(signIn, "uid"));
        // The captured intent is replayed to check that the completion screen opens with its
        // title.
        Activity info = Robolectric.buildActivity(AccountInfoActivity.class, complete).setup().get();
        assertEquals("完善账号信息", ((android.widget.TextView) info.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void qqWithoutTheAppSaysSo() {
        Activity signIn = open(0);
        signIn.findViewById(R.id.iv_qq).performClick();
        toast("未安装QQ");
        assertNull(next(signIn));
    }

    @Test
    public void openingWhileSignedInSignsOut() {
        // A non-empty uid counts as signed in, and opening the sign-in screen in that state signs
        // the user out and shows a toast.
        StaticUtil.uid = "1001";
        open(0);
        toast("退出成功");
    }

    @Test
    public void skipArrowOpensMainOnlyForFlag2() {
        // Flag 2 (used from the welcome pages) shows the arrow, and the arrow opens MainActivity
        // and finishes the screen.
        Activity fromWelcome = open(2);
        View skip = fromWelcome.findViewById(R.id.iv_title);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertEquals(MainActivity.class.getName(), next(fromWelcome));
        assertTrue(fromWelcome.isFinishing());

        // Under flag 0, the arrow only closes the screen and starts nothing.
        Activity fromGate = open(0);
        fromGate.findViewById(R.id.iv_title).performClick();
        assertNull(next(fromGate));
        assertTrue(fromGate.isFinishing());

        assertEquals(View.GONE, open(1).findViewById(R.id.iv_title).getVisibility());
    }

    @Test
    public void backKeyOpensTheHomeTab() {
        Activity signIn = open(1);
        // Back always goes to MainActivity with cmd "shouye" and closes the sign-in screen.
        signIn.onBackPressed();
        Intent main = shadowOf(signIn).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("shouye", main.getStringExtra("cmd"));
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void agreementOpensInWebActivity() {
        Activity signIn = open(0);
        signIn.findViewById(R.id.tv_agree).performClick();
        Intent web = shadowOf(signIn).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The agreement link passes StaticUtil's agreement URL to WebActivity in the url extra.
        assertEquals(StaticUtil.INSTANCE.getXieyiUrl(), web.getStringExtra("url"));
        Activity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("用户协议", ((android.widget.TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }
}
