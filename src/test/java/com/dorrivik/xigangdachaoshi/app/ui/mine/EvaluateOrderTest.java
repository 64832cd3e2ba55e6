/*
 * Tests for rating a delivered order. Order 505 is opened from its card in the orders list, and
 * each of its two products and its rider get a score and some text, with one photo added for a
 * product. After confirm, the tests read the results back: the stored order status, rider 2001's
 * evaluation list straight from the backend, and each product's review screen. The other tests
 * cover the rider defaults and the refusal when the rider has neither stars nor text.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.card;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.pick;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.OrderScreens.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.mine.fragment.UserOrderListFra;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.activity.EvaluateActivity;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.model.EvaluateModel;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** 评价: each product of a delivered order and its rider get a score and a text. */
public class EvaluateOrderTest extends AppTest {

    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
        // The storage and camera permissions are granted before any screen is built, so the tests
        // find them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Taps 去评价 on the card of order 505 in the 待评价 tab and opens the screen it asks for. */
    private static EvaluateOrderActivity fromTheList() {
        // Position 4 opens the orders screen on tab 4, which holds order 505 as its only order.
        UserOrderActivity orders = Robolectric.buildActivity(UserOrderActivity.class,
                new Intent().putExtra("position", 4)).setup().get();
        UserOrderListFra toRate = (UserOrderListFra) orders.getFragments().get(4);
        await(() -> toRate.getViewModel().getList().size() == 1);
        card(toRate.getView().findViewById(R.id.xRecyclerView), "20240520000005")
                .findViewById(R.id.tv_orderRight).performClick();
        // The started intent is built into the rating screen as-is, so its extras match what the
        // list sends.
        Intent next = shadowOf(orders).getNextStartedActivity();
        EvaluateOrderActivity rate = Robolectric.buildActivity(EvaluateOrderActivity.class, next).setup().get();
        ListView goods = rate.findViewById(R.id.lv);
        // The two goods rows load asynchronously.
        await(() -> goods.getAdapter().getCount() == 2);
        return rate;
    }

    /** Product row i as the list draws it. */
    private static View row(EvaluateOrderActivity rate, int i) {
        ListView goods = rate.findViewById(R.id.lv);
        // A null convertView makes the adapter build a new row that is not attached to the list.
        // Changes made on it count only through the data item the adapter binds to it, which the
        // test checks afterwards.
        return goods.getAdapter().getView(i, null, goods);
    }

    private static JsonObject riderRating() {
        // Reads page 1 of rider 2001's evaluations directly from the backend and takes the first
        // entry.
        String list = BackendServer.call("{\"cmd\":\"riderEvalList\",\"uid\":\"2001\",\"nowPage\":\"1\"}");
        return new JsonParser().parse(list).getAsJsonObject().getAsJsonArray("dataList").get(0).getAsJsonObject();
    }

    @Test
    public void ratingTheGoodsAndTheRiderFinishesTheOrderAndTheReviewsShowIt() throws Exception {
        EvaluateOrderActivity rate = fromTheList();
        // Row 0 is product 111, whose review is checked further down.
        View nuts = row(rate, 0);
        ((MaterialRatingBar) nuts.findViewById(R.id.score)).setRating(3f);
        ((EditText) nuts.findViewById(R.id.et_content)).setText("有点潮");
        GridView photos = row(rate, 1).findViewById(R.id.gv_imgs);
        // Tapping cell 0 of row 1's photo grid starts picking an image. pick then returns one
        // image to the screen.
        photos.getAdapter().getView(0, null, photos).performClick();
        pick(rate, 1);
        // The image is attached asynchronously, so the test waits until data item 1 holds exactly
        // one.
        await(() -> rate.getViewModel().getDataList().get(1).getImageList().size() == 1);
        ((MaterialRatingBar) rate.findViewById(R.id.score_rider)).setRating(4f);
        ((EditText) rate.findViewById(R.id.et_rider)).setText("送得很快");
        rate.findViewById(R.id.tv_confirm).performClick();
        await(rate::isFinishing);
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
        // The stored status moves from "3" to "4" once the rating is accepted.
        assertEquals("4", status("20240520000005"));

        JsonObject rider = riderRating();
        assertEquals("4", rider.get("score").getAsString());
        assertEquals("送得很快", rider.get("content").getAsString());

        EvaluateActivity reviews = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra("id", "111")).setup().get();
        // Product 111 now has one review with the text and the score of 3 set on its row.
        await(() -> reviews.getViewModel().getAdapter().getList().size() == 1);
        EvaluateModel.dataModel review = reviews.getViewModel().getAdapter().getList().get(0);
        assertEquals("有点潮", review.getContent());
        assertEquals("3", review.getScore());

        // Product 109 got a photo but no text, so its review carries the default text and the one
        // image.
        EvaluateActivity sauce = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra("id", "109")).setup().get();
        await(() -> sauce.getViewModel().getAdapter().getList().size() == 1);
        List<EvaluateModel.dataModel> sauceReviews = sauce.getViewModel().getAdapter().getList();
        assertEquals("此用户没有评价", sauceReviews.get(0).getContent());
        assertEquals(1, sauceReviews.get(0).getImageList().size());
    }

    @Test
    public void aRiderWithoutTextKeepsTheDefaultPraise() {
        EvaluateOrderActivity rate = fromTheList();
        ((MaterialRatingBar) rate.findViewById(R.id.score_rider)).setRating(2f);
        rate.findViewById(R.id.tv_confirm).performClick();
        await(rate::isFinishing);
        assertEquals("2", riderRating().get("score").getAsString());
        // The rider's empty text is stored as the default praise, and the score stays 2.
        assertEquals("默认好评！", riderRating().get("content").getAsString());
    }

    @Test
    public void noStarsAndNoTextForTheRiderIsAskedFor() {
        EvaluateOrderActivity rate = fromTheList();
        ((MaterialRatingBar) rate.findViewById(R.id.score_rider)).setRating(0f);
        rate.findViewById(R.id.tv_confirm).performClick();
        // Idling runs the click's work, so the missing toast or a finish would already show. The
        // status staying "3" shows nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请对骑手评价！", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());
        assertEquals("3", status("20240520000005"));
    }
}
