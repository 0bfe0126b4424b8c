/* Stand-in for the Google Mobile Ads SDK (not served; ad services are not rebuilt): only what the app calls. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** A plain placeholder native ad: a headline, a body, a button and an icon. */
public class NativeAd {
    private final Image icon;
    private boolean destroyed;

    public NativeAd(Context context) {
        ColorDrawable drawable = new ColorDrawable(Color.rgb(0x15, 0x65, 0xC0));
        icon = () -> drawable;
    }

    /**
     * Headline, body and call to action are fixed strings here, and store, price and rating are
     * always null; the SDK returns the loaded ad's assets.
     */
    public String getHeadline() {
        return "Test Ad";
    }

    public String getBody() {
        return "A placeholder ad of the ad stand-in.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getStore() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public Image getIcon() {
        return icon;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public interface Image {
        Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
