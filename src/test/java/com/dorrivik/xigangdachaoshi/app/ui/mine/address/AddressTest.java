/*
 * Checks the address screens for user 1001. ManageAddressActivity lists addresses with the default
 * marked. EditeAddressActivity adds or edits one. SelectAddressActivity picks the area from places
 * given by the NearbyGeocoder shadow. ConfirmationOrderActivity opens the list to pick an address.
 * Screens that start each other for a result are chained by hand: the test reads the started
 * intent, builds the next screen from it, acts, and feeds its result back through receiveResult.
 * Each test starts from two addresses, 801 the default and 802, and checks stored rows by calling
 * addressList on the backend.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine.address;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.Screen.*;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.address.NearbyGeocoder.place;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.shopcart.model.CarModel;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.ConfirmationOrderActivity;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

/** Addresses: the list with its default, add and edit (area from the map), delete, set default, pick for an order. */
@Config(shadows = NearbyGeocoder.class)
public class AddressTest extends AppTest {

    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
    }

    private static ManageAddressActivity manage(Intent intent, int count) {
        // A null intent opens the list on its own, not as a picker. The screen is returned once
        // count rows show.
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), ManageAddressActivity.class);
        ManageAddressActivity manage = Robolectric.buildActivity(ManageAddressActivity.class, intent).setup().get();
        await(() -> rows(manage.findViewById(R.id.xRecyclerView)) == count);
        return manage;
    }

    private static String addressAt(ManageAddressActivity manage, int position) {
        return text(row(manage, manage.findViewById(R.id.xRecyclerView), position), R.id.tv_address);
    }

    private static <T extends Activity> T open(Class<T> screen, IntentForResult asked) {
        // Checks the started intent targets the expected screen before building it, so a wrong
        // start fails here and not in a later step.
        assertEquals(screen.getName(), asked.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, asked.intent).setup().get();
    }

    /** Confirms the form and hands its result back to the list, as returning to it does. */
    private static void save(EditeAddressActivity edit, ManageAddressActivity manage, IntentForResult asked) {
        edit.findViewById(R.id.tv_confirm).performClick();
        // The form finishes only after its save completes, so the test waits for that before
        // taking its result code and intent.
        await(edit::isFinishing);
        shadowOf(manage).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static JSONObject onServer(int index) throws Exception {
        JSONArray rows = new JSONObject(BackendServer.call("{\"cmd\":\"addressList\",\"uid\":\"1001\"}"))
                .getJSONArray("dataList");
        // Reads the stored row at index from the backend's list for user 1001; an index past the
        // end throws JSONException.
        return rows.getJSONObject(index);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void listMarksTheDefaultAddress() {
        ManageAddressActivity manage = manage(null, 2);
        XRecyclerView list = manage.findViewById(R.id.xRecyclerView);
        // Row 0 is the default: its address carries the 【默认】 prefix and its set-default control is
        // INVISIBLE, keeping its space, while row 1 shows the control.
        View home = row(manage, list, 0);
        assertEquals("小明    13800000000", text(home, R.id.tv_userInfo));
        assertEquals("【默认】金边市堆谷区莫尼旺大道88号", text(home, R.id.tv_address));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ll_setDefault).getVisibility());
        View other = row(manage, list, 1);
        assertEquals("金边市桑园区钻石岛1号楼", text(other, R.id.tv_address));
        assertEquals(View.VISIBLE, other.findViewById(R.id.ll_setDefault).getVisibility());
    }

    @Test
    public void anAddressAddedWithTheMapShowsOnReturnAsTheNewDefault() throws Exception {
        // One nearby place makes the map list exactly one row. Its latitude 11.548 and longitude
        // 104.935 are stored as lngAndLat "104.935,11.548", longitude first.
        NearbyGeocoder.nearby = new ArrayList<>(Arrays.asList(place("钻石岛", "金边市", "桑园区", "钻石岛", 11.548, 104.935)));
        ManageAddressActivity manage = manage(null, 2);
        manage.findViewById(R.id.btn_add).performClick();
        IntentForResult add = shadowOf(manage).getNextStartedActivityForResult();
        EditeAddressActivity edit = open(EditeAddressActivity.class, add);
        assertEquals("新增地址", text(edit, R.id.tv_title));
        type(edit, R.id.et_name, "小红");
        type(edit, R.id.et_phone, "13800000002");
        edit.findViewById(R.id.tv_area).performClick();
        IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        SelectAddressActivity map = open(SelectAddressActivity.class, pick);
        await(() -> rows(map.findViewById(R.id.recycler_view)) == 1);
        map.findViewById(R.id.tv_right).performClick();
        // The map's right button returns the place; feeding it back fills the area with city,
        // district and place name joined.
        shadowOf(edit).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("金边市桑园区钻石岛", text(edit, R.id.tv_area));
        type(edit, R.id.et_address, "3号楼");
        // Ticking the checkbox makes the new address the default: it shows with the mark as row 2,
        // and the old default, still row 0, loses it.
        edit.findViewById(R.id.checkbox).performClick();
        save(edit, manage, add);

        await(() -> rows(manage.findViewById(R.id.xRecyclerView)) == 3);
        assertEquals("【默认】金边市桑园区钻石岛3号楼", addressAt(manage, 2));
        assertEquals("金边市堆谷区莫尼旺大道88号", addressAt(manage, 0));
        assertEquals("104.935,11.548", onServer(2).getString("lngAndLat"));
    }

    @Test
    public void editingTheDefaultAddressKeepsItTheDefaultAndShowsOnReturn() throws Exception {
        ManageAddressActivity manage = manage(null, 2);
        row(manage, manage.findViewById(R.id.xRecyclerView), 0).findViewById(R.id.tv_edite).performClick();
        IntentForResult asked = shadowOf(manage).getNextStartedActivityForResult();
        EditeAddressActivity edit = open(EditeAddressActivity.class, asked);
        assertEquals("编辑地址", text(edit, R.id.tv_title));
        assertEquals("13800000000", text(edit, R.id.et_phone));
        assertEquals("金边市堆谷区", text(edit, R.id.tv_area));
        // Editing the default opens with its box already checked; leaving it checked keeps the
        // mark after the save.
        assertTrue(((CheckBox) edit.findViewById(R.id.checkbox)).isChecked());
        type(edit, R.id.et_address, "莫尼旺大道99号");
        save(edit, manage, asked);
        await(() -> addressAt(manage, 0).equals("【默认】金边市堆谷区莫尼旺大道99号"));
        // The area was not picked again, and the stored lngAndLat for row 0 must be
        // "104.9210,11.5560".
        assertEquals("104.9210,11.5560", onServer(0).getString("lngAndLat"));
        assertEquals("金边市桑园区钻石岛1号楼", addressAt(manage, 1));
    }

    @Test
    public void deleteAsksFirstAndDeletingTheDefaultPassesItOn() {
        ManageAddressActivity manage = manage(null, 2);
        XRecyclerView list = manage.findViewById(R.id.xRecyclerView);
        row(manage, list, 0).findViewById(R.id.tv_delete).performClick();
        // Idling after no lets anything posted run; both rows must still be there.
        answer(R.id.tv_no);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows(list));
        row(manage, list, 0).findViewById(R.id.tv_delete).performClick();
        answer(R.id.tv_yes);
        // Deleting the default leaves one address, and that address is now shown as the default.
        await(() -> rows(list) == 1);
        assertEquals("【默认】金边市桑园区钻石岛1号楼", addressAt(manage, 0));
    }

    @Test
    public void setDefaultMovesTheMark() {
        ManageAddressActivity manage = manage(null, 2);
        row(manage, manage.findViewById(R.id.xRecyclerView), 1).findViewById(R.id.ll_setDefault).performClick();
        // Setting row 1 as default moves the mark without reordering: row 0 stays first, now
        // unmarked.
        await(() -> addressAt(manage, 1).startsWith("【默认】"));
        assertEquals("金边市堆谷区莫尼旺大道88号", addressAt(manage, 0));
    }

    @Test
    public void theOrderPicksAnAddressWhileTheManagerAloneDoesNot() {
        CarModel.cartModel line = new CarModel.cartModel();
        line.setId("901");
        line.setProductId("104");
        line.setPrice("1.20");
        line.setCount("2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationOrderActivity.class)
                .putExtra("list", new ArrayList<>(Arrays.asList(line)));
        ConfirmationOrderActivity order = Robolectric.buildActivity(ConfirmationOrderActivity.class, intent).setup().get();
        // The order first loads its default address, 801; only then is the address line tapped.
        await(() -> "801".equals(order.getViewModel().getConfirmationModel().getAddrId()));
        order.findViewById(R.id.address).performClick();
        IntentForResult asked = shadowOf(order).getNextStartedActivityForResult();
        // Flag 0 opens the list as a picker. A row tap finishes it with RESULT_OK, and the order
        // switches to 802 and its phone. Opened without the flag, the same tap leaves the list
        // open.
        assertEquals(0, asked.intent.getIntExtra("flag", -1));
        ManageAddressActivity manage = manage(asked.intent, 2);
        row(manage, manage.findViewById(R.id.xRecyclerView), 1).performClick();
        assertTrue(manage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
        shadowOf(order).receiveResult(asked.intent, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        assertEquals("802", order.getViewModel().getConfirmationModel().getAddrId());
        assertEquals("13800000001", text(order, R.id.tv_phone));

        ManageAddressActivity alone = manage(null, 2);
        row(alone, alone.findViewById(R.id.xRecyclerView), 1).performClick();
        assertFalse(alone.isFinishing());
    }

    @Test
    public void theFormAsksForEachFieldInTurnAndTheServerChecksThePhone() throws Exception {
        // Each confirm shows the prompt for the first missing field, in order: name, phone, area,
        // then detail address. Each loop fills just that field.
        EditeAddressActivity edit = Robolectric.setupActivity(EditeAddressActivity.class);
        String[] asks = {"请输入联系人姓名", "请输入联系人电话", "请选择您的地理位置", "请输入您的详细地址"};
        for (int i = 0; i < asks.length; i++) {
            edit.findViewById(R.id.tv_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
            if (i == 0) type(edit, R.id.et_name, "小红");
            if (i == 1) type(edit, R.id.et_phone, "123");
            if (i == 2) {
                edit.findViewById(R.id.tv_area).performClick();
                IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
                // The area is fed back directly with RESULT_CANCELED and the place in the add
                // extra, skipping the map screen; the next prompt shows the form took it.
                shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_CANCELED,
                        new Intent().putExtra("add", place("钻石岛", "金边市", "桑园区", "钻石岛", 11.548, 104.935)));
            }
            if (i == 3) type(edit, R.id.et_address, "3号楼");
        }
        // The short phone 123 passed every prompt above. It is refused only after the submit, with
        // a format message, so the form stays open and the backend still holds two addresses.
        edit.findViewById(R.id.tv_confirm).performClick();
        await(() -> "联系电话格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals(2, new JSONObject(BackendServer.call("{\"cmd\":\"addressList\",\"uid\":\"1001\"}")).getJSONArray("dataList").length());
    }
}
