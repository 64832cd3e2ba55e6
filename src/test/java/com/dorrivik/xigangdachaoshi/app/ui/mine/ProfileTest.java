/*
 * Tests the profile screen and the nickname screen, reading every saved change back from the
 * backend's memberInfo answer for uid 1001 and, where it is shown, by opening the screen again.
 * Before each test, storage and camera permissions are granted so that tapping the avatar can
 * start the picker. pickPicture writes the given bytes to a temp file and returns that file as the
 * picker's result. profile() waits until the nickname 小明 appears, so each check runs after the
 * member has loaded. member, text and pickPicture are also used by PhoneAndPasswordTest and
 * RealNameAuthTest.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import backend.BackendServer;

/** UserInfoActivity (view, avatar, save) and ChangeNicknameActivity. */
public class ProfileTest extends AppTest {

    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Parses the backend's own answer for uid 1001, so assertions see what was stored and not what
     * the screen holds.
     */
    static JSONObject member() throws Exception {
        return new JSONObject(BackendServer.call("{\"cmd\":\"memberInfo\",\"uid\":\"1001\"}"));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Answers the picker the tap opened with one picture file. */
    static void pickPicture(Activity a, byte[] bytes) throws Exception {
        // The bytes go to a temp file whose file Uri is handed back as RESULT_OK to the activity
        // the tap started; the assertion fails if that activity was not a GET_CONTENT picker.
        File picture = File.createTempFile("pick", ".png");
        Files.write(picture.toPath(), bytes);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static Activity profile() {
        Activity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Waiting on the name means the member data has arrived; the other fields are read only
        // after it.
        await(() -> text(a, R.id.tvName).equals("小明"));
        return a;
    }

    @Test
    public void profileShowsTheMemberAndSavesAvatarAgeSexAndWechat() throws Exception {
        UserInfoActivity a = (UserInfoActivity) profile();
        assertEquals("13800000000", text(a, R.id.tvPhoneNum));
        assertEquals("28", text(a, R.id.tvAge));
        assertEquals("xiaoming_wx", text(a, R.id.tvWxNum));
        assertTrue(((RadioButton) a.findViewById(R.id.rbMen)).isChecked());

        // The icon is recorded before the pick because the wait needs the new icon both under
        // /xigangshop/upload/ and different from this one, so an icon that was already uploaded
        // cannot pass early.
        String before = a.getViewModel().getUserIcon();
        a.findViewById(R.id.llHead).performClick();
        pickPicture(a, new byte[] {7, 7, 7});
        await(() -> a.getViewModel().getUserIcon().contains("/xigangshop/upload/")
                && !a.getViewModel().getUserIcon().equals(before));
        String first = a.getViewModel().getUserIcon();
        a.findViewById(R.id.llHead).performClick();            // a second pick replaces the first
        pickPicture(a, new byte[] {8, 8});
        await(() -> !a.getViewModel().getUserIcon().equals(first));
        String icon = a.getViewModel().getUserIcon();
        // The icon URL is fetched and its bytes must be 8,8, so the second upload's content, not
        // the first's, is behind it; Arrays.copyOf trims the 16-byte buffer to the count read.
        try (InputStream in = new URL(icon).openStream()) {
            byte[] back = new byte[16];
            assertArrayEquals(new byte[] {8, 8}, Arrays.copyOf(back, in.read(back)));
        }
        ((EditText) a.findViewById(R.id.tvAge)).setText("30");
        ((EditText) a.findViewById(R.id.tvWxNum)).setText("ming_new");
        // Choosing the women button is stored by the backend as sex "1", as checked below.
        a.findViewById(R.id.tbWomen).performClick();
        a.findViewById(R.id.tv_right).performClick();
        await(a::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());

        JSONObject m = member();
        assertEquals(icon, m.getString("userIcon"));
        // The nickname must still be 小明, since only the icon, age, sex and WeChat account were
        // edited.
        assertEquals("小明", m.getString("nickName"));
        assertEquals("30", m.getString("age"));
        assertEquals("1", m.getString("sex"));
        assertEquals("ming_new", m.getString("wxAccount"));

        // A fresh profile screen must load the saved values back from the backend, not just keep
        // them on the first screen.
        Activity again = profile();
        assertEquals("30", text(again, R.id.tvAge));
        assertEquals("ming_new", text(again, R.id.tvWxNum));
        assertTrue(((RadioButton) again.findViewById(R.id.tbWomen)).isChecked());
    }

    @Test
    public void aWrongAgeIsRefusedAndTheScreenStays() throws Exception {
        Activity a = profile();
        ((EditText) a.findViewById(R.id.tvAge)).setText("200");
        // Age 200 fails the screen's format check; the toast appears, the screen stays and the
        // member's age is still 28.
        a.findViewById(R.id.tv_right).performClick();
        await(() -> "年龄格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("28", member().getString("age"));
    }

    @Test
    public void aNewNicknameIsSavedAndShownOnReturnToTheProfile() throws Exception {
        // The controller is kept so that the same profile activity can be paused and resumed after
        // the nickname screen closes.
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
        await(() -> text(info.get(), R.id.tvName).equals("小明"));
        info.get().findViewById(R.id.llName).performClick();
        Intent next = shadowOf(info.get()).getNextStartedActivity();
        assertEquals(ChangeNicknameActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the profile started, so any extras it carries arrive as in the
        // app.
        Activity nick = Robolectric.buildActivity(ChangeNicknameActivity.class, next).setup().get();
        nick.findViewById(R.id.tvSave).performClick();
        await(() -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) nick.findViewById(R.id.etName)).setText("明明");
        nick.findViewById(R.id.tvSave).performClick();
        await(nick::isFinishing);
        assertEquals("明明", member().getString("nickName"));

        // The new name is checked after a pause and resume of the same activity, not after
        // rebuilding it.
        info.pause().resume();
        await(() -> text(info.get(), R.id.tvName).equals("明明"));
        info.pause().stop().destroy();                      // a closed profile lets go of the event bus
        assertFalse(EventBus.getDefault().isRegistered(info.get()));
    }
}
