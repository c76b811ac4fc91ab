/*
 * Starts MainActivity against the stub server's Android.json release data and checks what startup
 * sets up: the environment, channel and version, three Cordova plugins and the launch page. It
 * then starts a second activity to check that the deviceId saved in default shared preferences is
 * created once and reused.
 */
package com.ralvalia.glgc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.lanmetro.utils.Environment;
import com.lanmetro.utils.LocalDataBuffer;

import org.apache.cordova.ActivityAccess;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.device.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsConfigEnvironmentPluginsAndLaunchPage() throws Exception {
        // Gives the stub server the release data from the stubs directory before the activity
        // starts, so startup sees it.
        StubServer.release(new String(java.nio.file.Files.readAllBytes(new java.io.File("stubs/server/data/Android.json").toPath())), null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work MainActivity posted to the main looper during setup.
        ShadowLooper.idleMainLooper();

        assertSame(Environment.E_GLGC_APP, LocalDataBuffer.getInstance().getEnvironment());
        assertEquals("official", Device.channel);
        assertEquals(100000, Device.appVersion);
        CordovaWebView appView = ActivityAccess.appView(activity);
        assertNotNull(appView.getPluginManager().getPlugin("FileManager"));
        assertNotNull(appView.getPluginManager().getPlugin("SinaWeiBo"));
        assertNotNull(appView.getPluginManager().getPlugin("WeChat"));
        assertEquals("file:///android_asset/www/index.html",
                shadowOf((WebView) appView.getView()).getLastLoadedUrl());

        String deviceId = PreferenceManager.getDefaultSharedPreferences(activity).getString("deviceId", "");
        assertFalse(deviceId.isEmpty());
        // A second launch must read the same id back rather than create a new one.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(deviceId, PreferenceManager.getDefaultSharedPreferences(again).getString("deviceId", ""));
    }
}
