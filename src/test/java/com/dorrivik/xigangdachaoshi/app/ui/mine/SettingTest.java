/*
 * Drives SettingActivity under Robolectric for signed-in user 1001 and checks each thing its rows
 * lead to: the real-name status label and whether tapping it opens RealNameAuthActivity, the
 * about-us web page, clearing the cache folder, logging out, the version check and the feedback
 * form. Each test builds a fresh screen through settings, passing the real-name status as the
 * checkStatus extra. It then taps a view and inspects the activity the tap started, a shown
 * message or the screen's finishing state.
 */
package com.dorrivik.xigangdachaoshi.app.ui.mine;

import static com.dorrivik.xigangdachaoshi.app.ui.mine.PhoneAndPasswordTest.tapAndSee;
import static com.dorrivik.xigangdachaoshi.app.ui.mine.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.R;
import com.dorrivik.xigangdachaoshi.app.ui.MainActivity;
import com.dorrivik.xigangdachaoshi.app.ui.WebActivity;
import com.dorrivik.xigangdachaoshi.app.ui.entrance.SignInActivity;
import com.dorrivik.xigangdachaoshi.app.util.SharedPreferencesUtil;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.nio.file.Files;

/** SettingActivity and what it opens: about us, cache, logout, version check and feedback. */
public class SettingTest extends AppTest {

    @Before
    public void signIn() {
        // Both copies of the uid are set: the static field and the stored preference, since the
        // logout test asserts that each is blanked afterwards.
        StaticUtil.uid = "1001";
        SharedPreferencesUtil.INSTANCE.putSharePre(RuntimeEnvironment.getApplication(), "uid", "1001");
    }

    /**
     * Builds SettingActivity and runs it through setup (create, start, resume, visible) with the
     * given checkStatus extra. Each call yields a new screen, so a loop can check several statuses
     * without one affecting the next.
     */
    private static Activity settings(String checkStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        intent.putExtra("checkStatus", checkStatus);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /**
     * Clicks the view and returns the class name of the activity it started, or null when nothing
     * was started. getNextStartedActivity removes the intent it returns, so a later call sees only
     * later starts.
     */
    private static String next(Activity a, int tapped) {
        a.findViewById(tapped).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void realNameStatusTextAndOnlyRejectedOrNoneOpenTheForm() {
        // Each row holds a status code, the expected label and the expected started class.
        // Statuses 0 and 1 expect null, so tapping the row must start nothing.
        String[][] cases = {{"0", "审核中", null}, {"1", "已通过", null},
                {"2", "已拒绝", RealNameAuthActivity.class.getName()}, {"3", "未申请", RealNameAuthActivity.class.getName()}};
        for (String[] c : cases) {
            Activity a = settings(c[0]);
            assertEquals(c[1], text(a, R.id.tvState));
            assertEquals(c[2], next(a, R.id.llRealName));
        }
    }

    @Test
    public void aboutUsOpensItsWebPage() throws Exception {
        Activity a = settings("3");
        a.findViewById(R.id.tvAboutUs).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The tap's own intent is replayed into a real WebActivity, so the title and the loaded
        // URL both come from what the settings row sent.
        Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("关于我们", text(web, R.id.tv_title));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(intent.getStringExtra("url"), url);
        // The page is actually fetched, so this needs the URL to be reachable; an error status
        // throws out of read and fails the test.
        assertTrue(read(url).contains("关于我们"));
    }

    /** The page the url serves (an error status throws). */
    static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The delimiter \A matches only at the start of input, so the one token returned is
            // the whole stream. An empty body makes next throw NoSuchElementException.
            // try-with-resources closes the stream even then.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        // A 3072-byte file in the app's cache directory gives the cache size something non-zero.
        // It is written before settings builds the screen, because the label is checked right
        // after the build.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.png");
        Files.write(cached.toPath(), new byte[3072]);
        Activity a = settings("3");
        assertFalse("0K".equals(text(a, R.id.tvCacheData)));
        tapAndSee(a, R.id.tvClearCache, "清空缓存成功！");
        assertEquals("0K", text(a, R.id.tvCacheData));
        assertFalse(cached.exists());
    }

    @Test
    public void logoutForgetsTheUserClosesTheTabsAndOpensSignIn() {
        // MainActivity, with its mine tab opened and tvName awaited, and UserInfoActivity are
        // started first, so logout has other live screens to close; the isFinishing checks below
        // prove it finishes them as well as itself.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        await(() -> main.findViewById(R.id.tvName) != null);
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Activity a = settings("3");
        assertEquals(SignInActivity.class.getName(), next(a, R.id.tvLogout));
        // Logout must leave the uid as an empty string, in memory and in preferences, rather than
        // removing it; both reads compare against "".
        assertEquals("", StaticUtil.uid);
        assertEquals("", SharedPreferencesUtil.INSTANCE.getSharePreStr(a, "uid"));
        assertTrue(a.isFinishing());
        assertTrue(main.isFinishing());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void versionCheckSaysItIsTheLatest() {
        Activity a = settings("3");
        a.findViewById(R.id.tvUpdateVersion).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The version screen is built from the intent the settings tap started, so the check runs
        // on the screen that row really opens.
        Activity check = Robolectric.buildActivity(VersionCheckActivity.class, intent).setup().get();
        tapAndSee(check, R.id.tvCheck, "当前已是最新版本！");
    }

    @Test
    public void feedbackOfAtMost150CharactersIsSentAndEmptyOrLongerIsRefused() {
        Activity a = settings("3");
        a.findViewById(R.id.tvFeedBack).performClick();
        Activity f = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Submitting with the field still empty gives the first refusal.
        tapAndSee(f, R.id.tv_confirm, "请输入反馈内容！");
        // new char[150] is 150 '\0' characters, each replaced, giving exactly 150; appending "!"
        // makes 151, one past the accepted length.
        String longest = new String(new char[150]).replace('\0', '好');
        ((EditText) f.findViewById(R.id.et_feedBack)).setText(longest + "!");
        tapAndSee(f, R.id.tv_confirm, "请输入内容过多！");
        // A refused submit leaves the form open; only the accepted 150-character text finishes it.
        assertFalse(f.isFinishing());
        ((EditText) f.findViewById(R.id.et_feedBack)).setText(longest);
        tapAndSee(f, R.id.tv_confirm, "成功！");
        assertTrue(f.isFinishing());
    }
}
