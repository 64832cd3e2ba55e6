package com.dorrivik.xigangdachaoshi.app.ui.rider;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Rider screens run signed in as the stand-in's rider 2001, as SignInViewModel leaves the session. */
public abstract class RiderTest extends AppTest {

    @Before
    public void signInRider() {
        StaticUtil.uid = "2001";
        StaticUtil.usertype = "1";
        SharedPreferencesUtil.INSTANCE.putSharePre(RuntimeEnvironment.getApplication(), "uid", "2001");
        SharedPreferencesUtil.INSTANCE.putSharePre(RuntimeEnvironment.getApplication(), "userType", "1");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list's rows as laid out (headers of XRecyclerView not counted). */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row view of an adapter position, bound by the list's adapter as when it scrolls into view. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Scrolls to the last row and lets the scrolling come to rest, as a user pulling up does. */
    static void pullUp(RecyclerView list) {
        list.scrollToPosition(rows(list) - 1);
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The customer 1001 buys one banana to the address and pays from the balance: a new task for the rider. */
    static String paidOrder(String addrId) throws Exception {
        return paidOrder(addrId, "0");
    }

    /** As above, paid the way PayActivity sends it: type "0" the balance, "1" cash on delivery. */
    static String paidOrder(String addrId, String payType) throws Exception {
        String num = backend("{\"cmd\":\"saveOrder\",\"uid\":\"1001\",\"addrId\":\"" + addrId
                + "\",\"pid\":\"101\",\"count\":\"1\",\"qiwangTime\":\"2024-05-21\"}").getString("orderNum");
        if (payType.equals("0")) payFromBalance(num);
        else backend("{\"cmd\":\"balancePayOrder\",\"uid\":\"1001\",\"type\":\"" + payType + "\",\"orderNum\":\"" + num + "\"}");
        return num;
    }

    static JSONObject order(String orderNum) throws Exception {
        return backend("{\"cmd\":\"orderDetail\",\"orderNum\":\"" + orderNum + "\"}");
    }

    static JSONObject backend(String json) throws Exception {
        return new JSONObject(BackendServer.call(json));
    }
}
