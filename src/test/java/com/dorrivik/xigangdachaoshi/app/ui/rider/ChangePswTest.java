/*
 * Runs ChangePswActivity for the rider set up by RiderTest. The outcome is judged by logging in
 * against the backend with a password MD5-encoded through Md5Util. typed fills the old, new and
 * confirm fields and taps tvConfirm. Each test then checks the latest toast, whether the screen
 * finishes, and which password still signs in.
 */
package com.dorrivik.xigangdachaoshi.app.ui.rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.util.Md5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The rider changes the password: old, new and confirm. */
public class ChangePswTest extends RiderTest {

    /**
     * A fresh screen is built for each call, so no typed text carries over between tests.
     */
    private static ChangePswActivity typed(String old, String fresh, String confirm) {
        ChangePswActivity screen = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etOldPsw)).setText(old);
        ((EditText) screen.findViewById(R.id.etNewPsw)).setText(fresh);
        ((EditText) screen.findViewById(R.id.etConfirmPsw)).setText(confirm);
        screen.findViewById(R.id.tvConfirm).performClick();
        return screen;
    }

    /**
     * Returns the login's result code. The tests take "0" as a successful sign-in.
     */
    private static String signIn(String password) throws Exception {
        return backend("{\"cmd\":\"userLogin\",\"phone\":\"13900000000\",\"areaCode\":\"86\",\"token\":\"t\",\"password\":\""
                + Md5Util.INSTANCE.md5Encode(password) + "\"}").getString("result");
    }

    @Test
    public void theNewPasswordReplacesTheOld() throws Exception {
        ChangePswActivity screen = typed("123456", "654321", "654321");
        // On success the screen finishes by itself, and the test waits for that before checking
        // the passwords.
        await(screen::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", signIn("654321"));
        assertFalse("0".equals(signIn("123456")));
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        ChangePswActivity screen = typed("000000", "654321", "654321");
        // The expected refusal text is taken from the backend's own answer to the same wrong old
        // password, so the test does not fix its wording.
        String note = backend("{\"cmd\":\"updatePassword\",\"uid\":\"2001\",\"type\":\"1\",\"oldPassword\":\""
                + Md5Util.INSTANCE.md5Encode("000000") + "\",\"newPassword\":\"x\"}").getString("resultNote");
        await(() -> note.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The old password must still work after the refusal.
        assertEquals("0", signIn("123456"));
    }

    @Test
    public void aConfirmDifferentFromTheNewPasswordIsRefusedBeforeSending() throws Exception {
        // The confirm differs from the new password in its last digit only. It should be refused
        // before anything is sent, so the old password still signs in.
        ChangePswActivity screen = typed("123456", "654321", "654320");
        await(() -> "确认密码和新密码不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue("0".equals(signIn("123456")));
    }
}
