/*
 * Stand-in for the Android host: starts the app as a launcher does, under Robolectric, with the stand-in servers up.
 * It launches the manifest's launcher activity, runs the main looper in real time, brings each activity that the
 * app starts to the front, and writes target/screens/<Activity>.png of the screen in front, once a second.
 * A person's part: -Dstart.taps=id,id,... taps those views (or items of the menu that pops up), in turn, once each
 * shows on the screen in front; a permission request is answered by granting it.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.seconds=30] [-Dstart.taps=...]
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStart {
    private static final long TICK_MS = 50;

    @Test
    public void start() throws Exception {
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 20) * 1000;
        File screens = new File("target/screens");
        screens.mkdirs();
        try (StandInServers servers = new StandInServers()) {
            Application app = RuntimeEnvironment.getApplication();
            // Android starts the manifest's content providers with the app (androidx.startup among them).
            for (ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                if (app.getContentResolver().acquireContentProviderClient(provider.authority) == null) {
                    // Providers are installed here after the Application already exists, whereas
                    // Android creates a manifest's providers before Application.onCreate.
                    Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
                }
            }
            Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            long shot = 0;
            Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("start.taps", "").split(",")));
            taps.remove("");
            while (System.currentTimeMillis() < end) {
                if (next != null) {
                    // Every started intent becomes a new instance pushed on the stack. Launch
                    // modes and intent flags such as clear-top, which Android applies, are
                    // ignored.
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
                        // A finished activity's result is never delivered: the one below is only
                        // restarted and resumed, where Android would first call its
                        // onActivityResult.
                        stack.peek().restart().resume();
                    }
                }
                if (stack.isEmpty() && next == null) {
                    System.out.println("the app has closed");
                    break;
                }
                if (!stack.isEmpty()) {
                    act(stack.peek().get(), taps);
                }
                if (!stack.isEmpty() && System.currentTimeMillis() - shot >= 1000) {
                    screenshot(stack.peek().get(), screens);
                    shot = System.currentTimeMillis();
                }
            }
        }
    }

    private static ShadowActivity.PermissionsRequest answered;

    /** Grants a pending permission request; taps the next view of the list once it shows. */
    private static void act(Activity activity, Deque<String> taps) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            System.out.println("permissions granted: " + Arrays.toString(request.requestedPermissions));
            // Every request is granted, with all results 0 (PERMISSION_GRANTED), where Android
            // would ask the user, who could deny it.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        if (taps.isEmpty()) {
            return;
        }
        int id = activity.getResources().getIdentifier(taps.peek(), "id", activity.getPackageName());
        View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (view != null && view.isShown()) {
            System.out.println("tap: " + taps.poll());
            view.performClick();
        } else if (id != 0 && popup != null && popup.getMenu().findItem(id) != null) {
            System.out.println("tap: " + taps.poll());
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
            popup.dismiss();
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
