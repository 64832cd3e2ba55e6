/*
 * Exercises ForgetPassActivity under Robolectric: withCode opens the screen, types a phone and
 * requests a code, and each test then types the code and a new password and taps tv_enter. The
 * code is read straight from BackendServer.lastSmsCode, so no real SMS is involved. After the
 * reset, the tests call SignInTest.signInWithPassword to show which password the account for
 * 13800000000 now accepts: 123456 beforehand and abcdef after a successful reset.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance;

import static com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInTest.next;
import static com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInTest.toast;
import static com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendServer;

/** Forgotten password: a code to the phone, a new password, then signing in with it. */
public class ForgetPassTest extends AppTest {

    /**
     * Returns the screen only once tv_getcode has turned disabled, which these tests take as the
     * sign that a code was sent.
     */
    private static Activity withCode(String phone) {
        Activity forget = Robolectric.setupActivity(ForgetPassActivity.class);
        type(forget, R.id.et_phone, phone);
        TextView getCode = forget.findViewById(R.id.tv_getcode);
        getCode.performClick();
        // Without this wait, a caller could read lastSmsCode before the request has produced a
        // code.
        await(() -> !getCode.isEnabled());
        return forget;
    }

    @Test
    public void newPasswordIsTheOneThatSignsIn() {
        Activity forget = withCode("13800000000");
        type(forget, R.id.et_code, BackendServer.lastSmsCode("13800000000"));
        type(forget, R.id.et_pass, "abcdef");
        forget.findViewById(R.id.tv_enter).performClick();
        toast("密码修改成功");
        // A successful reset closes the screen.
        await(forget::isFinishing);

        // The old password must now be refused, and the sign-in screen must stay open.
        Activity old = SignInTest.signInWithPassword("13800000000", "123456");
        toast("密码错误");
        assertFalse(old.isFinishing());
        Activity signIn = SignInTest.signInWithPassword("13800000000", "abcdef");
        await(signIn::isFinishing);
        assertEquals(MainActivity.class.getName(), next(signIn));
    }

    @Test
    public void wrongCodeKeepsTheOldPassword() {
        Activity forget = withCode("13800000000");
        String code = BackendServer.lastSmsCode("13800000000");
        // Guarantees a code that differs from the real one: if the real code is 000000, then
        // 111111 is typed; otherwise 000000 is typed.
        type(forget, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.et_pass, "abcdef");
        forget.findViewById(R.id.tv_enter).performClick();
        toast("验证码错误");
        assertFalse(forget.isFinishing());
        // The refused reset must leave 123456 working, so this sign-in has to finish its screen.
        await(SignInTest.signInWithPassword("13800000000", "123456")::isFinishing);
    }

    @Test
    public void emptyPhoneAndShortPasswordAreRefused() {
        Activity forget = Robolectric.setupActivity(ForgetPassActivity.class);
        forget.findViewById(R.id.tv_getcode).performClick();
        toast("请输入手机号");
        // No code may exist for the empty phone, because the request is refused before it reaches
        // the backend.
        assertNull(BackendServer.lastSmsCode(""));
        type(forget, R.id.et_code, "123456");
        // "abcde" has five characters, one below the 6-16 range that the refusal toast names.
        type(forget, R.id.et_pass, "abcde");
        forget.findViewById(R.id.tv_enter).performClick();
        toast("请输入6-16位新密码");
        assertFalse(forget.isFinishing());
    }
}
