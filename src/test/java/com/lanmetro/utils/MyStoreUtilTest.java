/*
 * Writes an account JSON through MyStoreUtil and reads it back. It checks that no copy appears at
 * MyColor/account_store in external storage even with that storage mounted, and that after
 * deleteAll, read returns an empty string rather than null.
 */
package com.lanmetro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyStoreUtilTest {

    @Test
    public void accountIsWrittenReadBackAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyStoreUtil.write(context, "{\"account\":\"13800000000\"}");
        assertEquals("{\"account\":\"13800000000\"}", MyStoreUtil.read(context));
        // Storage is mounted, so this public path would be usable, which makes its absence
        // meaningful.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "MyColor/account_store").exists());
        MyStoreUtil.deleteAll(context);
        assertEquals("", MyStoreUtil.read(context));
    }
}
