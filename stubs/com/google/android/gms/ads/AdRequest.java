// A plain stand-in for the ad service (play-services-ads), written for this project: no network, blank ads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
