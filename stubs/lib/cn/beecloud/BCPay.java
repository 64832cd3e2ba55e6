/**
 * Stand-in for the BeeCloud billing SDK (not served): the billing service is not rebuilt, and
 * it answers UNPAID. reqPaymentAsync asks the Answerer in the public static field `answerer`
 * (by default UNPAID: result "FAIL", errMsg "未支付") and calls back done() on the main thread.
 * Nothing in the app changes `answerer`; only test code may replace it with its own Answerer.
 */
package cn.beecloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

public class BCPay {

    /** Decides the outcome of a payment request. */
    public interface Answerer {
        BCPayResult answer(PayParams params);
    }

    /** The default answer: nothing is paid. */
    public static final Answerer UNPAID = new Answerer() {
        @Override
        public BCPayResult answer(PayParams params) {
            return new BCPayResult(BCPayResult.RESULT_FAIL, BCPayResult.ERR_CODE_UNPAID, "未支付",
                    "未支付：本地没有支付服务");
        }
    };

    /** Who answers payment requests; UNPAID unless a test replaced it. */
    public static volatile Answerer answerer = UNPAID;

    private static final BCPay INSTANCE = new BCPay();
    private static volatile PayParams lastPayParams;

    /** A payment request. billTotalFee is in fen (1/100 yuan). */
    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public Integer billTotalFee;
        public String billNum;
        public Map<String, String> optional;
    }

    private BCPay() {
    }

    public static BCPay getInstance(Context context) {
        return INSTANCE;
    }

    /** Returns null: no error. */
    public static String initWechatPay(Context context, String wechatAppId) {
        return null;
    }

    /** The channel is this billing service, so it always counts as present. */
    public static boolean isWXAppInstalledAndSupported() {
        return true;
    }

    public static boolean isWXPaySupported() {
        return true;
    }

    /** Answers the request through the callback, posted on the main thread. */
    public void reqPaymentAsync(final PayParams params, final BCCallback callback) {
        lastPayParams = params;
        final Answerer current = answerer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BCPayResult result = (current == null ? UNPAID : current).answer(params);
                if (callback != null) {
                    callback.done(result);
                }
            }
        });
    }

    /** The last payment request, for tests. */
    public static PayParams getLastPayParams() {
        return lastPayParams;
    }
}
