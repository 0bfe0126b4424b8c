/*
 * Stand-in for the Android host: starts the app as a launcher does, under Robolectric, with the stand-in servers up.
 * It launches the manifest's launcher activity, runs the main looper in real time, brings each activity that the
 * app starts to the front, and writes target/screens/<Activity>.png of the screen in front, once a second.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.seconds=30]
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final long TICK_MS = 50;

    @Test
    public void start() throws Exception {
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 20) * 1000;
        File screens = new File("target/screens");
        screens.mkdirs();
        try (StandInServers servers = new StandInServers()) {
            Application app = RuntimeEnvironment.getApplication();
            Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            long shot = 0;
            while (System.currentTimeMillis() < end) {
                if (next != null) {
                    ActivityController<? extends Activity> opened = open(next);
                    if (opened != null) {
                        if (!stack.isEmpty()) {
                            stack.peek().pause().stop();
                        }
                        stack.push(opened);
                        shot = 0;
                    }
                }
                Thread.sleep(TICK_MS);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK_MS));
                next = shadowOf(app).getNextStartedActivity();
                while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                    System.out.println("finished: " + stack.peek().get().getClass().getName());
                    stack.pop().pause().stop().destroy();
                    if (!stack.isEmpty()) {
                        stack.peek().restart().resume();
                    }
                }
                if (stack.isEmpty() && next == null) {
                    System.out.println("the app has closed");
                    break;
                }
                if (!stack.isEmpty() && System.currentTimeMillis() - shot >= 1000) {
                    screenshot(stack.peek().get(), screens);
                    shot = System.currentTimeMillis();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        System.out.println("started: " + intent);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException | NullPointerException e) {
            System.out.println("  not an activity of this build: " + name);
            return null;
        }
    }

    private static void screenshot(Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
