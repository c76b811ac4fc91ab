package com.lanmetro.utils;

/*
 * 搜索确定参数位置
 */
public class SearchParameterPosition {

	/** 品牌位置 */
	public static final int BRAND = 0;
	/** 汽车制造商 */
	public static final int VENDOR = 1;
	/** 车款 */
	public static final int MODEL = 2;
	/** 年份 */
	public static final int YEAR = 3;
	/** 颜色名 */
	public static final int COLOR_NAME = 4;
	/** 颜色号 */
	public static final int COLOR_NUMBER = 5;
	/** 漆品牌 */
	public static final int PAINT_BRAND = 6;
}
