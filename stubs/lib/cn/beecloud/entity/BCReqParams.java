/**
 * Stand-in for the BeeCloud billing SDK (not served): only the payment channel types this app uses.
 */
package cn.beecloud.entity;

public class BCReqParams {

    public enum BCChannelTypes {
        WX_APP,
        ALI_APP
    }
}
