package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import backend.BackendServer;

/** What the order tests share: finding a card, answering the yes/no dialog, reading the backend. */
final class OrderScreens {
    private OrderScreens() {
    }

    /** The shown card of an order in a list, found by its order number. */
    static View card(RecyclerView list, String orderNum) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView num = list.getChildAt(i).findViewById(R.id.tv_orderNum);
            if (num != null && num.getText().toString().equals("订单号：" + orderNum)) return list.getChildAt(i);
        }
        throw new AssertionError("no card for " + orderNum);
    }

    /** Lays the list out tall enough to show every row. */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps 确定 (yes) or 取消 (no) in the yes/no dialog on screen. */
    static void answer(boolean yes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewById(yes ? R.id.tv_yes : R.id.tv_no).performClick();
    }

    /** Taps row i of a list, as a finger on that row would. */
    static void tapRow(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** Answers the picker the screen opened with n pictures, as Android's own picker would. */
    static void pick(Activity screen, int n) throws IOException {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File photo = new File(screen.getCacheDir(), "photo" + i + ".jpg");
            Files.write(photo.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, (byte) i});
            ClipData.Item item = new ClipData.Item(Uri.fromFile(photo));
            if (clip == null) clip = new ClipData("photos", new String[] {"image/jpeg"}, item);
            else clip.addItem(item);
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, data);
    }

    /** The backend's own view of an order's status. */
    static String status(String orderNum) {
        String answer = BackendServer.call("{\"cmd\":\"orderDetail\",\"orderNum\":\"" + orderNum + "\"}");
        return answer.replaceAll(".*\"status\":\"(\\d)\".*", "$1");
    }

}
