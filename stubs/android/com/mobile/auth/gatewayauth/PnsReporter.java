// Stand-in for the one-key login SDK's PnsReporter (com.mobile.auth.gatewayauth): its log switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    /**
     * The switch does nothing here.
     */
    public void setLoggerEnable(boolean enable) {
    }
}
