/*
 * Hands control from the splash screen to DisclosurActivity when run, using the splash activity as
 * the context.
 */
package app.covers;

import android.content.Intent;

import com.quaroren.insarthighlightcover.SplashActivity;
import com.quaroren.insarthighlightcover.disclosure.DisclosurActivity;

/**
 * Posted by the splash screen once the ad-config answer is in: opens the privacy disclosure and
 * closes the splash, so Back does not return to it.
 */
public final class DelayedStartRunnable implements Runnable {
    public final SplashActivity activity;

    public DelayedStartRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        activity.startActivity(new Intent(activity, DisclosurActivity.class));
        // Called after startActivity, so the disclosure is already on its way when the splash
        // closes.
        activity.finish();
    }
}
