package com.dorrivik.xigangdachaoshi.app.retrofitnet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrivik.xigangdachaoshi.AppTest;
import com.dorrivik.xigangdachaoshi.app.interf.UpLoadFileCallBack;
import com.dorrivik.xigangdachaoshi.app.retrofitnet.exception.RxExtensions;
import com.dorrivik.xigangdachaoshi.app.util.Md5Util;

import io.reactivex.Single;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Requests through RetrofitService + SingleCompose, and uploads through UpFileUtil, against the backend stand-in. */
public class NetworkTest extends AppTest {
    /**
     * The base URL is read when the test instance is built and put back after each test, because
     * networkFailureShowsTheErrorText points the shared singleton at a closed port.
     */
    private final String serverUrl = RetrofitUtil.INSTANCE.getUrl();

    @After
    public void restoreUrl() {
        RetrofitUtil.INSTANCE.setUrl(serverUrl);
    }

    /**
     * Fires a getData request on a background scheduler and returns the list at once; the list
     * fills only when SingleCompose hands a body to the callback, so callers must await it. The
     * empty error handler keeps a failed request from throwing out of the subscription.
     */
    private List<String> send(Activity activity, String json) {
        List<String> answers = new ArrayList<>();
        RetrofitService service = RetrofitUtil.INSTANCE.getRetrofit().create(RetrofitService.class);
        RxExtensions.asyncOf(service.getData(json))
                .compose(SingleCompose.INSTANCE.compose(answers::add, activity))
                .subscribe(s -> { }, e -> { });
        return answers;
    }

    private static String login(String password) {
        return "{\"cmd\":\"userLogin\",\"phone\":\"13800000000\",\"areaCode\":\"86\",\"token\":\"t\",\"password\":\""
                + Md5Util.INSTANCE.md5Encode(password) + "\"}";
    }

    @Test
    public void okAnswerReachesTheCallback() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> answers = send(activity, login("123456"));
        await(() -> !answers.isEmpty());
        JSONObject answer = new JSONObject(answers.get(0));
        assertEquals("0", answer.getString("result"));
        assertEquals("1001", answer.getString("uid"));
    }

    @Test
    public void withoutAScreenTheAnswerStillReachesTheCallback() throws Exception {
        List<String> answers = send(null, login("123456"));
        await(() -> !answers.isEmpty());
        assertEquals("1001", new JSONObject(answers.get(0)).getString("uid"));
    }

    @Test
    public void anAnswerThatIsNotJsonEndsOnTheErrorPath() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<Throwable> errors = new ArrayList<>();
        List<String> answers = new ArrayList<>();
        // Single.just skips the network and emits synchronously, so no await is needed: parsing
        // the body fails with JSONException, which goes to the error handler, and the callback
        // never runs.
        Single.just("<html>502 Bad Gateway</html>")
                .compose(SingleCompose.INSTANCE.composeNoLoading(answers::add, activity))
                .subscribe(s -> { }, errors::add);
        assertTrue(answers.isEmpty());
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof JSONException);
    }

    @Test
    public void refusedAnswerShowsItsNoteAndSkipsTheCallback() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> answers = send(activity, login("wrong-password"));
        String note = new JSONObject(backend.BackendServer.call(login("wrong-password"))).getString("resultNote");
        await(() -> note.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void networkFailureShowsTheErrorText() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Nothing listens on port 1 of the loopback address, so the connection fails and the error
        // path shows its generic toast.
        RetrofitUtil.INSTANCE.setUrl("http://127.0.0.1:1/");
        List<String> answers = send(activity, login("123456"));
        await(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void uploadComesBackAsUrlsServingTheFile() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A five-byte temp file is small enough to come back whole in the single read below.
        File picture = File.createTempFile("pic", ".png");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(picture.toPath(), bytes);
        List<String> urls = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // Setting the path list starts the upload; results arrive through the list form of uoLoad,
        // and the single-string form is left empty.
        new UpFileUtil(activity, new UpLoadFileCallBack() {
            @Override
            public void uoLoad(List<String> url) {
                urls.addAll(url);
            }

            @Override
            public void uoLoad(String url) {
            }
        }).setListPath(paths);
        await(() -> !urls.isEmpty());
        assertEquals(1, urls.size());
        // One read into a 16-byte buffer is expected to return all five bytes; n is the number
        // actually read and sizes the compared array.
        try (InputStream in = new URL(urls.get(0)).openStream()) {
            byte[] back = new byte[16];
            int n = in.read(back);
            byte[] got = new byte[n];
            System.arraycopy(back, 0, got, 0, n);
            assertArrayEquals(bytes, got);
        }
    }
}
