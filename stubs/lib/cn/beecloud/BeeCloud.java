/**
 * Stand-in for the BeeCloud billing SDK (not served): there is no account to sign in to here, so the
 * app id and secret the app sets are not used.
 */
package cn.beecloud;

public class BeeCloud {

    public static void setAppIdAndSecret(String id, String secret) {
    }
}
