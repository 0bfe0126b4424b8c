/*
 * Polls a condition for up to 200 rounds. Each round sleeps 25 ms of real time so other threads
 * can post, then runs 50 ms of main-looper time.
 */
package com.quaroren.insarthighlightcover;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper in real time until a condition holds (answers from the stand-in servers come on other threads). */
final class Looping {
    static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // One last check, so that work delivered by the final idle still counts.
        return condition.getAsBoolean();
    }
}
