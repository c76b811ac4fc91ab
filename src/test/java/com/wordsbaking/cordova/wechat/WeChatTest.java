/*
 * Checks the WeChat Cordova plugin's share path inside MainActivity and how replies arriving
 * through WXEntryActivity reach its callback. Without the WeChat package, share answers an error
 * at once. With the package, the test inspects the sent Intent, then builds WXEntryActivity with
 * an error code extra and expects the matching result and that the entry activity finishes. One
 * test clears the plugin's static api and sends a reply, passing as long as nothing throws.
 */
package com.wordsbaking.cordova.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ralvalia.glgc.MainActivity;
import com.ralvalia.glgc.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.cordova.ActivityAccess;
import org.apache.cordova.PluginResult;
import org.apache.cordova.RecordingCallback;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    /**
     * scene 1 is expected to arrive as the EXTRA_SCENE int extra.
     */
    private static final String SHARE =
            "[{\"message\":{\"title\":\"t\",\"description\":\"d\",\"url\":\"http://x.example/a\"},\"scene\":1}]";

    /**
     * JUnit creates a new test-class instance for each test, so every test gets its own activity
     * from this initializer.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private RecordingCallback share() throws Exception {
        RecordingCallback callback = new RecordingCallback();
        ActivityAccess.appView(activity).getPluginManager().getPlugin("WeChat")
                .execute("share", new JSONArray(SHARE), callback);
        return callback;
    }

    /**
     * The error code rides in WXEntryActivity's launch intent, the way a reply from WeChat would
     * arrive.
     */
    private static WXEntryActivity answer(int errCode) {
        Intent intent = new Intent().putExtra(WXAPIFactory.EXTRA_ERRCODE, errCode);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void answerBeforeThePluginHasItsApiIsLeftAlone() {
        // The api field is static and cleared here; the test checks that a reply delivered through
        // newIntent completes without throwing.
        WeChat.api = null;
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup()
                .newIntent(new Intent().putExtra(WXAPIFactory.EXTRA_ERRCODE, BaseResp.ErrCode.ERR_OK));
    }

    @Test
    public void shareWithoutWeChatAnswersNotInstalled() throws Exception {
        RecordingCallback callback = share();
        assertEquals(PluginResult.Status.ERROR.ordinal(), callback.result.getStatus());
        assertEquals(WeChat.ERR_WECHAT_NOT_INSTALLED, callback.result.getStrMessage());
    }

    @Test
    public void shareSendsRequestAndWeChatAnswerReachesTheCallback() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WXAPIFactory.WECHAT_PACKAGE;
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        int[] answers = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL};
        PluginResult.Status[] statuses = {PluginResult.Status.OK, PluginResult.Status.ERROR};
        String[] messages = {"OK", "ERR_USER_CANCEL"};
        for (int i = 0; i < answers.length; i++) {
            RecordingCallback callback = share();
            // Sharing must start WeChat at once. The title, description, url and scene are read
            // back from the sent Intent's extras.
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertNotNull("WeChat was not started", sent);
            assertEquals(WXAPIFactory.ACTION_SEND, sent.getAction());
            assertEquals(WXAPIFactory.WECHAT_PACKAGE, sent.getPackage());
            assertEquals("t", sent.getStringExtra(WXAPIFactory.EXTRA_TITLE));
            assertEquals("d", sent.getStringExtra(WXAPIFactory.EXTRA_DESCRIPTION));
            assertEquals("http://x.example/a", sent.getStringExtra(WXAPIFactory.EXTRA_URL));
            assertEquals(1, sent.getIntExtra(WXAPIFactory.EXTRA_SCENE, -1));
            // No result is recorded until WXEntryActivity delivers the reply.
            assertNull(callback.result);

            WXEntryActivity entry = answer(answers[i]);
            assertEquals(statuses[i].ordinal(), callback.result.getStatus());
            assertEquals(messages[i], callback.result.getStrMessage());
            // After handing the reply to the callback, the entry activity must be finishing.
            assertTrue(entry.isFinishing());
        }
    }
}
