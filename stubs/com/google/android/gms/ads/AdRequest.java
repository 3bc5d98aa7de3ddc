package com.google.android.gms.ads;

/** Stand-in for the AdMob ad request, which no registry serves. There is no ad network here. */
public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        /**
         * Ignores the id, unlike AdMob's Builder.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
