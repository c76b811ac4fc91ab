/*
 * Writes int, String, long, boolean, float and JSONObject values into one MyShareStore store,
 * overwrites one key and removes another. It then reads everything back, including the defaults
 * returned for keys never written.
 */
package com.lanmetro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyShareStoreTest {

    @Test
    public void valuesAreWrittenReplacedRemovedAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An "x" followed by 600 '中' characters: new char[600] is all '\0', and replace turns each
        // one into '中'.
        String longText = "x" + new String(new char[600]).replace('\0', '中');
        MyShareStore.write(context, "store", "int", 7);
        MyShareStore.write(context, "store", "str", "first");
        // 1L << 40 is 1099511627776, beyond int range, so the long must come back without
        // truncation.
        MyShareStore.write(context, "store", "long", 1L << 40);
        MyShareStore.write(context, "store", "bool", true);
        MyShareStore.write(context, "store", "float", 1.5f);
        MyShareStore.write(context, "store", "json", new JSONObject("{a:1}"));
        // Rewrites "str", so the later read must see longText and not "first".
        MyShareStore.write(context, "store", "str", longText);

        assertEquals(7, MyShareStore.getInt(context, "store", "int", 0));
        assertEquals(longText, MyShareStore.getString(context, "store", "str"));
        assertEquals(1L << 40, MyShareStore.getLong(context, "store", "long", 0));
        assertEquals(1.5f, MyShareStore.getFloat(context, "store", "float", 0), 0);
        // The JSONObject comes back as its JSON text, and the lenient "{a:1}" reads back as
        // {"a":1}.
        assertEquals("{\"a\":1}", MyShareStore.getString(context, "store", "json", null));
        assertTrue(MyShareStore.getBoolean(context, "store", "bool"));
        MyShareStore.remove(context, "store", "bool");
        // After remove, the two-argument getBoolean gives false.
        assertFalse(MyShareStore.getBoolean(context, "store", "bool"));
        // Removing one key leaves the other keys in place.
        assertEquals(7, MyShareStore.getInt(context, "store", "int", 0));

        assertEquals(-1, MyShareStore.getInt(context, "store", "none", -1));
        // Without a default argument, an absent string comes back as null.
        assertNull(MyShareStore.getString(context, "store", "none"));
        assertEquals("default", MyShareStore.getString(context, "store", "none", "default"));
        assertEquals(-1L, MyShareStore.getLong(context, "store", "none", -1));
        assertEquals(-1f, MyShareStore.getFloat(context, "store", "none", -1), 0);
    }
}
