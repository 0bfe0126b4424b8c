/* Stand-in for the Google Mobile Ads SDK (not served; ad services are not rebuilt): only what the app calls. */
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
