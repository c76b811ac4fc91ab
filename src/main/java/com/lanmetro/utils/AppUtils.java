/*
 * Static helpers for string checks and formatting, toasts, bitmap downscaling, opening URL streams
 * with retries, typed reads and writes to the default SharedPreferences, hiding the soft keyboard,
 * recursive file deletion and pointing an intent at a gallery activity. The class has no fields,
 * so each call works only on its arguments.
 */
package com.lanmetro.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.List;

public class AppUtils {

    /**
     * True for null or a zero-length string; a string of spaces counts as non-empty.
     */
    public static boolean isEmpty(String string) {
        if (string == null)
            return true;
        if (string.length() == 0)
            return true;
        if ("".equals(string))
            return true;
        return false;
    }

    /**
     * Builds a new formatter on every call, using the default locale; the long is boxed and read
     * as milliseconds since the epoch.
     */
    public static String timeFormat(String format, long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(time);
    }

    /**
     * The toast helpers do nothing when the context is null.
     */
    public static void toastLong(final Context context, final String string) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, string, Toast.LENGTH_LONG).show();
    }

    public static void toastShort(final Context context, final String string) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(Context context, int stringid) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, stringid, Toast.LENGTH_LONG).show();
    }

    public static void toastShort(Context context, int stringid) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, stringid, Toast.LENGTH_SHORT).show();
    }

    /**
     * The first decode reads only the bounds, so no pixels are loaded. Both wanted sizes must be
     * non-zero, because integer division by zero throws.
     */
    public static Bitmap resizeBitmapFromFile(final String path, int wantWidth, int wantHeight) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);

        int originalWidth = opt.outWidth;
        int originalHeight = opt.outHeight;

        int scale = 1;
        // The larger integer ratio plus one becomes the sample size. For 4000×3000 aimed at
        // 1000×1000, 4 > 3 gives scale 5; for 500×500 aimed at 1000×1000, both ratios are 0,
        // giving scale 1.
        if (originalWidth / wantWidth > originalHeight / wantHeight) {
            scale = originalWidth / wantWidth + 1;
        } else {
            scale = originalHeight / wantHeight + 1;
        }
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = scale;
        Bitmap src = BitmapFactory.decodeFile(path, opt);
        Logger.logI("original size" + originalWidth + "-----" + originalHeight);
        Logger.logI("output size" + opt.outWidth + "-----" + opt.outHeight);
        return src;
    }

    /**
     * Scales to exactly the wanted size, ignoring aspect ratio and without filtering, and only
     * when either side is too big. Otherwise the same bitmap is returned.
     */
    public static Bitmap resizeBitmapFromBitmap(Bitmap source, int wantWidth, int wantHeight) {
        Logger.logI("original size" + source.getWidth() + "----" + source.getHeight());
        if (source.getWidth() > wantWidth || source.getHeight() > wantHeight) {
            Bitmap newBitmap = Bitmap.createScaledBitmap(source, wantWidth, wantHeight, false);
            if (newBitmap != null) {
                source = newBitmap;
            }
        }
        Logger.logI("output size" + source.getWidth() + "----" + source.getHeight());
        return source;
    }

    /**
     * Each character below a space or at 128 and above is replaced by its last four lowercase hex
     * digits, so 'é' (0xe9) becomes "00e9"; other characters are copied. Null or empty input
     * returns a string of two double-quote characters.
     */
    public static String convertToUTF8(String str) {
        String retStr = "\"\"";
        if (str != null && str.length() != 0) {

            int len = str.length();
            StringBuffer sb = new StringBuffer(len + 4);
            char c;
            for (int i = 0; i < len; i++) {
                c = str.charAt(i);
                if (c < ' ' || c >= 128) {
                    String strHex = "000" + Integer.toHexString(c);
                    sb.append("" + strHex.substring(strHex.length() - 4));
                } else {
                    sb.append(c);
                }
            }
            retStr = sb.toString();
        }
        return retStr;
    }

    public static String getFloatString(float n) {
        return String.format("", n);
    }

    /**
     * Returns 0 when the text cannot be parsed as a float.
     */
    public static float getFloat(String f) {
        float result = 0;
        try {
            result = Float.valueOf(f);
        } catch (NumberFormatException exp) {
            exp.printStackTrace();
        }
        return result;
    }

    /**
     * use to load the image from website
     */
    public static InputStream getInputStreamFromUrl(String url) {
        InputStream stream = null;
        URL imageUrl;
        int tryTimes = 0;
        // Tries up to three times, a malformed URL included, and returns null if every attempt
        // fails. The caller must close any stream returned.
        while (stream == null && tryTimes < 3) {
            try {
                imageUrl = new URL(url);
                stream = imageUrl.openStream();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            tryTimes++;
        }
        return stream;
    }

    /**
     * Only String, Integer, Boolean, Float and Long values are written; any other value, or null,
     * commits with no change. commit writes synchronously, and its result is ignored.
     */
    public static void storeDefaultSession(Context context, String key, Object value) {
        if (context != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            }
            editor.commit();
        }
    }

    /**
     * The type of the default picks the getter, for example Boolean.FALSE reads a boolean. The
     * default comes back unchanged for a null context or an unsupported type.
     */
    public static Object getDefaultSession(Context context, String key, Object value) {
        if (context != null) {
            SharedPreferences perf = PreferenceManager.getDefaultSharedPreferences(context);
            if (value instanceof String) {
                value = perf.getString(key, (String) value);
            } else if (value instanceof Integer) {
                value = perf.getInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                value = perf.getBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                value = perf.getFloat(key, (Float) value);
            } else if (value instanceof Long) {
                value = perf.getLong(key, (Long) value);
            }
        }
        return value;
    }

    public static void clearDefaultSession(Context context, String key) {
        if (context != null && key != null) {
            SharedPreferences perf = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor edit = perf.edit();
            edit.remove(key);
            edit.commit();
        }
    }

    public static void hideSoftKey(FragmentActivity fromActivity) {
        if (fromActivity != null) {
            InputMethodManager m = (InputMethodManager) fromActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token comes from the focused view, so nothing is hidden when no view has
            // focus.
            if (fromActivity.getCurrentFocus() != null) {
                m.hideSoftInputFromWindow(fromActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * Children are deleted depth-first before the directory itself, because a non-empty directory
     * cannot be deleted; delete results are ignored.
     */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {

                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        file.delete();
    }


    public static void addComponent(Context context, Intent intent) {

        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(
                intent, PackageManager.GET_INTENT_FILTERS);
        StringBuilder stringBuilder = new StringBuilder("");
        for (ResolveInfo res : resInfos) {
            stringBuilder.append(res.activityInfo.packageName + "   ");

        }

        // point the intent at the first gallery app found
        for (ResolveInfo res : resInfos) {
            ActivityInfo activity = res.activityInfo;
            String packageName = activity.packageName;
            // Matching is a substring test on the package name. If no activity matches, the intent
            // is left unchanged.
            if (!packageName.contains("gallery")) {
                continue;
            }
            String className = activity.name;
            Log.e("", "packageName= " + packageName + "   className= "
                    + className);

            ComponentName cpn = new ComponentName(packageName, className);
            intent.setComponent(cpn);
            break;
        }
    }


}
