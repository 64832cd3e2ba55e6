/*
 * Completes an account made by thirdLogin through AccountInfoActivity: phone, SMS code, password
 * and the agreement box. A full success finishes the screen, starts MainActivity and stores uid,
 * phone and userType. A phone login then returns the same uid. A missing agreement or a wrong code
 * shows a toast and keeps the screen open. The agreement link opens WebActivity.
 */
package com.dorrivik.xigangdachaoshi.app.ui.entrance;

import static com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInTest.next;
import static com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInTest.toast;
import static com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity;
import com.dorrivik.xigangdachaoshi.app.util.Md5Util;
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendServer;

/** Completing a third-party account (uid from thirdLogin) with phone, code, password and the agreement. */
public class AccountInfoTest extends AppTest {

    /**
     * The same phone receives the code, is saved in preferences and is used for the later phone
     * login.
     */
    private static final String PHONE = "13700000005";

    @Before
    public void weChatAccount() throws Exception {
        StaticUtil.uid = new JSONObject(BackendServer.call(
                "{\"cmd\":\"thirdLogin\",\"thirdQUid\":\"\",\"thirdWUid\":\"wx-5\",\"nickName\":\"小红\"}")).getString("uid");
    }

    /** Phone, the code sent through the screen (or another), password; the agreement box as given. */
    private static Activity filled(boolean agree, boolean rightCode) {
        Activity info = Robolectric.setupActivity(AccountInfoActivity.class);
        type(info, R.id.et_phone, PHONE);
        TextView getCode = info.findViewById(R.id.tv_get_code);
        getCode.performClick();
        await(() -> !getCode.isEnabled());
        String sent = BackendServer.lastSmsCode(PHONE);
        // A wrong code is any six digits other than the one sent: "000000", or "111111" when the
        // sent code happens to be "000000".
        type(info, R.id.et_code, rightCode ? sent : sent.equals("000000") ? "111111" : "000000");
        type(info, R.id.et_pass, "abcdef");
        ((CheckBox) info.findViewById(R.id.radioButton)).setChecked(agree);
        // Submitting returns at once; callers wait for finishing or a toast themselves.
        info.findViewById(R.id.tv_enter).performClick();
        return info;
    }

    @Test
    public void completedAccountOpensMainAndSignsInByPhone() throws Exception {
        String uid = StaticUtil.uid;
        Activity info = filled(true, true);
        await(info::isFinishing);
        assertEquals(MainActivity.class.getName(), next(info));
        assertEquals(uid, SharedPreferencesUtil.INSTANCE.getSharePreStr(info, "uid"));
        assertEquals(PHONE, SharedPreferencesUtil.INSTANCE.getSharePreStr(info, "phone"));
        assertEquals("0", SharedPreferencesUtil.INSTANCE.getSharePreStr(info, "userType"));

        // A phone login with the MD5 of the new password returning the same uid shows that the
        // password and phone were bound to the WeChat account.
        JSONObject login = new JSONObject(BackendServer.call("{\"cmd\":\"userLogin\",\"phone\":\"" + PHONE
                + "\",\"areaCode\":\"86\",\"password\":\"" + Md5Util.INSTANCE.md5Encode("abcdef") + "\"}"));
        assertEquals(uid, login.getString("uid"));
        // A second thirdLogin for the same WeChat id must now answer with type "1".
        JSONObject again = new JSONObject(BackendServer.call("{\"cmd\":\"thirdLogin\",\"thirdQUid\":\"\",\"thirdWUid\":\"wx-5\"}"));
        assertEquals("1", again.getString("type"));
    }

    @Test
    public void agreementMustBeChecked() {
        Activity info = filled(false, true);
        toast("请查看并同意用户协议");
        assertFalse(info.isFinishing());
    }

    @Test
    public void codeMismatchIsRefused() {
        Activity info = filled(true, false);
        toast("验证码错误");
        assertFalse(info.isFinishing());
        // A refused code leaves no uid in preferences, so nothing was saved.
        assertEquals("", SharedPreferencesUtil.INSTANCE.getSharePreStr(info, "uid"));
    }

    @Test
    public void agreementOpensInWebActivity() {
        Activity info = Robolectric.setupActivity(AccountInfoActivity.class);
        info.findViewById(R.id.tv_xieyi).performClick();
        Intent web = shadowOf(info).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));
        // The agreement opens in WebActivity with a fixed title and the URL that StaticUtil
        // supplies.
        assertEquals(StaticUtil.INSTANCE.getXieyiUrl(), web.getStringExtra("url"));
    }
}
