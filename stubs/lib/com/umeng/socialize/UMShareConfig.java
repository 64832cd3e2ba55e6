/**
 * Stand-in for the Umeng share SDK (not served): the sign-in options; only the one this app sets.
 */
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
