/*
 * Formats prices for display.
 */
package com.ellaza.cxgc.app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ProductUtil {

	/**价格：最多两位小数，四舍五入，去掉末尾的 0*/
	public static String BigFormatJud(float price) {
		// String.valueOf avoids float binary noise: 12.345f gives "12.35", 3.0f gives "3", and
		// toPlainString turns 100's 1E+2 into "100".
		return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}
}
