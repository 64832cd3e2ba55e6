package com.dorrivik.xigangdachaoshi.app.ui.shouye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.BackendServer;

/** What the home-tab tests read back: the user's cart as the backend holds it, and the screens opened. */
public final class Shop {
    private Shop() {
    }

    /** The count of the product in user 1001's cart (cartList), 0 when it is not there. */
    public static int cartCount(String pid) {
        try {
            JSONArray lines = new JSONObject(BackendServer.call("{\"cmd\":\"cartList\",\"uid\":\"1001\",\"nowPage\":\"1\"}"))
                    .getJSONArray("cartList");
            for (int i = 0; i < lines.length(); i++) {
                if (lines.getJSONObject(i).getString("productId").equals(pid)) {
                    return Integer.parseInt(lines.getJSONObject(i).getString("count"));
                }
            }
            return 0;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The screen the activity opened last, and its extras (null when none). */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String screen(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The row view shown at the adapter position of a list (laid out). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
