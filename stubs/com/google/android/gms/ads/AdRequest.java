// Stand-in for the ad library's AdRequest (com.google.android.gms.ads), which no registry here serves.
// No ads are fetched, so the test devices are not kept.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
