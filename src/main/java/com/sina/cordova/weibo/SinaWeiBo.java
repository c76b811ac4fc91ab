/*
 * Bridges JavaScript calls from a Cordova web view to the Weibo SDK for three actions: checking
 * whether the Weibo client is installed, logging in through SSO and returning the user's profile,
 * and sharing a link with text and a thumbnail. execute records the caller's callback and
 * dispatches by action name, and later SDK callbacks report back through that stored callback.
 * Sharing validates the options, starts the message on the calling thread, and loads the thumbnail
 * on a worker thread. It then hands off to mHandler, which attaches the image and webpage and
 * sends the request. The share result arrives in onResponse, and login continues in AuthListener
 * and then mListener.
 */
package com.sina.cordova.weibo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanmetro.utils.AESUtils;
import com.lanmetro.utils.AppUtils;
import com.ralvalia.glgc.MainActivity;
import com.ralvalia.glgc.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.openapi.RefreshTokenApi;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the SDK's response interface so a share result can be routed back to onResponse.
 */
public class SinaWeiBo extends CordovaPlugin implements IWeiboHandler.Response {

	private static final String TAG = SinaWeiBo.class.getName();
	
	/**
	 * Shared instance; Cordova's initialize overwrites it with the plugin object Cordova created,
	 * replacing any instance made earlier by getInstance.
	 */
	private static SinaWeiBo instance = null;

	/**
	 * Callback of the most recent execute call, used by login, token refresh and profile results,
	 * so a newer call takes over where earlier results are reported; the same callback is also
	 * copied to the static field that onResponse reads.
	 */
	private CallbackContext callbackContext;	
	//new interface for callback
	public static CallbackContext currentCallbackContext = null;
	
	/**
	 * Set only by initialize(Context), and only the first time; the share handler casts it to
	 * MainActivity and the thumbnail thread reads resources from it, so sharing needs it set
	 * beforehand.
	 */
	private static Context mContext = null;
	/**
	 * Created anew on each login; the token refresh path reuses it to start authorization again.
	 */
	public static SsoHandler mSsoHandler = null;
	
	/**
	 * Created and registered in Cordova's initialize; isInstalled and share dereference it
	 * directly, so initialize must run first.
	 */
	public IWeiboShareAPI mWeiboShareAPI = null;
	
	/**
	 * Token from the latest authorization, replaced by the copy read back from AccessTokenKeeper
	 * when the session is valid.
	 */
	private Oauth2AccessToken mAccessToken;
	private UsersAPI mUsersAPI;
	/**
	 * Built once in initialize from the app id, redirect URL and SCOPE; each SsoHandler made by
	 * login uses it.
	 */
	private AuthInfo mAuthInfo;

	/**
	 * Error codes passed to the JavaScript error callback so the caller can tell failure reasons
	 * apart.
	 */
	public static final String ERR_SINA_WEIBO_NOT_INSTALLED = "ERR_SINAWEIBO_NOT_INSTALLED";
	public static final String ERR_INVALID_OPTIONS = "ERR_INVALID_OPTIONS";
	public static final String ERR_NOT_FOUND_MESSAGE = "ERR_NOT_FOUND_MESSAGE";
	public static final String ERR_NOT_FOUND_URL = "ERR_NOT_FOUND_URL";
	public static final String ERR_USER_CANCEL = "ERR_USER_CANCEL";
	public static final String ERR_SHARE_FAILED = "ERR_SHARE_FAILED";
	
	/**
	 * Names of entries in the AppUtils session store; the app id, secret and redirect keys also
	 * name the Cordova preferences read in initialize.
	 */
	public static final String SINA_WEIBO_SCOPE_KEY = "sinascope";
	public static final String SINA_APPID_KEY = "sinaappid";
	public static final String SINA_APPSECRET_KEY = "sinasecret";
	public static final String SINA_REDIRECTURL_KEY = "sinaredirecturl";
	/**
	 * Permission scope requested during SSO, also saved to the session store under
	 * SINA_WEIBO_SCOPE_KEY.
	 */
	public static final String SCOPE = 
			"email,direct_messages_read,direct_messages_write,"
					+"friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
					+"follow_app_official_microblog,"
					+ "invitation_write";
	
