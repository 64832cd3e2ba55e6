/*
 * Drives the bind-phone and change-password screens through Robolectric and checks each result
 * against the backend as well as the screen. Before each test the user is uid 1001, with phone
 * 13800000000 and area code 86 stored in shared preferences. SMS codes are read back with
 * BackendServer.lastSmsCode, so a code must have been sent to that phone before it is typed. The
 * password tests prove a change by signing in again through SignInActivity and reading the uid
 * that sign-in leaves.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInActivity;
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** BindPhoneActivity and UserChangePassWordActivity: SMS codes, binding and the new password. */
public class PhoneAndPasswordTest extends AppTest {

    @Before
    public void signIn() {
        // StaticUtil.uid is a class-wide field and signIn below clears it, so it is set again
        // before every test so that one test's result cannot reach the next.
        StaticUtil.uid = "1001";
        // This stored phone is the one UserChangePassWordActivity shows and the one whose code
        // changePassword's callers read; bindingRefuses... also expects it unchanged at the end.
        SharedPreferencesUtil.INSTANCE.putSharePre(RuntimeEnvironment.getApplication(), "phone", "13800000000");
        SharedPreferencesUtil.INSTANCE.putSharePre(RuntimeEnvironment.getApplication(), "areaCode", "86");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Also used by RealNameAuthTest. The reset comes first: without it, a toast with the same text
     * left by an earlier step would satisfy the wait before the tap's own answer arrived.
     */
    static void tapAndSee(Activity a, int id, String toast) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- bind phone ----

    @Test
    public void aCodeWithCountdownBindsTheNewPhone() throws Exception {
        Activity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        TextView getCode = a.findViewById(R.id.tvGetCode);
        type(a, R.id.etPhone, "13811112222");
        // The toast alone does not show that the countdown began, so the next wait also requires
        // the button to be disabled.
        tapAndSee(a, R.id.tvGetCode, "验证码已发送，请注意查收");
        await(() -> !getCode.isEnabled());
        // Five seconds of main-looper time move the countdown; the pattern accepts 54 or 55
        // seconds left, leaving one second of slack in when the first tick lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(getCode.getText().toString().matches("5[45]秒重新获取"));

        // The typed code is the one the backend recorded for the new phone, so the bind passes the
        // server's check.
        type(a, R.id.etCode, BackendServer.lastSmsCode("13811112222"));
        a.findViewById(R.id.tvSave).performClick();
        await(a::isFinishing);
        // Both the app's static phone and the backend member record must hold the new number; a
        // change to only one fails here.
        assertEquals("13811112222", StaticUtil.phone);
        assertEquals("13811112222", ProfileTest.member().getString("phoneNum"));
        // Sixty more seconds run the countdown out after the screen has finished; the button must
        // return to its first label and be enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        // the password screen sends its code to the phone now bound
        Activity password = Robolectric.buildActivity(UserChangePassWordActivity.class).setup().get();
        assertEquals("13811112222", ((TextView) password.findViewById(R.id.tvPhoneNum)).getText().toString());
    }

    @Test
    public void bindingRefusesEmptyFieldsAWrongCodeAndATakenPhone() throws Exception {
        Activity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        tapAndSee(a, R.id.tvGetCode, "请输入手机号");
        tapAndSee(a, R.id.tvSave, "请输入手机号");
        type(a, R.id.etPhone, "13811112222");
        tapAndSee(a, R.id.tvSave, "请输入验证码");
        // A real code is sent to the phone through the backend, then the typed code is chosen to
        // differ from it: 000000, or 111111 when the real code happens to be 000000.
        BackendServer.call("{\"cmd\":\"sendSms\",\"phone\":\"13811112222\",\"areaCode\":\"86\"}");
        type(a, R.id.etCode, "000000".equals(BackendServer.lastSmsCode("13811112222")) ? "111111" : "000000");
        tapAndSee(a, R.id.tvSave, "验证码错误");
        // A correct code for 13900000000 still fails with the taken-phone toast, so that number is
        // already bound to another member in the backend data.
        type(a, R.id.etPhone, "13900000000");
        BackendServer.call("{\"cmd\":\"sendSms\",\"phone\":\"13900000000\",\"areaCode\":\"86\"}");
        type(a, R.id.etCode, BackendServer.lastSmsCode("13900000000"));
        tapAndSee(a, R.id.tvSave, "该手机号已被其他账号绑定");
        assertFalse(a.isFinishing());
        // After every refusal the member's phone is still the number stored before the test.
        assertEquals("13800000000", ProfileTest.member().getString("phoneNum"));
    }

    // ---- change password ----

    private static Activity changePassword() {
        // Opens the password screen, checks that it shows the stored phone, and sends the code
        // there; callers read it with lastSmsCode for 13800000000.
        Activity a = Robolectric.buildActivity(UserChangePassWordActivity.class).setup().get();
        assertEquals("13800000000", ((TextView) a.findViewById(R.id.tvPhoneNum)).getText().toString());
        tapAndSee(a, R.id.tvSendMes, "短信已发送，请注意查收");
        return a;
    }

    /** Signs in with the password through SignInActivity; the uid it leaves ("" when refused). */
    private static String signIn(String password) {
        // Cleared so that the returned uid reflects only this sign-in: a refused password leaves
        // it empty.
        StaticUtil.uid = "";
        Bundle flag = new Bundle();
        flag.putInt("flag", 0);
        Activity s = Robolectric.buildActivity(SignInActivity.class,
                new android.content.Intent().putExtras(flag)).setup().get();
        s.findViewById(R.id.tv_smssgin).performClick();
        type(s, R.id.et_phone, "13800000000");
        type(s, R.id.et_pass, password);
        ShadowToast.reset();
        s.findViewById(R.id.tv_enter).performClick();
        // The wait ends on either outcome, the screen finishing or the wrong-password toast, so a
        // refusal returns instead of hanging.
        await(() -> s.isFinishing() || "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        return StaticUtil.uid;
    }

    @Test
    public void aCodeSentToTheStoredPhoneChangesThePasswordForTheNextSignIn() {
        Activity a = changePassword();
        type(a, R.id.etNewPsw, "654321");
        type(a, R.id.etConfirmPsw, "654321");
        type(a, R.id.etCode, BackendServer.lastSmsCode("13800000000"));
        a.findViewById(R.id.tvConfirm).performClick();
        await(a::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());

        // After the change the old password 123456 is refused (empty uid) and the new one signs in
        // as 1001.
        assertEquals("", signIn("123456"));
        assertEquals("1001", signIn("654321"));
    }

    @Test
    public void emptyMismatchedAndWrongCodeAreRefusedBeforeAnyChange() {
        Activity a = changePassword();
        // Each missing or mismatched field is refused in turn, in this order: new password,
        // confirmation, match, code.
        tapAndSee(a, R.id.tvConfirm, "请输入新密码");
        type(a, R.id.etNewPsw, "654321");
        tapAndSee(a, R.id.tvConfirm, "请输入确认密码");
        type(a, R.id.etConfirmPsw, "654322");
        tapAndSee(a, R.id.tvConfirm, "密码输入不一致");
        type(a, R.id.etConfirmPsw, "654321");
        tapAndSee(a, R.id.tvConfirm, "请输入验证码");
        String code = BackendServer.lastSmsCode("13800000000");
        type(a, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        tapAndSee(a, R.id.tvConfirm, "验证码错误");             // the server's check
        assertFalse(a.isFinishing());
        // The old password still signs in, so none of the refusals changed it.
        assertEquals("1001", signIn("123456"));
    }
}
