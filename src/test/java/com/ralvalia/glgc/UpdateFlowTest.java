/*
 * Drives MainActivity under Robolectric while StubServer serves a release JSON and an optional
 * APK, then checks how the activity reacts: it stores a newer h5Version and clears the web view
 * cache, shows an update prompt or a bottom sheet, downloads the file and hands it to an install
 * intent, and recovers from errors. Each test writes the release, launches the activity, then
 * polls preferences, dialogs or started activities, because the check answers off the main thread.
 * Later checks are simulated by moving the stored timestamps back instead of waiting.
 */
package com.ralvalia.glgc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.apache.cordova.ActivityAccess;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Version check, update prompts and APK download from MainActivity.onResume, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {
    /**
     * Tests only compare the downloaded file with these bytes, so their values do not matter, only
     * their length and identity.
     */
    private static final byte[] APK = new byte[5000];

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Every reply points appDownloadUrl at StubServer.APK_URL. With org.json, putting a null value
     * removes the key, so a null desc or h5Version leaves that field out of the reply.
     */
    private static void release(String h5Version, String appVersion, String appMinVersion, String desc, byte[] apk)
            throws Exception {
        JSONObject respData = new JSONObject().put("h5Version", h5Version).put("appVersion", appVersion)
                .put("appMinVersion", appMinVersion).put("appDownloadUrl", StubServer.APK_URL);
        StubServer.release(respData.put("appUpdateDesc", desc).toString(), apk);
    }

    /**
     * Tests seed and read these preferences directly, such as deviceId, h5Version, choose, result
     * and the two stored times.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void launch() {
        // setup() runs create, start and resume, so the version check is already under way when
        // launch returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Polls up to 500 times with a 20 ms sleep, about 10 seconds in all. Each round runs the
     * queued main-looper tasks, so results posted from background threads get applied. The final
     * assertTrue fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static SweetAlertDialog waitForDialog(int type) throws InterruptedException {
        // All three checks must hold at once, so a dismissed dialog, or a showing one of another
        // alert type, keeps the wait going.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == type);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The shown view of the dialog with that text, or null. */
    private static View shown(View view, String text) {
        // A view that is GONE or INVISIBLE prunes its whole subtree, so a hidden button counts as
        // absent; the forced-update test relies on this.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop re-tests instanceof on each round, so a plain View skips it and the method
        // returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void click(Dialog dialog, int textId) {
        // If no visible view has that text, shown returns null and performClick throws
        // NullPointerException, which fails the test.
        shown(dialog.getWindow().getDecorView(), activity.getString(textId)).performClick();
    }

    private File waitForInstalledApk() throws InterruptedException {
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at,
        // so each install can be read once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        return new File(install.getData().getPath());
    }

    /** Time passes (the stored times move back), the app comes back to the front, and the check answers. */
    private void resumeAfter(long millis) throws InterruptedException {
        // Removing "result" lets the wait below see only this new check's answer. Subtracting from
        // both times simulates elapsed time: a time stored at T becomes T - 120000 for two
        // minutes, and a missing time becomes -millis.
        SharedPreferences.Editor editor = prefs().edit().remove("result");
        for (String time : new String[]{"check_ver_last_time", "update_start_time"}) {
            editor.putLong(time, prefs().getLong(time, 0) - millis);
        }
        editor.commit();
        // Pausing and then resuming runs onResume again, which starts another check.
        controller.pause().resume();
        waitFor(() -> prefs().contains("result"));
    }

    @Test
    public void higherH5VersionIsStoredAndWebAppReloaded() throws Exception {
        release("5", "10000", "10000", null, null);
        prefs().edit().putString("deviceId", "known device").putString("h5Version", "4").commit();
        launch();
        // The test expects the stored h5Version to move from "4" to the served "5" and the web
        // view's cache to be cleared.
        waitFor(() -> "5".equals(prefs().getString("h5Version", "")));
        assertTrue(shadowOf((WebView) ActivityAccess.appView(activity).getView()).wasClearCacheCalled());
    }

    @Test
    public void replyWithoutH5VersionAndChoiceWithoutVersionStillPrompt() throws Exception {
        // With no h5Version in the reply and a stored choose of "0", the test still expects the
        // update prompt.
        release(null, "10001", "10000", "fixes", null);
        prefs().edit().putString("deviceId", "known device").putString("choose", "0").commit();
        launch();
        waitForDialog(SweetAlertDialog.CUSTOM_IMAGE_TYPE);
    }

    @Test
    public void belowMinVersionForcesUpdateThenDownloadsAndInstalls() throws Exception {
        // appMinVersion equals appVersion here; the test expects a prompt with no visible "later"
        // button.
        release("1", "10001", "10001", "fixes", APK);
        launch();
        SweetAlertDialog prompt = waitForDialog(SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        assertNull(shown(prompt.getWindow().getDecorView(), activity.getString(R.string.plus_dialog_download_later_button_name)));
        click(prompt, R.string.plus_dialog_download_immediately_button_name);

        // The download dialog is waited for by its raw alert type. After the install intent, its
        // progress must read 100 and it must be dismissed.
        SweetAlertDialog download = waitForDialog(6);
        File apk = waitForInstalledApk();
        assertTrue(apk.getPath().endsWith("/GLGC/GLGC_App.apk"));
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertEquals(100f, download.getCornerProgressBar().getProgress(), 0.01f);
        assertFalse(download.isShowing());
    }

    @Test
    public void laterPostponesTheUpdatePromptForADay() throws Exception {
        // appMinVersion is below appVersion, so the prompt offers "later".
        release("1", "10001", "10000", "fixes", null);
        launch();
        SweetAlertDialog prompt = waitForDialog(SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        click(prompt, R.string.plus_dialog_download_later_button_name);
        assertFalse(prompt.isShowing());

        // Shifts add up: two minutes in, the latest dialog is still the dismissed prompt, so
        // nothing new was shown. A further day later, a different prompt instance appears.
        resumeAfter(2 * 60 * 1000L);
        assertSame(prompt, ShadowDialog.getLatestDialog());
        resumeAfter(24 * 60 * 60 * 1000L);
        assertTrue(waitForDialog(SweetAlertDialog.CUSTOM_IMAGE_TYPE) != prompt);
    }

    @Test
    public void withoutDescriptionTheBottomDialogUpdatesNow() throws Exception {
        // Without a description, the test expects a view containing confirm_btn instead of a
        // SweetAlertDialog.
        release("1", "10001", "10000", null, APK);
        launch();
        waitFor(() -> activity.findViewById(R.id.confirm_btn) != null);
        View confirm = activity.findViewById(R.id.confirm_btn);
        // The button's grandparent is the content view, and its FrameLayout params must anchor it
        // to the bottom.
        View content = (View) confirm.getParent().getParent();
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity);

        confirm.performClick();
        // After the click, the bottom view is gone and the download proceeds to the install
        // intent.
        assertNull(activity.findViewById(R.id.confirm_btn));
        assertArrayEquals(APK, Files.readAllBytes(waitForInstalledApk().toPath()));
    }

    @Test
    public void failedDownloadOfflineShowsNetworkErrorAndRetryDownloadsAgain() throws Exception {
        release("1", "10001", "10001", "fixes", null);
        launch();
        SweetAlertDialog prompt = waitForDialog(SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the download must end in an
        // error dialog that names the network error.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(prompt, R.string.plus_dialog_download_immediately_button_name);

        SweetAlertDialog failed = waitForDialog(SweetAlertDialog.ERROR_TYPE);
        assertNotNull(shown(failed.getWindow().getDecorView(), activity.getString(R.string.dialog_download_network_error)));
        // The APK is served again before the retry click, so the second download can succeed.
        release("1", "10001", "10001", "fixes", APK);
        click(failed, R.string.dialog_download_retry_btn_name);
        assertArrayEquals(APK, Files.readAllBytes(waitForInstalledApk().toPath()));
    }

    @Test
    public void serverErrorGoesOnToTheStoredResult() throws Exception {
        // With no Android.json, the server answers an error. The preset "result" holds a
        // forced-update reply, and the test expects the prompt to come from it.
        StubServer.release(null, null);
        prefs().edit().putString("result", "{\"respData\":{\"h5Version\":\"1\",\"appVersion\":\"10001\","
                + "\"appMinVersion\":\"10001\",\"appUpdateDesc\":\"fixes\"}}").commit();
        launch();
        waitForDialog(SweetAlertDialog.CUSTOM_IMAGE_TYPE);
    }

    @Test
    public void promptCutOffByPauseComesBackOnResume() throws Exception {
        release("1", "10001", "10000", "fixes", null);
        launch();
        SweetAlertDialog prompt = waitForDialog(SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        // Pausing dismisses the showing prompt. Clearing "result" then lets the wait detect the
        // check started by resume, and a new prompt instance must appear.
        controller.pause();
        assertFalse(prompt.isShowing());

        prefs().edit().remove("result").commit();
        controller.resume();
        waitFor(() -> prefs().contains("result"));
        assertTrue(waitForDialog(SweetAlertDialog.CUSTOM_IMAGE_TYPE) != prompt);
    }
}