	/**
	 * Message codes telling mHandler whether the prepared data belongs to a multi-part or a single
	 * message.
	 */
	private static final int MSG_MULTI_READY_SHARE_CODE = 1001;
	private static final int MSG_SINGLE_READY_SHARE_CODE = 1002;

	/**
	 * Built by the send methods and finished by mHandler, which reads these fields rather than
	 * anything carried in the Handler message.
	 */
	private WeiboMessage weiboMessageSingle;
	private WeiboMultiMessage weiboMessage;
	/**
	 * Set on the worker thread and read by mHandler for both the image object and the webpage
	 * thumbnail.
	 */
	private Bitmap thumbImg;
	
	/**
	 * Lazily creates an instance on the first call when none is stored and returns the stored one
	 * afterwards.
	 */
	public static SinaWeiBo getInstance() {
		if (instance == null) {
			instance = new SinaWeiBo();
		}
		return instance;
	}

	/**
	 * Keeps only the first non-null context supplied; later calls are ignored while mContext is
	 * set.
	 */
	public void initialize(Context context) {
		if (mContext == null) {
			mContext = context;
		}
	}
	
	/**
	 * Runs when Cordova loads the plugin: reads the app id and secret from preferences (empty when
	 * absent), stores them encrypted in the session store for AuthListener to decrypt later, then
	 * registers the app with the share API and builds the AuthInfo used for login.
	 */
	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		Log.e(TAG, "initialize");
		instance = this;
		String appid = preferences.getString(SINA_APPID_KEY, "");
		String secret = preferences.getString(SINA_APPSECRET_KEY, "");
		AppUtils.storeDefaultSession(webView.getContext(), SINA_APPID_KEY, AESUtils.encrypt("AES_KEY_PLACEHOLDER", appid));
		AppUtils.storeDefaultSession(webView.getContext(), SINA_APPSECRET_KEY, AESUtils.encrypt("AES_KEY_PLACEHOLDER", secret));
		
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(webView.getContext(), appid);
		mWeiboShareAPI.registerApp();

