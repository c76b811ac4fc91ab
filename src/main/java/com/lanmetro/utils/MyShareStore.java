/*
 * Stores typed values in a named file as a JSON array whose elements are one-key objects, and
 * reads them back by key. Every public method is synchronized on the class. Each call reads the
 * whole file text through FileOperation and parses it, and writes rewrite the whole array, so one
 * read-modify-write in this class finishes before the next call starts. Getters scan the elements
 * in order and return the first entry whose first key matches, or else a default. write picks a
 * type branch and hands the value to dealData, which replaces or appends the entry.
 */
package com.lanmetro.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Key/value store kept in a file as a JSON array of single-key objects.
 */
public class MyShareStore {

	private static final String TAG = MyShareStore.class.getName();

	/**
	 * Type codes that checkMyType returns and write switches on; TYPE_OTHER marks values that
	 * write only logs and never stores.
	 */
	private static final int TYPE_INT = 0;
	private static final int TYPE_STR = 1;
	private static final int TYPE_LONG = 2;
	private static final int TYPE_BOOL = 3;
	private static final int TYPE_FLOAT = 4;
	private static final int TYPE_JSONOBJECT = 5;
	private static final int TYPE_JSONARRAY = 6;
	private static final int TYPE_OTHER = 7;

	public synchronized static int getInt(Context context, String fileName, String key, int defaultVal) {

		int mValue = defaultVal;
		try {
			String readSDFile = FileOperation.readByBuffered(context, fileName);
			if (readSDFile == null || readSDFile.length() <= 0) {
				return mValue;
			}

			JSONArray total = new JSONArray(readSDFile);

			if (total == null || total.length() <= 0) {
				return mValue;
			}

			// Only the first key of each element is compared, and the loop stops at the first
			// match, so with [{"a":1},{"a":2}] getInt(...,"a",0) returns 1.
			for (int i = 0; i < total.length(); i++) {
				JSONObject each = total.getJSONObject(i);
				Iterator<String> keys = each.keys();

				String mKey = String.valueOf(keys.next());
				// Only the stored key is trimmed, in this getter alone, so a stored " a" matches
				// key "a" here but not in the other getters.
				mKey = mKey.trim();
				if (mKey.equals(key)) {
					// A value that cannot be read as an int throws JSONException, which the catch
					// below absorbs, so defaultVal is returned.
					mValue = each.getInt(key);
					return mValue;
				}
			}
			return mValue;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mValue;
	}

	/**
	 * Does the same lookup as the overload below but returns null when the file text is empty, is
	 * not a JSON array, or lacks the key.
	 */
	public synchronized static String getString(Context context,
			String fileName, String key) {

		String mValue = null;
		try {
			String readSDFile = FileOperation.readByBuffered(context, fileName);
			if (readSDFile == null || readSDFile.length() <= 0) {
				return mValue;
			}
			JSONArray total = new JSONArray(readSDFile);
			if (total == null || total.length() <= 0) {
				return mValue;
			}
			for (int i = 0; i < total.length(); i++) {
				JSONObject each = total.getJSONObject(i);
				Iterator<String> keys = each.keys();

				String mKey = String.valueOf(keys.next());
				if (mKey.equals(key)) {
					mValue = each.getString(key);
					return mValue;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mValue;
	}

	public synchronized static String getString(Context context,
			String fileName, String key, String defaultVal) {

		String mValue = defaultVal;
		try {
			String readSDFile = FileOperation.readByBuffered(context, fileName);
			if (readSDFile == null || readSDFile.length() <= 0) {
				return mValue;
			}
			JSONArray total = new JSONArray(readSDFile);
			MsgLogger.e(TAG, "total = " + total);
			if (total == null || total.length() <= 0) {
				return mValue;
			}
			for (int i = 0; i < total.length(); i++) {
				JSONObject each = total.getJSONObject(i);
				Iterator<String> keys = each.keys();

				String mKey = String.valueOf(keys.next());

				if (mKey.equals(key)) {
					mValue = each.getString(key);
					return mValue;
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mValue;
	}

	/**
	 * Returns false for a missing key and for any exception at all, because the catch takes
	 * Exception rather than only JSONException.
	 */
	public synchronized static boolean getBoolean(Context context,
			String fileName, String key) {

		boolean mValue = false;

		try {
			String readSDFile = FileOperation.readByBuffered(context, fileName);
			if (readSDFile == null || readSDFile.length() <= 0) {
				return mValue;
			}
			JSONArray total = new JSONArray(readSDFile);
			if (total == null || total.length() <= 0) {
				return mValue;
			}
			for (int i = 0; i < total.length(); i++) {
				JSONObject each = total.getJSONObject(i);

				Iterator<String> keys = each.keys();

				String mKey = String.valueOf(keys.next());
				if (mKey.equals(key)) {
					mValue = each.getBoolean(key);
					return mValue;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mValue;
	}

	public synchronized static long getLong(Context context, String fileName,
			String key, long defaultVal) {

		long mValue = defaultVal;
		try {
			String readSDFile = FileOperation.readByBuffered(context, fileName);
			if (readSDFile == null || readSDFile.length() <= 0) {
				return mValue;
			}

			JSONArray total = new JSONArray(readSDFile);

			if (total == null || total.length() <= 0) {
				return mValue;
			}

			for (int i = 0; i < total.length(); i++) {
				JSONObject each = total.getJSONObject(i);

				Iterator<String> keys = each.keys();

				String mKey = String.valueOf(keys.next());
				if (mKey.equals(key)) {
					mValue = each.getLong(key);
					return mValue;
				}
			}
			return mValue;

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mValue;
	}

	public synchronized static float getFloat(Context context, String fileName,
			String key, float defaultVal) {
		float mValue = defaultVal;

		try {
			String readSDFile = FileOperation.readByBuffered(context, fileName);
			if (readSDFile == null || readSDFile.length() <= 0) {
				return mValue;
			}

			JSONArray total = new JSONArray(readSDFile);

			if (total == null || total.length() <= 0) {
				return mValue;
			}

			for (int i = 0; i < total.length(); i++) {
				JSONObject each = total.getJSONObject(i);

				Iterator<String> keys = each.keys();

				String mKey = String.valueOf(keys.next());
				if (mKey.equals(key)) {
					// Parses the string form of the raw value, so a stored number 2.5 and a stored
					// string "2.5" both give 2.5f. A string that does not parse throws
					// NumberFormatException, which is caught, and defaultVal is returned.
					mValue = Float.valueOf(String.valueOf(each.get(key)));
					return mValue;
				}
			}
			return mValue;

		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}
		return mValue;
	}

	/**
	 * Boxed numbers and booleans are converted by round-tripping through their string form before
	 * storing. A null value, or one of any other class such as the Double 1.5, falls to default
	 * and nothing is written, while 1.5f is stored.
	 */
	public synchronized static void write(Context context, String fileName,
			String key, Object value) {
		int type = checkMyType(value);

		switch (type) {
		case TYPE_INT:
			int iValue = Integer.valueOf(String.valueOf(value));
			dealData(context, fileName, key, iValue);
			break;
		case TYPE_STR:
			String sValue = String.valueOf(value);
			dealData(context, fileName, key, sValue);
			break;
		case TYPE_LONG:
			long lValue = Long.parseLong(String.valueOf(value));
			dealData(context, fileName, key, lValue);
			break;
		case TYPE_BOOL:
			boolean bValue = Boolean.parseBoolean(String.valueOf(value));
			dealData(context, fileName, key, bValue);
			break;
		case TYPE_FLOAT:
			float fValue = Float.valueOf(String.valueOf(value));
			dealData(context, fileName, key, fValue);
			break;
		case TYPE_JSONOBJECT:
		case TYPE_JSONARRAY:
			// JSON values go in unchanged, so they are stored as nested structures inside the
			// entry object.
			dealData(context, fileName, key, value);
			break;
		default:
			MsgLogger.e(TAG, "No Such Type !");
			break;
		}

	}

	// Replaces the entry for key, or appends it when not present.
	private static <T> void dealData(Context context, String fileName,
			String key, T value) {

		// Not synchronized itself; it runs under the class lock because write, which calls it,
		// holds that lock.
		try {
			String readSDFile = FileOperation.readByBuffered(context, fileName);
			if (readSDFile == null || readSDFile.length() < 0) {
				return;
			}

			// An empty file starts a fresh array holding just this entry. writeSDFile is called
			// with false and is given the whole new text.
			if (readSDFile.length() == 0 || "".equals(readSDFile)) {
				JSONArray total = new JSONArray();
				JSONObject object = new JSONObject();
				object.put(key, value);
				total.put(object);
				FileOperation.writeSDFile(context, fileName, total.toString(),
						false);
				return;
			}

			JSONArray total = new JSONArray(readSDFile);
			if (total == null || total.length() < 0) {
				return;
			}

			List<JSONObject> totalList = new ArrayList<JSONObject>();

			boolean isNull = true;

			// Rebuilds the array in its original order and swaps every element whose first key
			// matches for a new one-key object, so duplicates are all overwritten. For example,
			// [{"a":1},{"b":2}] with key "b" and value 3 becomes [{"a":1},{"b":3}].
			for (int i = 0; i < total.length(); i++) {
				JSONObject each = total.getJSONObject(i);

				Iterator<String> keys = each.keys();

				String mKey = String.valueOf(keys.next());

				if (mKey.equals(key)) {
					isNull = false;
					JSONObject objNew = new JSONObject();
					objNew.put(key, value);
					totalList.add(objNew);
				} else {
					totalList.add(each);
				}
			}

			// With no match the entry goes at the end, so writing "c" = true to the example above
			// gives [{"a":1},{"b":3},{"c":true}].
			if (isNull) {
				JSONObject objNew = new JSONObject();
				objNew.put(key, value);
				totalList.add(objNew);
			}

			JSONArray jsonArray = new JSONArray(totalList);

			FileOperation.writeSDFile(context, fileName,
					jsonArray.toString(), false);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the runtime class of value to a type code; null fails every instanceof test and yields
	 * TYPE_OTHER.
	 */
	private static int checkMyType(Object value) {
		if (value instanceof Integer) {
			return TYPE_INT;
		} else if (value instanceof String) {
			return TYPE_STR;
		} else if (value instanceof Long) {
			return TYPE_LONG;
		} else if (value instanceof Boolean) {
			return TYPE_BOOL;
		} else if (value instanceof Float) {
			return TYPE_FLOAT;
		} else if (value instanceof JSONObject) {
			return TYPE_JSONOBJECT;
		} else if (value instanceof JSONArray) {
			return TYPE_JSONARRAY;
		} else {
			return TYPE_OTHER;
		}
	}

	/**
	 * Drops every element whose first key equals key and rewrites the file with the rest, even
	 * when nothing matched. Empty file text leaves the file untouched.
	 */
	public synchronized static void remove(Context context, String fileName,
			String key) {

		try {

			MsgLogger.e(TAG, "MyShareStore---  remove--" + key);
			String readSDFile = FileOperation.readByBuffered(context, fileName);
			if (readSDFile == null || readSDFile.length() <= 0
					|| "".equals(readSDFile)) {
				return;
			}

			JSONArray total = new JSONArray(readSDFile);

			if (total == null || total.length() <= 0) {
				return;
			}

			List<JSONObject> list = new ArrayList<JSONObject>();
			for (int i = 0; i < total.length(); i++) {

				JSONObject each = total.getJSONObject(i);

				Iterator<String> keys = each.keys();

				String mKey = String.valueOf(keys.next());

				if (!mKey.equals(key)) {
					list.add(each);
				}
			}

			JSONArray jsonArray = new JSONArray(list);

			FileOperation.writeSDFile(context, fileName,
					jsonArray.toString(), false);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
