/*
 * Cordova plugin that stores JSON objects as text files under a data folder, reads them back,
 * saves an image given as a string to the photo gallery, and returns drawable resources encoded as
 * strings. execute stores the caller's callback in a field and dispatches by action name, and
 * every handler replies through that field. Object paths are built by combinePathHeader as the
 * adaptive directory plus "data" plus the caller's relative path, and isInDataDir refuses any path
 * that resolves outside that folder. The static context must be supplied through initialize before
 * any action that touches files or resources runs.
 */
package com.ralvalia.plugin.fileManager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.lanmetro.utils.AppUtils;
import com.lanmetro.utils.FileUtils;
import com.lanmetro.utils.ImageCacheUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileManager extends CordovaPlugin {
	private static final String TAG=FileManager.class.getName();
	private static final String EXTERNAL_STORAGE_NOT_EXIST="EXTERNAL_STORAGE_NOT_EXIST";
	private static final String ERR_ARGS_IS_INCORRECT="ERR_ARGS_IS_INCORRECT";
	private static final String OBJ_IS_NULL="OBJ_IS_NULL";
	private static final String FILENAME_IS_NULL="FILENAME_IS_NULL";
	private static final String FILEPATH_IS_NULL="FILEPATH_IS_NULL";
	private static final String FILETYPE_IS_EMPTY="FILETYPE_IS_EMPTY";
	private static final String OBJ_IS_EMPTY="OBJ_IS_EMPTY";
	private static final String FILENAME_IS_EMPTY="FILENAME_IS_EMPTY";
	private static final String FILEPATH_IS_EMPTY="FILEPATH_IS_EMPTY";
	private static final String ERR_ARGS_IS_NULL="ARGS_IS_NULL";
	private static final String FILE_NOT_EXIST="FILE_NOT_EXIST";
	private static final String IMAGE_FILE_NOT_FOUND="IMAGE_FILE_NOT_FOUND";
	private static final int SAVE_FAILED_CODE = 0;
	private static final int SAVE_SUCCESS_CODE = 1;
	/**
	 * Overwritten by each execute call, so handlers and their error paths reply through whichever
	 * callback was stored last.
	 */
	private CallbackContext callbackContext;
	private static FileManager instance;
	/**
	 * Static, so a context given to initialize on any instance, such as the one from getInstance,
	 * is also seen by the instance Cordova runs.
	 */
	private static Context mContext;
	
	/**
	 * Get instance
	 * @return FileManager
	 */
	public static FileManager getInstance(){
		// Lazily creates one shared instance. It is separate from any instance Cordova builds; the
		// two share only the static context.
		if(instance==null){
			instance=new FileManager();
		}
		return instance;
	}

	/**
     * Stores the context used for resources and file paths; only the first one is kept.
     *
     * @param context The context to use.
     */
	public void initialize(Context context) {
		if(mContext == null){
			mContext=context;
		}
	}

	@Override
    public boolean execute(String action,JSONArray args,CallbackContext cb) throws JSONException {
		Log.e(TAG,"file manager excute - "+action);
		// Stored before dispatch because the handlers take no callback argument.
		this.callbackContext = cb;
		if(action.equals("saveObject")){
			saveObject(args);
		}else if(action.equals("loadObject")){
			loadObject(args);
		}else if(action.equals("clearObject")){
			// an "obj" that is not an object makes saveObject empty the file
			args.getJSONObject(0).put("obj", "");
			saveObject(args);
		}else if(action.equals("saveImageInPhotosAlbum")){
			saveImageToGallery(args);
		}else if(action.equals("loadImage")){
			loadImage(args);
		}else if(action.equals("getALAuthorizationStatus")){
			getALAuthorizationStatus(args);
		}else{
			// Returning false lets Cordova report the action to the caller as unknown.
			return false;
		}
		return true;
	}

	public void getALAuthorizationStatus(JSONArray args){
		// Replies with a fixed 0 and ignores its arguments.
		callbackContext.success(0);
	}

	/**
	 * Looks up a drawable by fileName in the app's package and returns it as a string made by
	 * FileUtils.bitmaptoString. Missing args, an empty name or type, or no matching drawable all
	 * succeed with the text "null". An absent or JSON-null fileName or fileType key instead throws
	 * a NullPointerException out of execute. The lookup uses fileName alone; fileType only has to
	 * be non-empty.
	 */
	public void loadImage(JSONArray args) throws JSONException{
		if (args == null) {
			callbackContext.success("null");
		}else{
			JSONObject json = args.getJSONObject(0);
			if(json == null){
				callbackContext.success("null");
			}else{
				if (!json.isNull("fileName")) {
					String fileName = json.optString("fileName").trim();
					if (!json.isNull("fileType")) {
						String fileType = json.optString("fileType").trim();
						if(AppUtils.isEmpty(fileName)){
							callbackContext.success("null");
						}else if(AppUtils.isEmpty(fileType)){
							callbackContext.success("null");
						}else{
							String mFileName=fileName+"."+fileType;
							int id = 0;
							try {
								// getIdentifier returns 0 when no drawable has that name, and the
								// check below treats that like a failed package lookup.
								PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
								String pkName = packageInfo.packageName;  
							     id = mContext.getResources().getIdentifier(fileName, "drawable", pkName);  
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}  
							if(id == 0){
								callbackContext.success("null");
							}else{
								BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
				                bfoOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
				                bfoOptions.inPurgeable = true;
				                bfoOptions.inInputShareable = true;
				                // This first decode only measures the image, so the sample size
				                // can be chosen before any pixels are allocated.
				                bfoOptions.inJustDecodeBounds = true;
				                BitmapFactory.decodeResource(mContext.getResources(), id, bfoOptions);
				                // The sample size comes from the measured bounds, 150 and the
				                // MIDDLE size. inJustDecodeBounds must be reset before the second
				                // decode, or that decode would return no bitmap.
				                bfoOptions.inSampleSize = FileUtils.computeSampleSize(bfoOptions, 150, ImageCacheUtil.ImageSize.MIDDLE);
				                bfoOptions.inJustDecodeBounds = false;
				                Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), id, bfoOptions);
								String result = FileUtils.bitmaptoString(bmp);
								callbackContext.success(result);
							}
						}
					}else{
						throw new NullPointerException(FILETYPE_IS_EMPTY);
					}

				}else{
					throw new NullPointerException(FILENAME_IS_NULL);
				}
			}
		}
	}
	
	public void saveImageToGallery(JSONArray args){
		// The image arrives as a string in the first argument and is turned back into a bitmap by
		// FileUtils.stringtoBitmap.
		String imgCharacter = args.optString(0);
		if(AppUtils.isEmpty(imgCharacter)){
			callbackContext.error("img character is null");
		}else{
			Bitmap bitmap = FileUtils.stringtoBitmap(imgCharacter);
			// The object store passes true to getAdaptiveDirPath, but images use the directory
			// chosen with false, plus an img subfolder.
			File outerDir = new File(FileUtils.getAdaptiveDirPath(mContext, false));
			File appDir = new File(outerDir,"img");
	        if (!appDir.exists()) {
	            appDir.mkdirs();
	        }
	        // Millisecond timestamp names keep repeated saves apart unless two land in the same
	        // millisecond.
	        String fileName = System.currentTimeMillis() + ".jpg";
	        File file = new File(appDir, fileName);
	        FileOutputStream fos = null;
	        try {
	            fos = new FileOutputStream(file);
	            // Quality 100 is the highest JPEG setting. After writing, the file is also
	            // inserted into MediaStore under the same name.
	            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	            fos.flush();
	            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), fileName, null);
	        } catch (FileNotFoundException e) {
	            e.printStackTrace();
	            callbackContext.error(e.getMessage());
	        } catch (IOException e) {
	            e.printStackTrace();
	            callbackContext.error(e.getMessage());
			}finally {
		        if (fos != null) {
		            try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
		        }
			}

	        // Asks the media scanner to index the saved file so gallery apps can list it.
	        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
	        mContext.sendBroadcast(intent);
	        callbackContext.success();
		}
	}
	
	/**
	 * Load Object
	 * @param args
	 * @throws JSONException
	 * @throws NullPointerException
	 */
	public void loadObject(JSONArray args) throws JSONException,NullPointerException{
		// Reads fileName under the data-relative filePath and replies with the parsed JSON object.
		// A missing or empty file succeeds with an empty string. Text that is not a JSON object
		// throws JSONException out of execute.
		if(args==null){
			callbackContext.error(ERR_ARGS_IS_NULL);
		}else{
			JSONObject json=args.getJSONObject(0);
			//Check parameters
			if(json==null){
				callbackContext.error(ERR_ARGS_IS_INCORRECT);
				return;
			}
			//Get parameters
			String fileName=null;
			String filePath=null;
			// isNull is true both for an absent key and for a JSON null, so either one is reported
			// as missing.
			if(!json.isNull("fileName")){
				fileName=json.optString("fileName").trim();
			}else{
				callbackContext.error(FILENAME_IS_NULL);
				return;
			}
			if(!json.isNull("filePath")){
				filePath=json.optString("filePath").trim();
			}else{
				callbackContext.error(FILEPATH_IS_NULL);
				return;
			}
			//Get Absolute location
			filePath = combinePathHeader(filePath);
			//Judge if SC exist
			if(filePath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()) && !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				// Only paths under external storage need mounted media; an internal adaptive
				// directory skips this check.
				callbackContext.error(EXTERNAL_STORAGE_NOT_EXIST);
				return;
			}
			//Judge if filename path is empty
			if(AppUtils.isEmpty(fileName)){
				callbackContext.error(FILENAME_IS_EMPTY);
				return;
			}
			//Judge if the file path is empty
			if(AppUtils.isEmpty(filePath)){
				callbackContext.error(FILEPATH_IS_EMPTY);
				return;
			}
			FileInputStream in=null;BufferedReader br=null; 
			try {  
				File file=new File(filePath,fileName);
				// Compared by canonical paths, so a fileName or filePath that uses .. to climb out
				// of the data folder is refused before anything is read.
				if(!isInDataDir(file)){
					callbackContext.error(ERR_ARGS_IS_INCORRECT);
					return;
				}
				if(!file.exists()){
					//Object file Not Found
                    callbackContext.success("");
                    return;
				}
	            String absolutePath = file.getAbsolutePath(); 
	            in = new FileInputStream(absolutePath);    
	            br = new BufferedReader(new InputStreamReader(in));  
	            StringBuilder result = new StringBuilder("");
	            String temp = null;
	            // readLine drops line terminators, so the lines are joined with nothing between
	            // them before parsing.
	            while ((temp = br.readLine()) != null) {
	                result.append(temp);
	            }
	            // A file emptied by clearObject lands here and gets the same empty-string reply as
	            // a missing file.
	            if(AppUtils.isEmpty(result.toString())){
	                callbackContext.success("");
	            }else{
	            	callbackContext.success(new JSONObject(result.toString()));
	            }
	        } catch (FileNotFoundException e) {
	            e.printStackTrace();
	            callbackContext.error(e.getMessage());
	        } catch (IOException e) {
	            e.printStackTrace();
	            callbackContext.error(e.getMessage());
	        } finally{
	        	try{
	        		if(in!=null) in.close();
	        		if(br!=null) br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		}
	}
	
	/**
	 * Save Object
	 * @param args
	 * @throws JSONException
	 * @throws NullPointerException
	 */
	public void saveObject(JSONArray args) throws JSONException,NullPointerException{
		// Writes obj as JSON text to fileName under the data-relative filePath and replies with
		// SAVE_SUCCESS_CODE. An absent key or a JSON-null obj is rejected below.
		if(args == null){
			if(callbackContext!=null){
				callbackContext.error(ERR_ARGS_IS_NULL);
			}
			return;
		}
		JSONObject json=args.getJSONObject(0);
		//Check parameters
		if(json==null){
			if(callbackContext!=null){
				callbackContext.error(ERR_ARGS_IS_INCORRECT);
			}
			return;
		}
		//Get parameters
		String fileName=null;
		String filePath=null;
		JSONObject obj=null;
		if(!json.isNull("fileName")){
			fileName=json.optString("fileName").trim();
		}else{
			callbackContext.error(FILENAME_IS_NULL);
			return;
		}
		if(!json.isNull("filePath")){
			filePath=json.optString("filePath").trim();
		}else{
			callbackContext.error(FILEPATH_IS_NULL);
			return;
		}
		// optJSONObject yields null for a value that is not an object, such as the empty string
		// clearObject sends, and a null obj makes the write below empty the file.
		if(!json.isNull("obj")){
			obj=json.optJSONObject("obj");
		}else{
			callbackContext.error(OBJ_IS_NULL);
			return;
		}
		//Get Absolute location
		filePath = combinePathHeader(filePath);
		FileWriter fw=null;
		try {
			//Judge if SC exist
			if(filePath.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()) && !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				if(callbackContext!=null){
					callbackContext.error(EXTERNAL_STORAGE_NOT_EXIST);
				}
				return;
			}
			//Judge if filename path is empty
			if(AppUtils.isEmpty(fileName)){
				if(callbackContext!=null){
					callbackContext.error(FILENAME_IS_EMPTY);
				}
				return;
			}
			//Judge if the file path is empty
			if(AppUtils.isEmpty(filePath)){
				if(callbackContext!=null){
					callbackContext.error(FILEPATH_IS_EMPTY);
				}
				return;
			}
			if(obj==null){
				Log.e(TAG,OBJ_IS_EMPTY+" "+fileName+" will be clear");
			}
			File file=new File(filePath,fileName);
			// The containment check runs before any folder or file is created, so a refused path
			// leaves nothing behind on disk.
			if(!isInDataDir(file)){
				if(callbackContext!=null){
					callbackContext.error(ERR_ARGS_IS_INCORRECT);
				}
				return;
			}
			// mkdirs creates every missing folder of filePath. If it fails, createNewFile or the
			// writer throws an IOException, which is reported through the callback.
			File pFile=file.getParentFile();
			//Check filePath
			if(!pFile.exists()){
				//Create filePath
				pFile.mkdirs();
			}
			//Create file
			if(!file.exists()){
				file.createNewFile();
			}
			// Passing false for append truncates the file, so each save replaces the whole stored
			// object.
			fw=new FileWriter(file,false);
			fw.write(obj==null ? "" : obj.toString());
			fw.flush();
			if(callbackContext!=null){
				callbackContext.success(SAVE_SUCCESS_CODE);
			}
		} catch (IOException e) {
			e.printStackTrace();
			if(callbackContext!=null){
				callbackContext.error(e.getMessage());
			}
		} finally{
			try{
				if(fw!=null) fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Combine file Path.
	 * @param filePath
	 * @return path
	 */
	private String combinePathHeader(String filePath) {
		// Example: filePath "cache/user" becomes the adaptive directory + "/data/cache/user". An
		// empty filePath gives the data folder itself with a trailing separator, which isInDataDir
		// uses as its base.
		String outerfilePath= FileUtils.getAdaptiveDirPath(mContext, true);
		StringBuilder sb = new StringBuilder(outerfilePath + File.separator);
		sb.append("data").append(File.separator).append(filePath);
		return sb.toString();
	}

	/**
	 * Check that a file lies inside the data directory.
	 * @param file
	 * @return true if the file is below the data directory
	 * @throws IOException
	 */
	private boolean isInDataDir(File file) throws IOException {
		// Canonical paths resolve .. segments and symbolic links. The separator is appended so a
		// sibling folder is not counted as inside: with base /x/data, /x/data/a passes and
		// /x/data2/a fails. The data folder itself also fails, because it lacks the trailing
		// separator.
		String base = new File(combinePathHeader("")).getCanonicalPath();
		String target = file.getCanonicalPath();
		return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
	}
}
