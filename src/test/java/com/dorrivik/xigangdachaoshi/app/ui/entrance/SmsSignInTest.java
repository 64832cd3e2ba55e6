/*
 * Drives the SMS flow across two screens. askCode types a phone on the sign-in screen in its first
 * mode, taps tv_enter, waits for the confirmation toast and the started intent, then builds
 * SMSActivity from that intent so the phone extra arrives. typeCode feeds the code one character
 * at a time into etCode, and SMSActivity spreads the characters over the boxes tv1 to tv6. The
 * tests then check where the code screen leads, what is saved to StaticUtil and preferences, the
 * resend countdown, and the refusal of a wrong code.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance;

import static com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInTest.next;
import static com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInTest.toast;
import static com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import backend.BackendServer;

/** Sign-in / register by SMS code: the code is asked on the sign-in screen and typed into SMSActivity's six boxes. */
public class SmsSignInTest extends AppTest {

    /** From the sign-in screen (SMS mode is its first mode) to the code screen, as the app opens it. */
    private static Activity askCode(String phone) {
        // Unlike signInWithPassword, this does not tap tv_smssgin, so the screen stays in SMS mode
        // and tv_enter requests a code.
        Activity signIn = SignInTest.open(0);
        type(signIn, R.id.et_phone, phone);
        signIn.findViewById(R.id.tv_enter).performClick();
        toast("验证码已发送，请注意查收");
        // peek leaves the intent in the queue, so the getNextStartedActivity call that follows can
        // still take it.
        await(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        Intent sms = shadowOf(signIn).getNextStartedActivity();
        assertEquals(SMSActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals(phone, sms.getStringExtra("phone"));
        return Robolectric.buildActivity(SMSActivity.class, sms).setup().get();
    }

    /** Typed one key at a time, as a keyboard does. */
    private static void typeCode(Activity sms, String code) {
        EditText etCode = sms.findViewById(R.id.etCode);
        // One append per character fires the text listeners once per key, the way real typing
        // does; a single setText would be only one change.
        for (char c : code.toCharArray()) etCode.append(String.valueOf(c));
    }

    private static String box(Activity sms, int id) {
        return ((TextView) sms.findViewById(id)).getText().toString();
    }

    @Test
    public void newPhoneRegistersWithTheSixDigitCode() {
        Activity sms = askCode("13700000001");
        assertEquals("验证码已发送至  13700000001", box(sms, R.id.tv_phone));
        String code = BackendServer.lastSmsCode("13700000001");
        typeCode(sms, code);
        int[] boxes = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6};
        // Box i holds character i of the code, so for a code 123456, tv1 shows "1" and tv6 shows
        // "6".
        for (int i = 0; i < 6; i++) assertEquals(code.substring(i, i + 1), box(sms, boxes[i]));

        await(sms::isFinishing);
        assertEquals(MainActivity.class.getName(), next(sms));
        assertFalse(StaticUtil.uid.isEmpty());
        // A new phone is registered and signed in, and its uid and phone are saved to preferences.
        assertEquals(StaticUtil.uid, SharedPreferencesUtil.INSTANCE.getSharePreStr(sms, "uid"));
        assertEquals("13700000001", SharedPreferencesUtil.INSTANCE.getSharePreStr(sms, "phone"));
    }

    @Test
    public void knownPhoneSignsInAsItsOwnUser() {
        Activity sms = askCode("13800000000");
        typeCode(sms, BackendServer.lastSmsCode("13800000000"));
        await(sms::isFinishing);
        assertEquals("1001", StaticUtil.uid);
    }

    @Test
    public void resendWaitsForTheCountdownAndSendsANewCode() {
        Activity sms = askCode("13700000002");
        TextView count = sms.findViewById(R.id.tv_count);
        // 10 s after sending, the resend button is disabled and its text ends in the countdown
        // suffix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(count.isEnabled());
        assertTrue(count.getText().toString().endsWith("秒重新获取"));

        // 61 s after sending, the countdown has ended, and the button is enabled again with its
        // original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertTrue(count.isEnabled());
        assertEquals("获取验证码", count.getText().toString());
        count.performClick();
        // The button turning disabled again marks the new request, so lastSmsCode now returns the
        // new code, and only that code is typed.
        await(() -> !count.isEnabled());
        typeCode(sms, BackendServer.lastSmsCode("13700000002"));
        await(sms::isFinishing);
    }

    @Test
    public void wrongCodeIsRefused() {
        Activity sms = askCode("13700000003");
        String code = BackendServer.lastSmsCode("13700000003");
        // Guarantees a wrong code: if the real code is 000000, then 111111 is typed; otherwise
        // 000000 is typed.
        String wrong = code.equals("000000") ? "111111" : "000000";
        typeCode(sms, wrong);
        toast("验证码错误");
        assertFalse(sms.isFinishing());
        assertNull(next(sms));
        // A refused code leaves the session empty and starts no screen.
        assertEquals("", StaticUtil.uid);
    }
}
