/*
 * Drives the SinaWeiBo Cordova plugin inside MainActivity under Robolectric. It covers install
 * detection through packages added to the shadow package manager, share argument checks, the share
 * request Intent, and how the reply (sent to the activity as a new Intent) reaches the callback
 * and a toast. It also covers thumbnail scaling of an image fetched from a local JDK HttpServer,
 * and single sign-on results stored through AccessTokenKeeper. Callbacks are RecordingCallback
 * objects whose result stays null until the plugin answers.
 */
package com.sina.cordova.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.ralvalia.glgc.MainActivity;
import com.ralvalia.glgc.R;
import com.sina.weibo.sdk.api.share.BaseRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import org.apache.cordova.ActivityAccess;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.apache.cordova.RecordingCallback;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SinaWeiBoTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launchInANewProcess() throws Exception {
        // SinaWeiBo keeps the first activity of its process; each test is a new process
        Field context = SinaWeiBo.class.getDeclaredField("mContext");
        context.setAccessible(true);
        // mContext is static, so set takes null as its instance. Clearing it makes the plugin bind
        // to the activity built next.
        context.set(null, null);
        // The controller is kept so tests can deliver new intents to the activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private RecordingCallback execute(String action, String args) throws Exception {
        CordovaPlugin plugin = ActivityAccess.appView(activity).getPluginManager().getPlugin("SinaWeiBo");
        RecordingCallback callback = new RecordingCallback();
        // Unlike FileManagerTest, the return value of execute is ignored; tests judge only by
        // callback.result, which may still be null.
        plugin.execute(action, new JSONArray(args), callback);
        return callback;
    }

    private void installWeibo() {
        // This version code is the one the tests use when Weibo should pass the share checks.
        installWeibo(10351);
    }

    private void installWeibo(int versionCode) {
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = WeiboShareSDK.WEIBO_PACKAGE;
        weibo.versionCode = versionCode;
        // A PackageInfo named WEIBO_PACKAGE in the shadow package manager is what makes Weibo look
        // installed to the plugin.
        shadowOf(activity.getPackageManager()).installPackage(weibo);
    }

    private static void assertResult(PluginResult.Status status, String message, RecordingCallback callback) {
        assertNotNull(callback.result);
        assertEquals(status.ordinal(), callback.result.getStatus());
        // getStrMessage returns the raw string, so expected messages here carry no JSON quotes.
        assertEquals(message, callback.result.getStrMessage());
    }

    @Test
    public void isInstalledAnswersWhetherWeiboIsThere() throws Exception {
        // getMessage is used for the numeric "0" and "1" answers, which have no quotes either way.
        assertEquals("0", execute("isInstalled", "[]").result.getMessage());
        installWeibo();
        assertEquals("1", execute("isInstalled", "[]").result.getMessage());
    }

    @Test
    public void shareRefusesWithoutUsableWeiboMessageOrUrl() throws Exception {
        String share = "[{\"message\":{\"text\":\"t\",\"url\":\"http://x.example/a\"}}]";
        // Checks run in sequence: not installed gives ERR_SINAWEIBO_NOT_INSTALLED, version code 1
        // gives ERR_SHARE_FAILED, and with the default version a missing message or a missing url
        // gives its own error.
        assertResult(PluginResult.Status.ERROR, "ERR_SINAWEIBO_NOT_INSTALLED", execute("share", share));
        installWeibo(1);
        assertResult(PluginResult.Status.ERROR, "ERR_SHARE_FAILED", execute("share", share));
        installWeibo();
        assertResult(PluginResult.Status.ERROR, "ERR_NOT_FOUND_MESSAGE", execute("share", "[{}]"));
        assertResult(PluginResult.Status.ERROR, "ERR_NOT_FOUND_URL", execute("share", "[{\"message\":{\"text\":\"t\"}}]"));
    }

    private Intent awaitStarted() throws Exception {
        // Polls for up to 10 seconds, idling the main looper and sleeping 20 ms each round. It
        // returns null on timeout so callers can assert with a message. Each started intent is
        // consumed once read.
        long end = System.currentTimeMillis() + 10000;
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return started;
    }

    @Test
    public void shareStartsWeiboAndItsAnswerReachesTheCallback() throws Exception {
        installWeibo();
        String share = "[{\"message\":{\"text\":\"t\",\"url\":\"http://x.example/a\",\"description\":\"d\"}}]";
        // These are parallel arrays: error code 0 must give OK with the success toast, and 1 must
        // give ERROR ERR_USER_CANCEL with the cancel toast.
        int[] answers = {0, 1};
        PluginResult.Status[] statuses = {PluginResult.Status.OK, PluginResult.Status.ERROR};
        String[] messages = {"OK", "ERR_USER_CANCEL"};
        int[] toasts = {R.string.sina_weibo_toast_share_success, R.string.sina_weibo_toast_share_cancel};
        for (int i = 0; i < answers.length; i++) {
            RecordingCallback callback = execute("share", share);
            Intent request = awaitStarted();
            assertNotNull("Weibo's share activity was not started", request);
            assertEquals(WeiboShareSDK.ACTION_SHARE, request.getAction());
            assertEquals(WeiboShareSDK.WEIBO_PACKAGE, request.getPackage());
            // text, url and description travel as EXTRA_TEXT, EXTRA_URL and EXTRA_TITLE.
            // EXTRA_HAS_THUMB must be true even though no thumbUrl was given.
            assertEquals("t", request.getStringExtra(BaseRequest.EXTRA_TEXT));
            assertEquals("http://x.example/a", request.getStringExtra(BaseRequest.EXTRA_URL));
            assertEquals("d", request.getStringExtra(BaseRequest.EXTRA_TITLE));
            assertTrue(request.getBooleanExtra(BaseRequest.EXTRA_HAS_THUMB, false));
            // The share stays pending until Weibo's reply arrives.
            assertNull(callback.result);

            // The reply echoes the request's transaction extra. Idling the looper afterwards runs
            // any work the plugin posted before the result is checked.
            controller.newIntent(new Intent(activity, MainActivity.class)
                    .putExtra(WeiboShareSDK.EXTRA_RESP_ERRCODE, answers[i])
                    .putExtra(BaseRequest.EXTRA_TRANSACTION, request.getStringExtra(BaseRequest.EXTRA_TRANSACTION)));
            ShadowLooper.idleMainLooper();
            assertResult(statuses[i], messages[i], callback);
            assertEquals(activity.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aLargeSquareThumbnailIsScaledDown() throws Exception {
        installWeibo();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 1000 by 1000 PNG is served from loopback on a port the system picks (port 0 requests
        // one).
        Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The content length is sent before the body, and closing the exchange completes the
            // response.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            execute("share", "[{\"message\":{\"text\":\"t\",\"url\":\"http://x.example/a\",\"thumbUrl\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/t.png\"}}]");
            assertNotNull(awaitStarted());
            Field thumb = SinaWeiBo.class.getDeclaredField("thumbImg");
            thumb.setAccessible(true);
            CordovaPlugin plugin = ActivityAccess.appView(activity).getPluginManager().getPlugin("SinaWeiBo");
            // After the share, the plugin's private thumbImg must be 500 wide, half the source.
            // Only the width is checked.
            assertEquals(500, ((Bitmap) thumb.get(plugin)).getWidth());
        } finally {
            // The server is stopped in finally, so a failing assertion still frees the port.
            server.stop(0);
        }
    }

    private Intent signIn(String expiresIn) {
        // Login must start the single sign-on activity in Weibo's package for a result. The test
        // answers it with a uid, tokens, expires_in in seconds and a phone number.
        Intent sso = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SsoHandler.WEIBO_PACKAGE, sso.getComponent().getPackageName());
        assertEquals(SsoHandler.SSO_ACTIVITY, sso.getComponent().getClassName());
        shadowOf(activity).receiveResult(sso, Activity.RESULT_OK, new Intent()
                .putExtra("uid", "1234567")
                .putExtra("access_token", "token-1")
                .putExtra("refresh_token", "refresh-1")
                .putExtra("expires_in", expiresIn)
                .putExtra("phone_num", "13800000000"));
        ShadowLooper.idleMainLooper();
        return sso;
    }

    @Test
    public void loginStoresTokenAndAnswersUserInfo() throws Exception {
        RecordingCallback callback = execute("login", "[]");
        signIn("3600");

        // The token is read back from storage. With expires_in "3600", its expiry must lie in the
        // future.
        Oauth2AccessToken stored = AccessTokenKeeper.readAccessToken(activity);
        assertEquals("token-1", stored.getToken());
        assertEquals("refresh-1", stored.getRefreshToken());
        assertEquals("1234567", stored.getUid());
        assertTrue(stored.getExpiresTime() > System.currentTimeMillis());
        assertEquals(PluginResult.Status.OK.ordinal(), callback.result.getStatus());
        // The OK answer is JSON user info whose idstr equals the uid, plus the phone number.
        JSONObject user = new JSONObject(callback.result.getStrMessage());
        assertEquals("1234567", user.getString("idstr"));
        assertEquals("13800000000", user.getString("phone_num"));
    }

    @Test
    public void cancelledOrFailedLoginAnswersAnError() throws Exception {
        RecordingCallback cancelled = execute("login", "[]");
        Intent sso = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_CANCELED must answer ERR_USER_CANCEL, and an "error" extra must be answered with
        // its value as is.
        shadowOf(activity).receiveResult(sso, Activity.RESULT_CANCELED, new Intent());
        assertResult(PluginResult.Status.ERROR, "ERR_USER_CANCEL", cancelled);

        RecordingCallback failed = execute("login", "[]");
        sso = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(sso, Activity.RESULT_OK, new Intent().putExtra("error", "access_denied"));
        assertResult(PluginResult.Status.ERROR, "access_denied", failed);

        RecordingCallback expired = execute("login", "[]");
        // A negative expires_in must answer this JSON error with its code.
        signIn("-10");
        assertResult(PluginResult.Status.ERROR, "{\"error\":\"invalid_request\",\"error_code\":21323}", expired);
    }

    @Test
    public void loginWithExpiredTokenRefreshesAndSignsInAgain() throws Exception {
        // The stored token has only a refresh token. After a sign-in that returns an
        // already-expired token, single sign-on must start again, the stored token must be
        // emptied, and the callback must stay pending.
        Oauth2AccessToken old = new Oauth2AccessToken();
        old.setRefreshToken("refresh-0");
        AccessTokenKeeper.writeAccessToken(activity, old);
        RecordingCallback callback = execute("login", "[]");
        signIn("-10");

        assertNotNull("SSO was not started again", shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("", AccessTokenKeeper.readAccessToken(activity).getToken());
        assertNull(callback.result);
    }
}
