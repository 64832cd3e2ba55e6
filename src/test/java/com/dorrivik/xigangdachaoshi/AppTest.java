package com.dorrivik.xigangdachaoshi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrivik.xigangdachaoshi.app.retrofitnet.RetrofitUtil;
import com.dorrivik.xigangdachaoshi.app.util.AppManager;
import com.dorrivik.xigangdachaoshi.app.util.StaticUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Base of the app's tests: the backend stand-in runs and is reseeded before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() {
        BackendServer.start();
        BackendServer.reset();
    }

    /**
     * Each test is a new start of the app: the screens of one test never hear the events of the next
     * (EventBus is one per JVM), nor stay in the app's screen stack, nor leave it a location.
     */
    @After
    public void forgetScreens() throws Exception {
        for (String name : new String[] {"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            Field field = EventBus.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(EventBus.getDefault())).clear();
        }
        Field stack = AppManager.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        ((Collection<?>) stack.get(null)).clear();
        StaticUtil.lat = 0.0;
        StaticUtil.lng = 0.0;
    }

    /** Pays an order of customer 1001 from the balance on the backend, with the SMS code it asks for. */
    public static String payFromBalance(String orderNum) {
        BackendServer.call("{\"cmd\":\"sendSms\",\"phone\":\"13800000000\",\"areaCode\":\"86\"}");
        return BackendServer.call("{\"cmd\":\"balancePayOrder\",\"uid\":\"1001\",\"type\":\"0\",\"orderNum\":\"" + orderNum
                + "\",\"code\":\"" + BackendServer.lastSmsCode("13800000000") + "\"}");
    }

    /** Runs the step while the server is out of reach (its connections refused), then puts it back. */
    public static void offline(Runnable step) {
        String server = RetrofitUtil.INSTANCE.getUrl();
        RetrofitUtil.INSTANCE.setUrl("http://127.0.0.1:1/");
        try {
            step.run();
        } finally {
            RetrofitUtil.INSTANCE.setUrl(server);
        }
    }

    /** Runs the main looper until the condition holds, while requests finish on their own threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }
}
