/**
 * Stand-in for the BeeCloud billing SDK (not served): the result handed to a BCCallback.
 */
package cn.beecloud.async;

public interface BCResult {
}