		String redirecturl = preferences.getString(SINA_REDIRECTURL_KEY, "");
		AppUtils.storeDefaultSession(webView.getContext(), SINA_REDIRECTURL_KEY, redirecturl);
		AppUtils.storeDefaultSession(webView.getContext(), SINA_WEIBO_SCOPE_KEY, SCOPE);
		Log.e(TAG, "redirect url=" + redirecturl);
		mAuthInfo = new AuthInfo(webView.getContext(), appid, redirecturl, SCOPE);
	}

	
	/**
	 * Saves the callback before dispatching so asynchronous results can find it; returns false for
	 * unknown actions, which Cordova reports to JavaScript as an invalid action, and true
	 * otherwise even though results arrive later.
	 */
	@Override
	public boolean execute(String requestAction, JSONArray args, CallbackContext callbackContext) throws JSONException {
		Log.e(TAG, "action=" + requestAction + "   args=" + args);
		
		// onResponse reads the static copy, while login and profile callbacks use the instance
		// field.
		currentCallbackContext = callbackContext;
		this.callbackContext = callbackContext;
		
	      if (requestAction.equals("share")) {
	    	  share(args);
	      } else if (requestAction.equals("isInstalled")) {
	    	  isInstalled(args);
	      } else if (requestAction.equals("login")) {
	    	  login(args);
	      } else {
			return false;
	      }
		return true;
	}

	/**
	 * Asks the Weibo API for a new token using the stored refresh token; on success it does not
	 * parse the response but restarts SSO authorization, whose AuthListener handles the token
	 * afresh, and on error the message goes to the caller.
	 */
	private void refreshTokenRequest(final String appid) {
		Oauth2AccessToken token = AccessTokenKeeper.readAccessToken(webView.getContext());
        RefreshTokenApi api = RefreshTokenApi.create(webView.getContext());
        api.refreshToken(appid, token.getRefreshToken(), new RequestListener() {

			@Override
			public void onWeiboException(WeiboException e) {
				Log.e(TAG, "refresh token exception:" + e.getMessage());
				callbackContext.error(e.getMessage());
			}

			@Override
			public void onComplete(String response) {
				Log.e(TAG, "refresh token complete:" + response);
				if (null != mSsoHandler) {
					mSsoHandler.authorizeClientSso(new AuthListener());
				}
			}
        	
        });
	}
	
	/**
	 * Starts SSO authorization with a fresh handler; the web view's context must be the
	 * MainActivity for the cast to succeed, and results arrive in AuthListener.
	 */
	private void login(JSONArray args) {
		Log.e(TAG, "login -- jdoe");
		
		mSsoHandler = new SsoHandler((MainActivity)webView.getContext(), mAuthInfo);
		if (null != mSsoHandler) {
			mSsoHandler.authorizeClientSso(new AuthListener());
		}
	}
	
	/**
	 * Reports 1 only when the client is installed and supports the share API, else 0, in both
	 * cases through success so JavaScript gets a number rather than an error.
	 */
	private void isInstalled(JSONArray args) throws JSONException, NullPointerException {
		
		boolean installed = (mWeiboShareAPI.isWeiboAppInstalled() && mWeiboShareAPI.isWeiboAppSupportAPI());
		
		if (!installed) {
			callbackContext.success(0);
		} else {
			callbackContext.success(1);
		}
	}
	
	/**
	 * Validates in a fixed order and stops at the first failure with its own error code: client
	 * installed, first argument, a message object, then a non-empty url. Example:
	 * {message:{text:'hi'}} reaches the url check and fails with ERR_NOT_FOUND_URL, because
	 * optString returns an empty string for a missing key.
	 */
	private void share(JSONArray args) throws JSONException, NullPointerException {
		
		Log.e(TAG, "args="+args);
		if (!mWeiboShareAPI.isWeiboAppInstalled()) {
			callbackContext.error(ERR_SINA_WEIBO_NOT_INSTALLED);
			return;
		}

		// getJSONObject throws JSONException if the first element is missing or not an object, and
		// that exception leaves execute.
		JSONObject params = args.getJSONObject(0);
		if (null == params) {
			callbackContext.error(ERR_INVALID_OPTIONS);
			return;
		}

		JSONObject message = params.optJSONObject("message");
		if (null == message) {
			callbackContext.error(ERR_NOT_FOUND_MESSAGE);
			return;
		}

		String url = message.optString("url");
		if (null == url || AppUtils.isEmpty(url)) {
			callbackContext.error(ERR_NOT_FOUND_URL);
			return;
		}

		// Weibo clients with API level 10351 or newer accept multi-part messages; older ones get a single message.
		if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
			int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
			Log.e(TAG, "supportApi="+supportApi);
			// Example: supportApi 10350 takes the single-message path, 10351 the multi-message
			// path.
			if (supportApi >= 10351 ) {
				sendMultiMessage(message);
			} else {
				sendSingleMessage(message);
			}
		} else {
			// A Weibo too old for the share API fails the share, with a toast.
			callbackContext.error(ERR_SHARE_FAILED);
			Toast.makeText(webView.getContext(), R.string.sina_weibo_not_support_api_hint, 
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Sets the text part, then loads the thumbnail off the calling thread and posts
	 * MSG_SINGLE_READY_SHARE_CODE with the message JSON for mHandler to finish.
	 */
	private void sendSingleMessage(JSONObject message) {
		weiboMessageSingle = new WeiboMessage();
		weiboMessageSingle.mediaObject = getTextObj(message);
		final String thumbUrl = message.optString("thumbUrl");
		// The download runs on a worker thread because Android does not allow network access on
		// the main thread.
		new Thread() {
			@Override
			public void run() {
				// A null or empty thumbUrl falls back to the app icon; otherwise the image is
				// downloaded and downscaled.
				if (message.isNull("thumbUrl") || AppUtils.isEmpty(thumbUrl)) {
					thumbImg = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
				} else {
					byte[] imgData = getImage(thumbUrl);
					if (null != imgData && imgData.length > 0)
						thumbImg = getCompressImage(imgData);
				}
				
				Message msg = mHandler.obtainMessage(MSG_SINGLE_READY_SHARE_CODE);
				Bundle bundle = new Bundle();
				// The JSON travels as a string in the Bundle, and the handler parses it again.
				bundle.putString("message", message.toString());
				msg.setData(bundle);
				msg.sendToTarget();
				
			}
		}.start();
		
	}
	
	
	
	/**
	 * Same flow as sendSingleMessage, but it posts MSG_MULTI_READY_SHARE_CODE and puts the text
	 * into textObject, so image and webpage can be added as separate parts.
	 */
	private void sendMultiMessage(JSONObject message) {
		weiboMessage = new WeiboMultiMessage();
		weiboMessage.textObject = getTextObj(message);
		final String thumbUrl = message.optString("thumbUrl");

		new Thread() {
			@Override
			public void run() {
				if (message.isNull("thumbUrl") || AppUtils.isEmpty(thumbUrl)) {
					thumbImg = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
				} else {
					byte[] imgData = getImage(thumbUrl);
					if (null != imgData && imgData.length > 0)
						thumbImg = getCompressImage(imgData);
					if (null != thumbImg)
						Log.e(TAG, "img width=" + thumbImg.getWidth()
								+ "    height=" + thumbImg.getHeight());
				}

				Message msg = mHandler
						.obtainMessage(MSG_MULTI_READY_SHARE_CODE);
				Bundle bundle = new Bundle();
				bundle.putString("message", message.toString());
				msg.setData(bundle);
				msg.sendToTarget();

			}
		}.start();
	}

    //compress image according to size.
    private Bitmap getCompressImage(byte[] data) {
    	// Decodes in two passes: the first reads only the dimensions, and the second decodes with
    	// a sample size chosen to bring the longer side near 350 pixels.
    	BitmapFactory.Options newOpts = new BitmapFactory.Options();
    	newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
    	newOpts.inPurgeable = true;
    	newOpts.inInputShareable = true;
    	newOpts.inJustDecodeBounds = true; //first, don't decode image, just calculate sample size.
    	// With inJustDecodeBounds true this call returns no bitmap; it only fills outWidth and
    	// outHeight.
    	BitmapFactory.decodeByteArray(data, 0, data.length, newOpts);//decode.

    	int w = newOpts.outWidth;
    	int h = newOpts.outHeight;
    	Log.e(TAG, "w="+w+"   h="+h);
		
    	float hh = 350f;
    	float ww = 350f;
    	// Sample size is the integer ratio of the longer side to 350, e.g. 1200x800 gives 1200/350
    	// = 3.
    	int be = 1;
    	// if source size > normal size, need to compress.
    	if (w >= h && w > ww) {
    		be = (int) (w / ww);
    	} else if (w < h && h > hh) {
    		be = (int) (h / hh);
    	}
    	if (be <= 0) {
    		be = 1;
    	}
    	// Example: 400x1000 takes the height branch, and 1000/350 truncates to 2; 300x300 matches
    	// neither branch and keeps 1.
    	newOpts.inSampleSize = be;
    	newOpts.inJustDecodeBounds = false; // clear the declare of not decode.
    	// Returns null if the bytes cannot be decoded as an image.
    	return BitmapFactory.decodeByteArray(data, 0, data.length, newOpts);
    }
	
	/**
	 * A missing text key yields an empty string, not null.
	 */
	private TextObject getTextObj(JSONObject message) {
		TextObject textObj = new TextObject();
		textObj.text = message.optString("text");
		return textObj;
	}

	
	/**
	 * Downloads the URL with a GET and a five-second read timeout, returning the body bytes, or
	 * null when the URL is malformed or any I/O step throws.
	 */
	private byte[] getImage(String strUrl) {
		byte[] data = null;
	    URL url;
		try {
			url = new URL(strUrl);
			HttpURLConnection conn  = (HttpURLConnection) url.openConnection();  
	        conn.setRequestMethod("GET");  
	        conn.setReadTimeout(5 * 1000);
	        conn.setDoInput(true);
	        conn.setDoOutput(false);
	        InputStream inputStream = conn.getInputStream();  
	        data = readInputStream(inputStream);  
	        inputStream.close();
	        Log.e(TAG, "download image success");
	        return data;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}  
        return null;  
	}
	

	/**
	 * Copies the stream in 1 KB chunks; if a read fails, the bytes copied so far are returned
	 * rather than an error.
	 */
	private byte[] readInputStream(InputStream inputStream) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];  
        int len = 0;  
        try {
			while((len=inputStream.read(buffer)) != -1 ){  
				outStream.write(buffer, 0, len);  
			}  
		} catch (IOException e) {
			e.printStackTrace();
		}
        return outStream.toByteArray();  
	}
	
	
	/**
	 * Finishes a share on the thread whose looper this no-argument Handler bound to when the
	 * plugin was constructed: parses the message JSON, wraps thumbImg as an image, builds a
	 * webpage object with a new GUID and the url, and sends the request through mContext.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_MULTI_READY_SHARE_CODE) {
                String message = msg.getData().getString("message");
				// An empty message string ends the share with no callback.
				if (AppUtils.isEmpty(message))
					return;
				try {
					JSONObject messageObj = new JSONObject(message);
					ImageObject imgObj = new ImageObject();
					imgObj.setImageObject(thumbImg);
					weiboMessage.imageObject = imgObj;

					WebpageObject mediaObject = new WebpageObject();
					mediaObject.identify = Utility.generateGUID();
					// An empty description gives an empty title and description rather than
					// leaving them unset.
					String description = messageObj.optString("description");
					if (!AppUtils.isEmpty(description)) {
						mediaObject.title = description;
						mediaObject.description = description;
					} else {
						mediaObject.title = "";
						mediaObject.description = "";
					}
					mediaObject.setThumbImage(thumbImg);
					mediaObject.actionUrl = messageObj.optString("url");
					mediaObject.defaultText = "";
					weiboMessage.mediaObject = mediaObject;

					SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
					// The current time in milliseconds serves as the transaction identifier.
					request.transaction = String.valueOf(System
							.currentTimeMillis());
					request.multiMessage = weiboMessage;

					mWeiboShareAPI.sendRequest((MainActivity) mContext, request);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (msg.what == MSG_SINGLE_READY_SHARE_CODE) {
				// Same steps as the multi branch, but the parts go into the single WeiboMessage
				// and a single-message request.
				String message = msg.getData().getString("message");
				if (AppUtils.isEmpty(message))
					return;
				try {
					JSONObject messageObj = new JSONObject(message);
					ImageObject imgObj = new ImageObject();
					imgObj.setImageObject(thumbImg);
					weiboMessageSingle.mediaObject = imgObj;
		
					WebpageObject mediaObject = new WebpageObject();
					mediaObject.identify = Utility.generateGUID();
					String description = messageObj.optString("description");
					if (!AppUtils.isEmpty(description)) {
						mediaObject.title = description;
						mediaObject.description = description;
					} else {
						mediaObject.title = "";
						mediaObject.description = "";
					}
					mediaObject.setThumbImage(thumbImg);
					mediaObject.actionUrl = messageObj.optString("url");
					mediaObject.defaultText = "";
					weiboMessageSingle.mediaObject = mediaObject;
		
					SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
					request.transaction = String.valueOf(System.currentTimeMillis());
					request.message = weiboMessageSingle;
					
					mWeiboShareAPI.sendRequest((MainActivity) mContext, request);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};	
	
	/**
	 * Maps the client's result to the JavaScript callback plus a toast: ERR_OK succeeds, while
	 * ERR_CANCEL and ERR_FAIL send their error codes; any other code gets neither a callback nor a
	 * toast.
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		Log.e(TAG, "jdoe onResponse -- baseResp.errCode="+baseResp.errCode);
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			currentCallbackContext.success();
			Toast.makeText(webView.getContext(), R.string.sina_weibo_toast_share_success, Toast.LENGTH_SHORT).show();
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			currentCallbackContext.error(ERR_USER_CANCEL);
			Toast.makeText(webView.getContext(), R.string.sina_weibo_toast_share_cancel, Toast.LENGTH_SHORT).show();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			currentCallbackContext.error(ERR_SHARE_FAILED);
			Toast.makeText(webView.getContext(), R.string.sina_weibo_toast_share_failed, Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
    /**
     * Handles SSO results for login: an expired token triggers a refresh, and a valid one is
     * saved, read back and used to fetch the user's profile through mListener; an invalid one is
     * only logged.
     */
    class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
        	Log.e(TAG, "authorize complete");
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            Log.e(TAG, "phone number="+mAccessToken.getPhoneNum()
					+"   uid="+mAccessToken.getUid()+"   expires time="+mAccessToken.getExpiresTime()
            		+"   "+mAccessToken.isSessionValid());
            
			// Reads back the app id that initialize stored encrypted under SINA_APPID_KEY.
			String appid = AESUtils.decrypt("AES_KEY_PLACEHOLDER", (String)AppUtils.getDefaultSession(webView.getContext(), SinaWeiBo.SINA_APPID_KEY, ""));
			// At or past the expiry time the refresh path restarts authorization instead of
			// continuing with this token.
			if (System.currentTimeMillis() >= mAccessToken.getExpiresTime()) {
				refreshTokenRequest(appid);
			} else {
	            if (mAccessToken.isSessionValid()) {
	            	// persist the token obtained from authorization
	            	AccessTokenKeeper.writeAccessToken(webView.getContext(), mAccessToken);
	            	// The profile request uses the copy stored by AccessTokenKeeper, not the
	            	// freshly parsed token.
	            	mAccessToken = AccessTokenKeeper.readAccessToken(webView.getContext());
	            	
	            	if (null != mAccessToken && mAccessToken.isSessionValid()) {
		    			mUsersAPI = new UsersAPI(webView.getContext(), appid, mAccessToken);
		    			// Long.parseLong throws NumberFormatException if the uid is not numeric.
		    			long uid = Long.parseLong(mAccessToken.getUid());
		    			mUsersAPI.show(uid, mListener);
	            	}
	            } else {
	            	Log.e(TAG, "access token is not valid.");
	            }
			}

        }

        /**
         * Both failure paths report through the callback of the latest execute call.
         */
        @Override
        public void onCancel() {
            Log.e(TAG, "authorize canceled");
            callbackContext.error(ERR_USER_CANCEL);
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Log.e(TAG, "weibo exception:"+e.getMessage());
            callbackContext.error(e.getMessage());
        }

    }
	
    /**
     * Sends the raw profile JSON to the last caller, or the error's message; an empty response
     * produces no callback at all.
     */
    private RequestListener mListener = new RequestListener() {

		@Override
		public void onComplete(String response) {
			if (!TextUtils.isEmpty(response)) {
				Log.e(TAG, "get user info:"+response);
				callbackContext.success(response);
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			// The parsed ErrorInfo is only logged; the caller receives the raw exception message.
			ErrorInfo info = ErrorInfo.parse(e.getMessage());
			Log.e(TAG, "onWeiboException  info:"+info.toString());
			callbackContext.error(e.getMessage());
		}
	};
}
