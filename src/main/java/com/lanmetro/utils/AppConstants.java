/*
 * Shared constants: a time span in milliseconds, a date pattern, preference key names, a share
 * link prefix and a fixed English hint string.
 */
package com.lanmetro.utils;

public class AppConstants {

	/**
	 * Evaluates to 1000 × 60 × 60 × 24 × 7 = 604,800,000 ms, which is seven days; the long
	 * literals keep the multiplication in long arithmetic.
	 */
	public final static long TWO_WEEKS_MILLISECONDS = 1000l * 60l * 60l * 24l
			* 7l;

	/**
	 * A SimpleDateFormat pattern, for example a date rendered as 2020-03-05.
	 */
	public final static String USER_INTEGRAL_ITEM_DATE_FORMATE = "yyyy-MM-dd";

	public final static String PREFERENCE_AUTO_LOGIN = "auto login";

	public final static String PREFERENCE_AUTOLOGIN_TIME = "auto login time";

	public final static String PREFERENCE_FIRST_LAUNCHER = "first launcher";

	public final static String PREFERENCE_REMEMBER_ME = "remember me";

	public final static String PREFERENCE_USER_NAME = "user name";

	public final static String PREFERENCE_PASS = "pass";

	public static final String SERVER_PHONE = "";


	public static final String SUPER_USER_FILE_NAME = "super";

	public static final String SHARE_CONTENT_URL_FRONTPART = "http://c.recipes.example/formula/detail/";

	public static final String UPLOAD_IMAGE_FRAGMENT_REMARK_ENGLISH_TIPS = "Please read remarks in Chinese edition,Thank U";// 用户提醒文字
}
