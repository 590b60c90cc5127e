// Stand-in for Google Mobile Ads' RequestConfiguration (not served by Maven Central). A plain
// stand-in: nothing reads a configuration, so it holds nothing.
package com.google.android.gms.ads;

import java.util.List;

public final class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static final class Builder {

        public Builder() {
        }

        /**
         * The ids are dropped here; the SDK's builder keeps them.
         */
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
