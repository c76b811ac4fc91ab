/*
 * Reads, overwrites and empties one fixed text file, account_store, inside a MyColor folder under
 * the app's files directory. Each method first checks that Environment reports external storage as
 * mounted. When it is not, read returns null and write and deleteAll do nothing. The methods are
 * not synchronized, so concurrent callers are not serialized.
 */
package com.lanmetro.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class MyStoreUtil {

	private static final String TAG = MyStoreUtil.class.getName();
	private static final String FOLDER_NAME = "MyColor";
	private static final String FILE_NAME = "account_store";

	/**
	 * Creates the folder and an empty file if they are missing, then joins all lines with their
	 * line breaks removed, so "a\nb" reads back as "ab". An empty file yields "", while an
	 * IOException leaves the result null.
	 */
	public static String read(Context context) {

		String value = null;

		FileInputStream fis = null;
		BufferedReader reader = null;
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File sdDirFile = context.getFilesDir();

				File fileFolder = new File(sdDirFile, FOLDER_NAME);
				if (!fileFolder.exists()) {
					fileFolder.mkdirs();
				}

				File file = new File(fileFolder.getAbsolutePath()
						+ File.separator + FILE_NAME);
				if (!file.exists()) {
					file.createNewFile();
				}

				fis = new FileInputStream(file.getAbsolutePath());
				reader = new BufferedReader(new InputStreamReader(fis));

				String lineNum = "";
				StringBuilder sb = new StringBuilder(lineNum);
				while (true) {
					lineNum = reader.readLine();
					if (lineNum == null) {
						break;
					}
					sb.append(lineNum);
				}

				value = sb.toString();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return value;
	}

	/**
	 * Replaces the whole file with str, since the FileWriter is opened with append set to false.
	 * Opening the writer creates the file if needed, so no createNewFile call is made here.
	 */
	public static void write(Context context, String str) {

		FileWriter fw = null;
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File sdDirFile = context.getFilesDir();

				File fileFolder = new File(sdDirFile, FOLDER_NAME);
				if (!fileFolder.exists()) {
					fileFolder.mkdirs();
				}

				File file = new File(fileFolder.getAbsolutePath()
						+ File.separator + FILE_NAME);

				Log.e(TAG, "file path= " + fileFolder.getAbsolutePath()
						+ File.separator + FILE_NAME);

				fw = new FileWriter(file, false);
				fw.write(str);
				fw.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// The writer is closed here only when the write threw, because the success path
			// already closed it.
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	/**
	 * Truncates the file to zero length instead of deleting it, so a later read returns "" rather
	 * than null.
	 */
	public static void deleteAll(Context context) {

		FileWriter fw = null;
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File sdDirFile = context.getFilesDir();

				File fileFolder = new File(sdDirFile, FOLDER_NAME);
				if (!fileFolder.exists()) {
					fileFolder.mkdirs();
				}

				File file = new File(fileFolder.getAbsolutePath()
						+ File.separator + FILE_NAME);

				Log.e(TAG, "file path= " + fileFolder.getAbsolutePath()
						+ File.separator + FILE_NAME);

				fw = new FileWriter(file, false);
				fw.write("");
				fw.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

}
