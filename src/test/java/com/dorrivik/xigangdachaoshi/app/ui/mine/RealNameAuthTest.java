/*
 * Tests the real-name form: the name and ID number are typed, and three ID photos are each
 * uploaded through ProfileTest.pickPicture; the test then compares the backend's stored record
 * with the view model. form() waits until the latest dialog is no longer showing, so typing starts
 * only after the prefill has answered. After a successful submit the member's checkStatus reads
 * "0" and a reopened form refuses a second submit. With photos missing, the submit is refused and
 * checkStatus stays "3".
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.PhoneAndPasswordTest.tapAndSee;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.ProfileTest.member;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.ProfileTest.pickPicture;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.mine.viewmodel.RealNameAuthViewModel;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** RealNameAuthActivity: name, ID number and three uploaded ID photos go to the stand-in. */
public class RealNameAuthTest extends AppTest {

    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static RealNameAuthActivity form() {
        RealNameAuthActivity a = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        // the prefill answers before anything is typed
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    @Test
    public void threeUploadedPhotosAndTheFormAreSubmittedAndThenPending() throws Exception {
        RealNameAuthActivity a = form();
        RealNameAuthViewModel model = a.getViewModel();
        ((EditText) a.findViewById(R.id.etName)).setText("王小明");
        ((EditText) a.findViewById(R.id.etIdCard)).setText("A1234567");
        // Each photo is tapped and picked, then its model field is awaited before the next tap,
        // because pickPicture answers whichever activity was started next.
        a.findViewById(R.id.ivIdZheng).performClick();
        pickPicture(a, new byte[] {1});
        await(() -> !model.getZmImage().isEmpty());
        a.findViewById(R.id.ivIdFan).performClick();
        pickPicture(a, new byte[] {2});
        await(() -> !model.getBmImage().isEmpty());
        a.findViewById(R.id.ivIdSc).performClick();
        pickPicture(a, new byte[] {3});
        await(() -> !model.getScImage().isEmpty());
        tapAndSee(a, R.id.tvSubmit, "成功！");
        await(a::isFinishing);

        // The image paths the backend stored must equal, field by field, the ones the view model
        // received from the uploads.
        JSONObject info = new JSONObject(BackendServer.call("{\"cmd\":\"realNameAuthInfo\",\"uid\":\"1001\"}"));
        assertEquals(model.getZmImage(), info.getString("zmImage"));
        assertEquals(model.getBmImage(), info.getString("bmImage"));
        assertEquals(model.getScImage(), info.getString("scImage"));
        assertEquals("0", member().getString("checkStatus"));

        // opened again, the form shows what the stand-in holds, and a second submit is refused
        RealNameAuthActivity again = form();
        // The name is awaited because the prefill fills the reopened form from the backend's
        // record.
        await(() -> text(again, R.id.etName).equals("王小明"));
        assertEquals("A1234567", text(again, R.id.etIdCard));
        tapAndSee(again, R.id.tvSubmit, "实名认证审核中，请耐心等待");
        assertFalse(again.isFinishing());
    }

    @Test
    public void missingPhotosAreRefused() throws Exception {
        RealNameAuthActivity a = form();
        ((EditText) a.findViewById(R.id.etName)).setText("王小明");
        ((EditText) a.findViewById(R.id.etIdCard)).setText("A1234567");
        a.findViewById(R.id.ivIdZheng).performClick();
        pickPicture(a, new byte[] {1});
        // Only the front photo is uploaded, so the submit must be refused with the photo prompt
        // and leave checkStatus unchanged.
        await(() -> !a.getViewModel().getZmImage().isEmpty());
        tapAndSee(a, R.id.tvSubmit, "请上传证件照片");
        assertFalse(a.isFinishing());
        assertEquals("3", member().getString("checkStatus"));
    }
}
