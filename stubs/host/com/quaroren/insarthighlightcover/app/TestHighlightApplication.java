/*
 * Part of the Android host stand-in: Robolectric runs the app with this subclass of its Application (it looks for
 * "Test" + the manifest's application class). Its device has external storage, mounted, and a media store. Retrofit delivers callbacks on Android's main thread when java.vm.name
 * says Dalvik, which this JVM doesn't; its platform is fixed once, when the app's class loader first loads it, so
 * it is loaded here, before any of the app's code runs.
 */
package com.quaroren.insarthighlightcover.app;

import android.os.Environment;

import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import standin.MediaStoreStandIn;

public class TestHighlightApplication extends HighlightApplication {
    static {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestHighlightApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        super.onCreate();
    }
}
