/*
 * Drives the daily sign-in screen as user 1001 and checks it against the backend's own answers.
 * open() starts QianDaoActivity and waits for the days-signed-in label before anything is read,
 * after which the helpers read labels and the calendar grid, while points() asks BackendServer
 * directly. Expected titles and grid sizes are worked out from java.util.Calendar for the month on
 * screen, so the tests hold in any month.
 */
package com.dorrivik.xigangdachaoshi.app.ui.shouye.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInActivity;
import com.dorrivik.xigangdachaoshi.app.ui.shouye.Shop;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import backend.BackendServer;

/** Daily sign-in: the month's calendar, month change, one sign-in a day. */
public class QianDaoTest extends AppTest {
    private QianDaoActivity a;

    /**
     * Runs before each test, so a signed-out test must overwrite the uid after it, as the last
     * test does.
     */
    @Before
    public void signIn() {
        StaticUtil.uid = "1001";
    }

    private void open() {
        a = Robolectric.setupActivity(QianDaoActivity.class);
        // Waiting for the label's prefix means the first load has reached the screen before any
        // assertion runs.
        await(() -> text(R.id.tv_num).startsWith("已签到天数"));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private RecyclerView grid() {
        return a.findViewById(R.id.recyclerView);
    }

    /** Leading blanks (weekday of the 1st, Sunday first) plus the days of the month. */
    private static int cells(Calendar month) {
        // DAY_OF_WEEK counts Sunday as 1, so the 1st's weekday minus one is the number of blank
        // cells before it. A 31-day month starting on a Wednesday (4) gives 3 + 31 = 34 cells.
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        return first.get(Calendar.DAY_OF_WEEK) - 1 + first.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String title(Calendar c) {
        return String.format("%d年%02d月", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    private static int points() {
        String info = BackendServer.call("{\"cmd\":\"memberInfo\",\"uid\":\"1001\"}");
        // Keeps only the digits after "integral", quoted or not, so \"integral\":\"35\" gives 35.
        // Without that key the whole answer is left and parseInt fails the test.
        return Integer.parseInt(info.replaceAll(".*\"integral\":\"?(\\d+).*", "$1"));
    }

    @Test
    public void signInOnceShowsThePointsAndMarksTheDay() {
        open();
        Calendar now = Calendar.getInstance();
        assertEquals(title(now), text(R.id.tv_date));
        assertEquals(cells(now), grid().getAdapter().getItemCount());
        assertEquals("已签到天数：0", text(R.id.tv_num));
        // Read before signing in, so the award is checked as a difference from whatever points the
        // member already had.
        int before = points();

        a.findViewById(R.id.tv_enter).performClick();
        await(() -> "已签到".equals(text(R.id.tv_enter)));
        Dialog done = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv) != null)
                .findFirst().get();
        assertEquals("签到成功 +5积分", ((TextView) done.findViewById(R.id.tv)).getText().toString());
        assertEquals("已签到天数：1", text(R.id.tv_num));
        assertEquals(before + 5, points());
        Calendar first = (Calendar) now.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Today's zero-based cell is the blanks plus the day minus one. A 1st on a Wednesday and
        // today the 15th give 3 + 15 - 1 = 17.
        int today = first.get(Calendar.DAY_OF_WEEK) - 1 + now.get(Calendar.DAY_OF_MONTH) - 1;
        TextView cell = Shop.row(grid(), today).findViewById(R.id.tv_day);
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), cell.getText().toString());
        Drawable mark = cell.getBackground();
        assertEquals(R.drawable.circular_them, shadowOf(mark).getCreatedFromResId());

        a.findViewById(R.id.tv_enter).performClick();
        await(() -> true);
        assertEquals(before + 5, points());
        // The backend itself answers that the user already signed in today, so the first tap was
        // recorded there.
        assertTrue(BackendServer.call("{\"cmd\":\"signUser\",\"uid\":\"1001\"}").contains("今天已经签到过了"));
    }

    @Test
    public void previousAndNextMonthRedrawTheGridAndStopAtThisMonth() {
        open();
        Calendar month = Calendar.getInstance();
        for (int back = 0; back < 3; back++) {
            a.findViewById(R.id.iv_left).performClick();
            month.add(Calendar.MONTH, -1);
            // A fixed copy of this step's month for the awaited condition, because the loop keeps
            // changing month.
            Calendar shown = (Calendar) month.clone();
            await(() -> grid().getAdapter().getItemCount() == cells(shown));
            assertEquals(title(month), text(R.id.tv_date));
        }
        // From three months back, the fourth forward step would pass the current month; the title
        // check below shows the screen stops there.
        for (int ahead = 0; ahead < 4; ahead++) {
            a.findViewById(R.id.iv_rightt).performClick();
            await(() -> true);
        }
        Calendar now = Calendar.getInstance();
        assertEquals(title(now), text(R.id.tv_date));
        await(() -> grid().getAdapter().getItemCount() == cells(now));
    }

    @Test
    public void aSignedOutUserIsAskedToSignIn() {
        StaticUtil.uid = "";
        a = Robolectric.setupActivity(QianDaoActivity.class);
        a.findViewById(R.id.tv_enter).performClick();
        // The second Shop.next giving null shows the tap started only the sign-in screen.
        assertEquals(SignInActivity.class.getName(), Shop.screen(Shop.next(a)));
        assertNull(Shop.next(a));
    }
}
