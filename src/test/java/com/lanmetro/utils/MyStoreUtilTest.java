package com.lanmetro.utils;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyStoreUtilTest {

    @Test
    public void accountIsWrittenReadBackAndDeleted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyStoreUtil.write("{\"account\":\"13800000000\"}");
        assertEquals("{\"account\":\"13800000000\"}", MyStoreUtil.read());
        MyStoreUtil.deleteAll();
        assertEquals("", MyStoreUtil.read());
    }
}
