// A plain stand-in for the ad service (play-services-ads), written for this project: no network, blank ads.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
