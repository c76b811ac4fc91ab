/*
 * Hosts the Cordova web app and, on each resume, runs a version check against the server. It
 * records the installed version code, requests version data at most once a minute (or at once
 * after an interrupted update choice), caches the response, then compares H5 and app versions to
 * reload web content or offer an optional or forced APK download. Update choices persist in the
 * default session store as "-1", "1", or "0" followed by the server version. Startup reads
 * config.xml, picks the backend environment from the package-name suffix, and init wires the
 * plugins and device id before Cordova's own init.
 */
package com.ralvalia.glgc;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanmetro.api.APIType;
import com.lanmetro.api.datamodel.AppInfo;
import com.lanmetro.api.request.CheckVersionRequest;
import com.lanmetro.api.response.APIResponseHandler;
import com.lanmetro.api.response.CheckVersionResponse;
import com.lanmetro.dialog.BasePlusDialog;
import com.lanmetro.utils.AESUtils;
import com.lanmetro.utils.APIDialogHandler;
import com.lanmetro.utils.AppUtils;
import com.lanmetro.utils.CordovaUtil;
import com.lanmetro.utils.Environment;
import com.lanmetro.utils.LocalDataBuffer;
import com.ralvalia.plugin.fileManager.FileManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.sina.cordova.weibo.SinaWeiBo;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.constant.WBConstants;
import com.wordsbaking.cordova.wechat.WeChat;

