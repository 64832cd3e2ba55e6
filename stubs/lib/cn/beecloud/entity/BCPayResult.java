/**
 * Stand-in for the BeeCloud billing SDK (not served): the outcome of a payment, "SUCCESS",
 * "CANCEL", "FAIL" or "UNKNOWN", with an error code, message and detail when it failed.
 */
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

public class BCPayResult implements BCResult {

    public static final String RESULT_SUCCESS = "SUCCESS";
    public static final String RESULT_CANCEL = "CANCEL";
    public static final String RESULT_FAIL = "FAIL";
    public static final String RESULT_UNKNOWN = "UNKNOWN";

    /** Error code of a payment that was not made. */
    public static final int ERR_CODE_UNPAID = -1;

    private final String result;
    private final Integer errCode;
    private final String errMsg;
    private final String detailInfo;

    public BCPayResult(String result, Integer errCode, String errMsg, String detailInfo) {
        this.result = result;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
    }

    public String getResult() {
        return result;
    }

    public Integer getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    @Override
    public String toString() {
        return "BCPayResult{" + result + ", " + errCode + ", " + errMsg + ", " + detailInfo + "}";
    }
}
