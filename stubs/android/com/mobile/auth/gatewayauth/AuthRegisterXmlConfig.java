// Stand-in for the one-key login SDK's AuthRegisterXmlConfig (com.mobile.auth.gatewayauth): a custom auth page layout; the page never shows here, so it is not kept.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {

    public static class Builder {
        /**
         * The delegate is dropped, so its onViewCreated never runs.
         */
        public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) {
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig();
        }
    }
}