import java.io.IOException;
import java.util.UUID;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.contacts.ContactManager;
import org.apache.cordova.device.Device;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends CordovaActivity implements IWeiboHandler.Response {

    private static final String TAG = MainActivity.class.getName();

    /**
     * 代表app从后台切换到前台的标识
     */
    public static boolean isBackToForeground = false;

    /**
     * Bottom-sheet update prompt, used only when the server sends no update description; onPause
     * checks and dismisses it.
     */
    private BasePlusDialog basePlusDialog;
    private AppInfo appInfo;
    /**
     * True only in an activity instance whose storeDeviceId call had to create the device id;
     * while true, checkH5Version records the server H5 version without reloading.
     */
    private boolean isFirst = false;
    /**
     * Stays true except between the confirm button and the dialog's dismiss callback, which starts
     * the download only when it sees false.
     */
    private boolean isCancel = true;
    /**
     * Recomputed by every checkJsVersion from the stored choice; when true it bypasses both the
     * one-minute request throttle and the 24-hour "later" wait.
     */
    private boolean isSpecial = false;
    /**
     * Set by checkAppVersion from the server response, falling back to the update_apk_default_url
     * string resource when absent or empty.
     */
    private String downloadUrl = "";
    /**
     * Server app version after reviseVer; appended to the "0" choice so a later resume can tell
     * whether that version was installed.
     */
    private String currAppVer;
    private TextView reloadtv;
    /**
     * 60,000 ms: minimum gap between two version requests unless isSpecial is true.
     */
    private static final long ONE_MINUTE_TIME = 1000 * 60;
    private static final String CHECK_VERSION_LAST_TIME = "check_ver_last_time";
    private static final String RESP_RESULT_NAME = "result";
    private static final String DEVICEID_STORE_KEY = "deviceId";
    private static final String APPVERSION_STORE_KEY = "appVersion";
    private static final String H5VERSION_STORE_KEY = "h5Version";
    private static final String TXCODE_NAME = "000010";
    private static final String APPTYPE_NAME = "Android";
    private static final String UPDATE_START_TIME = "update_start_time";//非强制更新开始起算时间
    /**
     * Stored values are "-1" (dialog interrupted by pause), "1" (later) or "0" plus the server
     * version, e.g. "0120000".
     */
    private static final String VERSION_UPDATE_YOUR_CHOOSE = "choose";//用户选择
    /**
     * 86,400,000 ms, i.e. 24 hours after the user picks "later".
     */
    private static final long UPDATE_LATER_BUCKET_TIME = 1000 * 60 * 60 * 24;//晚些更新的时间桶
    /**
     * Request code compared in onActivityResult; it is only logged there.
     */
    public static final int UPDATE_APK_RESOLVE_PACKAGE_FAILED = -100;

    /**
     * Adds a red label showing the version code, first removing any label from an earlier call so
     * repeated calls leave one. Clicking it encrypts a fixed string, decrypts it back and logs
     * both results.
     */
    public void initialized() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (reloadtv != null) {
            ((ViewGroup) reloadtv.getParent()).removeView(reloadtv);
        }
        reloadtv = new TextView(this);
        reloadtv.setText("app version: " + getAppVersion());
        reloadtv.setTextColor(Color.RED);
        reloadtv.setTextSize(22);
        reloadtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String encode = AESUtils.encrypt("ralvalia", "");
                Log.e(TAG, "加密为：" + encode);
                String decode = AESUtils.decrypt("ralvalia", encode);
                Log.e(TAG, "解密为：" + decode);

            }
        });
        // LayoutParams margins are in pixels: 200 from the left, 500 from the top.
        param.setMargins(200, 500, 0, 0);
        addContentView(reloadtv, param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy --");
        // Stops any APK download started from the update dialogs once the activity is gone.
        APIDialogHandler.cancelDownloadAsync();
    }

    private boolean isBPDShowing() {
        return basePlusDialog != null && basePlusDialog.isShowing();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recording "-1" makes needSpecialShowQuestion return true on the next resume, so the
        // interrupted prompt is shown again without waiting for the throttle.
        if (isBPDShowing() || APIDialogHandler.isShowing()) {
            AppUtils.storeDefaultSession(this, VERSION_UPDATE_YOUR_CHOOSE, "-1");
        }
        APIDialogHandler.dismiss();
        // isCancel is true here unless a confirm is mid-dismiss, so this dismissal does not start
        // a download.
        if (basePlusDialog != null && basePlusDialog.isShowing()) {
            basePlusDialog.dismiss();
        }
    }

    /**
     * Parses the package's res/xml/config resource up to the first start tag whose name ends in
     * "widget", logs whether its id matches the package name, and copies its channel attribute
     * into Device.channel. Every exception is printed and swallowed, leaving Device.channel
     * unchanged.
     */
    private void checkConfig(final String packageName) {
        XmlResourceParser parser = null;
        try {
            Resources resources = getPackageManager()
                    .getResourcesForApplication(packageName);
            // A missing resource gives id 0, and getXml then throws Resources.NotFoundException,
            // which the generic catch absorbs.
            int resId = resources.getIdentifier("config", "xml", packageName);
            parser = resources.getXml(resId);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String tagName;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        if (tagName.endsWith("widget")) {
                            String tId = parser.getAttributeValue(null, "id");
                            Log.e(TAG, "id= " + tId);
                            if (!packageName.equals(tId)) {
                                Log.e(TAG, "ERROR: widget id from config.xml should keep same with package name!");
                            } else {
                                Log.e(TAG, "CONGRATULATION: config.xml is all right!");
                            }
                            // Null when the attribute is absent, and that null is still assigned
                            // to Device.channel.
                            String channel = parser.getAttributeValue(null, "channel");
                            Log.e(TAG, "get channel: " + channel);
                            Device.channel = channel;
                            // Returning from inside the try still runs the finally block, so the
                            // parser is closed.
                            return;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, "onActivityResult   requestCode=" + requestCode + "   resultCode=" + resultCode);
        // 支持新浪微博SSO
        if (SinaWeiBo.mSsoHandler != null) {
            SinaWeiBo.mSsoHandler.authorizeCallBack(requestCode, resultCode, intent);
        }
        if (requestCode == UPDATE_APK_RESOLVE_PACKAGE_FAILED) {
            Log.e(TAG, "install package failed,because download apk is not intact.");
        }
        // Every result, whatever its request code, is passed on so Cordova plugins receive theirs.
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	Log.e(TAG,"onNewIntent");
		// When a Weibo share returns to this activity, the SDK parses the intent and calls back
		// onResponse with this activity as handler.
		IWeiboShareAPI mWeiboShareAPI = SinaWeiBo.getInstance().mWeiboShareAPI;
		if (mWeiboShareAPI != null) {
			mWeiboShareAPI.handleWeiboResponse(intent, this);// 当前应用唤起微博分享后，返回当前应用
		}
    }

	@Override
	public void onResponse(BaseResponse baseResp) {
        Log.e(TAG,"jdoe onResponse -- baseResp.errCode=" + baseResp.errCode);
		  // Resolves the share plugin's pending callback and shows a toast; any other error code
		  // leaves the callback unresolved and shows nothing.
		  switch (baseResp.errCode) {
          case WBConstants.ErrorCode.ERR_OK:
        	  SinaWeiBo.currentCallbackContext.success();
              Toast.makeText(this, R.string.sina_weibo_toast_share_success, Toast.LENGTH_SHORT).show();
              break;
          case WBConstants.ErrorCode.ERR_CANCEL:
        	  SinaWeiBo.currentCallbackContext.error("ERR_USER_CANCEL");
              Toast.makeText(this, R.string.sina_weibo_toast_share_cancel, Toast.LENGTH_SHORT).show();
              break;
          case WBConstants.ErrorCode.ERR_FAIL:
        	  SinaWeiBo.currentCallbackContext.error("ERR_SHARE_FAILED");
              Toast.makeText(this, R.string.sina_weibo_toast_share_failed, Toast.LENGTH_SHORT).show();
              break;
        }
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //web调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // BuildConfig.DEBUG is false, so remote WebView debugging stays off; the API check is
            // required because the method exists only from KitKat.
            WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        }
        String packageName = this.getPackageName();
        //验证包名与配置文件包名是否匹配
        checkConfig(packageName);

        //判断如何初始化本地缓存
        initLocalData(packageName, null);

        loadUrl(launchUrl);
        CordovaUtil.init(appView, launchUrl);
    }

    /**
     * With a null env, tests package-name suffixes in the order APP, SIT, BRANCH, UAT and keeps
     * the first match; with no match it only logs, leaving the current environment. A non-null env
     * is applied directly.
     */
    private void initLocalData(final String packageName, final Environment env) {
        if (env == null) {
            if (packageName.endsWith(Environment.E_GLGC_APP.getName())) {
                LocalDataBuffer.getInstance().setEnvironment(Environment.E_GLGC_APP);
            } else if (packageName.endsWith(Environment.E_GLGC_SIT.getName())) {
                LocalDataBuffer.getInstance().setEnvironment(Environment.E_GLGC_SIT);
            } else if (packageName.endsWith(Environment.E_GLGC_BRANCH.getName())) {
                LocalDataBuffer.getInstance().setEnvironment(Environment.E_GLGC_BRANCH);
            } else if (packageName.endsWith(Environment.E_GLGC_UAT.getName())) {
                LocalDataBuffer.getInstance().setEnvironment(Environment.E_GLGC_UAT);
            } else {
                Log.e(TAG, "No Environment Fix");
            }
        } else {
            LocalDataBuffer.getInstance().setEnvironment(env);
        }
    }

    /**
     * Passes this activity to the share, file, contact and push singletons.
     */
    private void initializePlugins() {
        WeChat.getInstance().initialize(this);
        SinaWeiBo.getInstance().initialize(this);
        FileManager.getInstance().initialize(this);
        ContactManager.getInstance().initialize(this);
        initJPush();
    }

    @Override
    protected void init() {
        Log.e(TAG, "Initialization Context");
        // Sets the versionCode before plugins initialize; 0 if the package lookup failed.
        Device.appVersion = getAppVersion();

        initializePlugins();
        // Also sets isFirst, which checkH5Version reads after the first version response.
        storeDeviceId();
        super.init();
    }

    /**
     * 展示自定义Dialog
     */
    private void showCustomDialog(String desc,
                                  SweetAlertDialog.OnSweetClickListener[] listeners) {
    	// Shows the question dialog with the given buttons; no URL is passed until a button starts
    	// the download.
    	APIDialogHandler.handler(this, APIType.UPDATE_QUESTION, desc, listeners, null);
    }

    /**
     * Builds the bottom-sheet prompt. Confirm stores "0" plus the server version, clears isCancel
     * and dismisses, so onDismiss starts the download from url. "Later" stores "1" with a
     * timestamp and dismisses; back-press or onPause dismissals leave isCancel true and download
     * nothing.
     */
    private void showQuestionDialog(final String url) {
        basePlusDialog = new BasePlusDialog(new DialogPlusBuilder(this),
                this, BasePlusDialog.Type.BOTTOM,
                R.layout.plus_dialog_content_layout,
                new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        //监听对话框dismiss事件
                        if (!isCancel) {
                            // Reset first so any later dismissal of this dialog does not start a
                            // second download.
                            isCancel = true;
                            APIDialogHandler.dismiss();
                            APIDialogHandler.handler(MainActivity.this, APIType.DOWNLOAD_PROGRESS, null, null, url);
                        }
                    }
                });
        basePlusDialog.setOnPlusListener(basePlusDialog.CONFIRM_BTN_TAG,
                new BasePlusDialog.PlusDialogClickListener() {
                    @Override
                    public void onClick() {
                        //设置立即更新
                        AppUtils.storeDefaultSession(MainActivity.this, VERSION_UPDATE_YOUR_CHOOSE, compriseChoosen("0", currAppVer));
                        isCancel = false;
                        basePlusDialog.dismiss();
                    }
                });
        basePlusDialog.setOnPlusListener(basePlusDialog.CANCEL_BTN_TAG,
                new BasePlusDialog.PlusDialogClickListener() {
                    @Override
                    public void onClick() {
                        //晚些再说
                        AppUtils.storeDefaultSession(MainActivity.this, VERSION_UPDATE_YOUR_CHOOSE, "1");
                        isCancel = true;
                        // checkAppVersion reads this time and suppresses the optional prompt for
                        // the next 24 hours.
                        AppUtils.storeDefaultSession(MainActivity.this, UPDATE_START_TIME, System.currentTimeMillis());
                        basePlusDialog.dismiss();
                    }
                });
        basePlusDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume; nothing in this class resets it.
        isBackToForeground = true;
        syncAppVersion();
    }

    /**
     * Keeps the stored app version at the highest versionCode seen: stored "12" with installed 13
     * becomes "13", while stored "14" with installed 13 stays "14". An empty entry is simply
     * written.
     */
    private void syncAppVersion() {
        int currVersion = getAppVersion();
        String storeVersion = (String) AppUtils.getDefaultSession(this, APPVERSION_STORE_KEY, "");
        if (!AppUtils.isEmpty(storeVersion)) {
            int storeVerInt = Integer.valueOf(storeVersion);
            if (storeVerInt < currVersion) {
                AppUtils.storeDefaultSession(this, APPVERSION_STORE_KEY, String.valueOf(currVersion));
            }
        } else {
            AppUtils.storeDefaultSession(this, APPVERSION_STORE_KEY, String.valueOf(currVersion));
        }
        checkJsVersion();
    }

    private void initJPush() {
        Log.e(TAG, "init push");
        // BuildConfig.DEBUG is false, so push SDK debug logging is off.
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
    }

    private int getAppVersion() {
        PackageManager packageManager = getPackageManager();
        PackageInfo info = null;
        int appVersion = 0;
        try {
            info = packageManager.getPackageInfo(getPackageName(), 0);
            appVersion = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 0 when the own-package lookup throws NameNotFoundException.
        return appVersion;
    }

    /**
     * Sends the version request only when at least 60,000 ms have passed or isSpecial is true;
     * e.g. last check at 100,000 and now 130,000 gives 30,000, so nothing runs and no dialog
     * appears. Success and error both call checkH5Version, so a failed request re-evaluates the
     * previously cached result.
     */
    private void checkJsVersion() {
        isSpecial = needSpecialShowQuestion();
        Log.e(TAG, "isSpecial = " + isSpecial);
        long currTime = System.currentTimeMillis();
        // The 0L default means the very first check always passes the throttle.
        long lastCheckVerTime = (Long) AppUtils.getDefaultSession(this, CHECK_VERSION_LAST_TIME, 0L);
        if ((currTime - lastCheckVerTime) >= ONE_MINUTE_TIME || isSpecial) {
            // Stored before the request, so a failed request still starts a new one-minute window.
            AppUtils.storeDefaultSession(this, CHECK_VERSION_LAST_TIME, currTime);
            appInfo = new AppInfo();
            appInfo.setTxCode(TXCODE_NAME);

            appInfo.setDeviceId((String) AppUtils.getDefaultSession(this, DEVICEID_STORE_KEY, ""));
            appInfo.setSessionId("");
            appInfo.setCustId("");
            appInfo.setAppType(APPTYPE_NAME);
            appInfo.setJsonCode(TXCODE_NAME);
            CheckVersionRequest checkVersionRequest = new CheckVersionRequest(appInfo);
            checkVersionRequest.start(new APIResponseHandler<CheckVersionResponse>() {
                @Override
                public void handleResponse(CheckVersionResponse response) {
                    JSONObject jsonObj = response.getResult();
                    Log.e(TAG, "check version result = " + jsonObj);
                    // Only a present result object replaces the cache; otherwise the older cached
                    // result is evaluated.
                    JSONObject result = jsonObj.optJSONObject(RESP_RESULT_NAME);
                    if (result != null) {
                        AppUtils.storeDefaultSession(MainActivity.this, RESP_RESULT_NAME, result.toString());
                    }
                    checkH5Version();
                }

                @Override
                public void handleError(Long errorCode, String errorMesage) {
                    checkH5Version();
                }
            });
        }
    }

    /**
     * 检查H5版本
     */
    private void checkH5Version() {
        // Nothing is checked until a result has been cached at least once.
        String strJson = (String) AppUtils.getDefaultSession(this, RESP_RESULT_NAME, "");
        if (AppUtils.isEmpty(strJson)) {
            return;
        }
        JSONObject respData = null;
        try {
            JSONObject obj = new JSONObject(strJson);
            respData = obj.optJSONObject("respData");
            if (respData != null) {
                String currentVer = respData.optString("h5Version", null);
                // Integer comparison, local default "0": local "3" with server "5" stores "5" and
                // recreates the web app; server "3" changes nothing.
                if (isFirst) {
                    if (!AppUtils.isEmpty(currentVer)) {
                        AppUtils.storeDefaultSession(this, H5VERSION_STORE_KEY, currentVer);
                    }
                } else {
                    String localVer = (String) AppUtils.getDefaultSession(this, H5VERSION_STORE_KEY, "0");
                    if (!AppUtils.isEmpty(currentVer) && Integer.valueOf(currentVer) > Integer.valueOf(localVer)) {
                        AppUtils.storeDefaultSession(this, H5VERSION_STORE_KEY, currentVer);
                        // 重新加载项目
                        CordovaUtil.recreatePlugin(appView, launchUrl);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Still called when parsing failed; respData is then null and checkAppVersion does
        // nothing.
        checkAppVersion(respData);
    }

    /**
     * Server versions are scaled by reviseVer before comparing with the stored versionCode. With
     * isSpecial, the prompt is forced when local is below the minimum, otherwise optional, with no
     * newer-version or 24-hour check. Otherwise a newer server version forces the update when
     * local is below the minimum, else offers the optional prompt once 24 hours have passed since
     * the last "later".
     */
    private void checkAppVersion(JSONObject respData) {
        if (respData != null) {
            downloadUrl = respData.optString("appDownloadUrl",
                    getString(R.string.update_apk_default_url));
            if (AppUtils.isEmpty(downloadUrl)) {
                downloadUrl = getString(R.string.update_apk_default_url);
            }
            String appUpdateDesc = respData.optString("appUpdateDesc", null);
            /**
             * 获取本地app版本号
             */
            String loaclAppVer = (String) AppUtils.getDefaultSession(this, APPVERSION_STORE_KEY, "0");

            /**
             * 获取服务器返回的app最低版本号
             */
            String appMinVersion = respData.optString("appMinVersion", "0");
            // "0" is the default meaning no minimum; reviseVer would return it unchanged anyway.
            if (!appMinVersion.equals("0")) {
                appMinVersion = reviseVer(appMinVersion);
            }
            /**
             * 获取服务器返回的app当前版本号
             */
            currAppVer = respData.optString("appVersion", null);
            if (!AppUtils.isEmpty(currAppVer)) {
                currAppVer = reviseVer(currAppVer);
            }
            if (isSpecial) {
                if (Integer.valueOf(loaclAppVer) < Integer.valueOf(appMinVersion)) {
                    showForceUpdateDialog(appUpdateDesc);
                } else {
                    showChoosenDialog(appUpdateDesc);
                }
            } else {
                if (!AppUtils.isEmpty(currAppVer) && !AppUtils.isEmpty(loaclAppVer)) {
                    int loaclAppVerInt = Integer.valueOf(loaclAppVer);
                    // Example: server "101" becomes 101000 via reviseVer; with stored "100000" it
                    // is newer, and a minimum of "0" leads to the optional branch.
                    if (Integer.valueOf(currAppVer) > loaclAppVerInt) {
                        if (Integer.valueOf(appMinVersion) > Integer.valueOf(loaclAppVer)) {
                            showForceUpdateDialog(appUpdateDesc);
                        } else if (Integer.valueOf(appMinVersion) <= Integer.valueOf(loaclAppVer)) {
                            long startUpChooseTime = (Long) AppUtils.getDefaultSession(this, UPDATE_START_TIME, 0L);
                            long currStartUpChooseTime = System.currentTimeMillis();
                            // The 0L default means the optional prompt shows if "later" was never
                            // chosen.
                            if ((currStartUpChooseTime - startUpChooseTime) >= UPDATE_LATER_BUCKET_TIME) {
                                showChoosenDialog(appUpdateDesc);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Multiplies by 10 until the string is longer than five characters: "12" becomes "120",
     * "1200", "12000", then "120000". Zero or negative values are returned unchanged.
     */
    private String reviseVer(String storeVer) {
        if (storeVer.trim().length() <= 5 && Integer.valueOf(storeVer) > 0) {
            return reviseVer(String.valueOf(Integer.valueOf(storeVer.trim()) * 10));
        }
        return storeVer;
    }

    private void showForceUpdateDialog(String appUpdateDesc){
    	 // Recording "0" plus the server version first keeps needSpecialShowQuestion true on later
    	 // resumes until the stored versionCode reaches that version.
    	 AppUtils.storeDefaultSession(MainActivity.this, VERSION_UPDATE_YOUR_CHOOSE, compriseChoosen("0", currAppVer));
         // Only the download button is supplied, so the dialog offers no way to postpone.
         SweetAlertDialog.OnSweetClickListener[] listeners = new SweetAlertDialog.OnSweetClickListener[]{new SweetAlertDialog.OnSweetClickListener() {
             @Override
             public void onClick(SweetAlertDialog sweetAlertDialog) {
                 APIDialogHandler.dismiss();
                 APIDialogHandler.handler(MainActivity.this, APIType.DOWNLOAD_PROGRESS, null, null, downloadUrl);
             }
         }};
         showCustomDialog(appUpdateDesc, listeners);
    }
    
    private void showChoosenDialog(String appUpdateDesc){
         // With no description, the bottom sheet is used; otherwise a two-button dialog whose
         // first button downloads and second postpones for 24 hours.
         if(AppUtils.isEmpty(appUpdateDesc)){
          	showQuestionDialog(downloadUrl);
          }else{
                 SweetAlertDialog.OnSweetClickListener[] listeners = new SweetAlertDialog.OnSweetClickListener[]{new SweetAlertDialog.OnSweetClickListener() {
                     @Override
                     public void onClick(SweetAlertDialog sweetAlertDialog) {
                         APIDialogHandler.dismiss();
                         AppUtils.storeDefaultSession(MainActivity.this, VERSION_UPDATE_YOUR_CHOOSE, compriseChoosen("0", currAppVer));
                         APIDialogHandler.handler(MainActivity.this, APIType.DOWNLOAD_PROGRESS, null, null, downloadUrl);
                     }
                 }, new SweetAlertDialog.OnSweetClickListener() {
                     @Override
                     public void onClick(SweetAlertDialog sweetAlertDialog) {
                         AppUtils.storeDefaultSession(MainActivity.this, VERSION_UPDATE_YOUR_CHOOSE, "1");
                         AppUtils.storeDefaultSession(MainActivity.this, UPDATE_START_TIME, System.currentTimeMillis());
                         APIDialogHandler.dismiss();
                     }
                 }};
                 showCustomDialog(appUpdateDesc, listeners);
          }
    }

    /**
     * Builds the stored choice, e.g. "0" and "120000" give "0120000"; an empty version gives just
     * "0".
     */
    private String compriseChoosen(String ifCancel, String currAppVer) {
        StringBuilder retCurrAppVer = new StringBuilder(ifCancel);
        if (!AppUtils.isEmpty(currAppVer)) retCurrAppVer.append(currAppVer);
        return retCurrAppVer.toString();
    }

    /**
     * 判断是否需要特殊处理弹出对话框展示内容
     */
    private boolean needSpecialShowQuestion() {
        // Returns true for "-1", or when the first character is 0 and the rest is above the stored
        // installed version. "0120000" with stored "100000" is true; after installing 120000 it is
        // false; "1" or a bare "0" is false.
        boolean isShow = false;
        String lastChoosen = (String) AppUtils.getDefaultSession(this, VERSION_UPDATE_YOUR_CHOOSE, "");
        if (!AppUtils.isEmpty(lastChoosen)) {
            // Checked before reading the first character, since "-1" starts with '-' and would not
            // parse as a choice digit.
            if (Integer.valueOf(lastChoosen) == -1) {//页面create非正常操作被杀掉的活动
                isShow = true;
            } else {
                String appStoreVer = (String) AppUtils.getDefaultSession(this, APPVERSION_STORE_KEY, "");
                int choose = Integer.valueOf(String.valueOf(lastChoosen.charAt(0)));
                String updatever = lastChoosen.substring(1);
                if (choose == 0 && !AppUtils.isEmpty(updatever) && Integer.valueOf(updatever) > Integer.valueOf(appStoreVer)) {
                    isShow = true;
                }
            }
        }
        return isShow;
    }

    /**
     * Creates a random UUID only when none is stored, and sets isFirst on that run only.
     */
    private void storeDeviceId() {
        String storeDeviceId = (String) AppUtils.getDefaultSession(this, DEVICEID_STORE_KEY, "");
        if (AppUtils.isEmpty(storeDeviceId)) {
            isFirst = true;
            AppUtils.storeDefaultSession(this, DEVICEID_STORE_KEY, UUID.randomUUID().toString());
        } else {
            isFirst = false;
        }
    }

    /**
     * Clears the current web view's cache and history and drops the reference before loading the
     * launch URL again.
     */
    private void reload() {

        if (appView != null) {
            appView.clearCache();
            appView.clearHistory();
            appView = null;
        }
        loadUrl(launchUrl);
    }
}
