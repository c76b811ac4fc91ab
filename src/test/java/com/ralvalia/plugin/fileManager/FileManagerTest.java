/*
 * Exercises the FileManager Cordova plugin inside a fully set up MainActivity. It covers saving,
 * replacing, clearing and loading JSON objects under a name and path; refusing missing or escaping
 * names; writing a bitmap into the photo album; and loading a bundled image as Base64. Every
 * action goes through plugin.execute with a JSONArray of arguments and a RecordingCallback, whose
 * recorded PluginResult is checked for status ordinal and message.
 */
package com.ralvalia.plugin.fileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Base64;

import com.lanmetro.utils.FileUtils;
import com.ralvalia.glgc.MainActivity;

import java.io.File;
import java.lang.reflect.Field;

import org.apache.cordova.ActivityAccess;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.apache.cordova.RecordingCallback;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    private MainActivity activity;
    private CordovaPlugin plugin;

    @Before
    public void setUp() throws Exception {
        // FileManager keeps the first context of its process; each test is a new process
        Field context = FileManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        // The field is static, so set takes null as its instance. Clearing it makes the plugin
        // pick up this test's activity.
        context.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The plugin is fetched by its registered name from the web view's plugin manager.
        plugin = ActivityAccess.appView(activity).getPluginManager().getPlugin("FileManager");
    }

    private PluginResult call(String action, String args) throws Exception {
        RecordingCallback callback = new RecordingCallback();
        // execute must report the action as handled, and the callback must already hold a result,
        // so these actions are expected to answer synchronously.
        assertTrue(plugin.execute(action, new JSONArray(args), callback));
        assertNotNull(action + " answered", callback.result);
        return callback.result;
    }

    private static void assertAnswer(PluginResult.Status status, String message, PluginResult answer) {
        // getStatus returns an int, hence the ordinal. getMessage is JSON-encoded, which is why
        // strings appear quoted, like "\"OBJ_IS_NULL\"", while the number 1 does not.
        assertEquals(status.ordinal(), answer.getStatus());
        assertEquals(message, answer.getMessage());
    }

    @Test
    public void objectIsSavedReplacedClearedAndLoaded() throws Exception {
        assertAnswer(PluginResult.Status.OK, "1", call("saveObject", "[{fileName:'user',filePath:'a/b',obj:{id:1,name:'x'}}]"));
        assertEquals("{\"id\":1,\"name\":\"x\"}", call("loadObject", "[{fileName:'user',filePath:'a/b'}]").getMessage());
        // A save without obj fails and leaves the earlier object in place, as the following load
        // shows.
        assertAnswer(PluginResult.Status.ERROR, "\"OBJ_IS_NULL\"", call("saveObject", "[{fileName:'user',filePath:'a/b'}]"));
        assertEquals("{\"id\":1,\"name\":\"x\"}", call("loadObject", "[{fileName:'user',filePath:'a/b'}]").getMessage());

        call("saveObject", "[{fileName:'user',filePath:'a/b',obj:{id:2}}]");
        assertEquals("{\"id\":2}", call("loadObject", "[{fileName:'user',filePath:'a/b'}]").getMessage());

        assertAnswer(PluginResult.Status.OK, "1", call("clearObject", "[{fileName:'user',filePath:'a/b'}]"));
        // After clearing, a load answers OK with an empty JSON string rather than an error.
        assertAnswer(PluginResult.Status.OK, "\"\"", call("loadObject", "[{fileName:'user',filePath:'a/b'}]"));
    }

    @Test
    public void badNamesAndPathsAreRefused() throws Exception {
        // This is the file the test checks was not created by the "../../x" name; it is asserted
        // absent at the end.
        File outside = new File(FileUtils.getAdaptiveDirPath(activity, true), "x").getCanonicalFile();
        for (String action : new String[]{"saveObject", "loadObject"}) {
            // Each action is checked for the escaping name, the missing fileName and the missing
            // filePath, each with its own error code.
            assertAnswer(PluginResult.Status.ERROR, "\"ERR_ARGS_IS_INCORRECT\"", call(action, "[{fileName:'../../x',filePath:'a',obj:{}}]"));
            assertAnswer(PluginResult.Status.ERROR, "\"FILENAME_IS_NULL\"", call(action, "[{filePath:'a',obj:{}}]"));
            assertAnswer(PluginResult.Status.ERROR, "\"FILEPATH_IS_NULL\"", call(action, "[{fileName:'x',obj:{}}]"));
        }
        assertFalse(outside.exists());
    }

    @Test
    public void imagesAreSavedAndLoaded() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        assertAnswer(PluginResult.Status.OK, "\"OK\"", call("saveImageInPhotosAlbum", new JSONArray().put(FileUtils.bitmaptoString(bitmap)).toString()));
        // Exactly one file must appear under img in the non-adaptive directory, with a .jpg name.
        File[] saved = new File(FileUtils.getAdaptiveDirPath(activity, false), "img").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        byte[] jpg = java.nio.file.Files.readAllBytes(saved[0].toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file really holds JPEG data.
        assertEquals((byte) 0xFF, jpg[0]);
        assertEquals((byte) 0xD8, jpg[1]);
        // Only rows with IS_PENDING=0 count, so the album entry must be published, not pending.
        try (Cursor album = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media.IS_PENDING + "=0", null, null)) {
            assertEquals(1, album.getCount());
        }

        PluginResult icon = call("loadImage", "[{fileName:'icon',fileType:'png'}]");
        assertEquals(PluginResult.Status.OK.ordinal(), icon.getStatus());
        // getStrMessage gives the raw Base64 text, which must decode to a 48 by 48 image.
        byte[] png = Base64.decode(icon.getStrMessage(), Base64.DEFAULT);
        Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(48, decoded.getWidth());
        assertEquals(48, decoded.getHeight());
        // A missing image still answers OK, with the string "null".
        assertAnswer(PluginResult.Status.OK, "\"null\"", call("loadImage", "[{fileName:'nothing',fileType:'png'}]"));
        try {
            // Without fileType, execute throws NullPointerException with the message
            // FILETYPE_IS_EMPTY instead of answering an error result.
            call("loadImage", "[{fileName:'icon'}]");
            fail();
        } catch (NullPointerException e) {
            assertEquals("FILETYPE_IS_EMPTY", e.getMessage());
        }

        assertAnswer(PluginResult.Status.OK, "0", call("getALAuthorizationStatus", "[]"));
    }
}
