/*
 * Static string checks used when parsing replies and validating input.
 */
package com.talmerix.cloudmall.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

	public static boolean isEmptyOrNull(String str) {
		// The exact text null counts as empty, but only without surrounding spaces: " null "
		// returns false.
		if (str == null || str.trim().length() == 0 || "null".equals(str)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Null input throws inside the try, which makes the method return false. For example,
	 * 13912345678 matches, but 15412345678 does not because 15 cannot be followed by 4.
	 */
	public static Boolean isPhoneNumber(String mobiles) {
		Boolean matches = false;
		try {
			Pattern p = Pattern
					.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
			Matcher m = p.matcher(mobiles);
			matches = m.matches();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return matches;
	}

	public static Boolean isInteger(String src) {
		Boolean result = false;
		if (src == null || "".equals(src)) {
			return result;
		}
		// Digit strings of any length pass, including values beyond int range.
		if (src.matches("^-?[0-9]+$")) {
			return true;
		}

		return result;
	}

	public static Boolean isNumber(String src) {
		Boolean result = false;
		if (src == null || "".equals(src)) {
			return result;
		}
		if (src.matches("^-?[0-9]+$")) {
			result = true;
		} else if (src.matches("^-?[0-9]+\\.?[0-9]+$")) {
			result = true;
		}

		return result;
	}
	/**
	 * 检查输入的字符是否含有Html标签
	 */
	public static boolean containsHtmlTag(String str) {
		boolean hasTag = false;
		if (!TextUtils.isEmpty(str)) {

			int begin = str.trim().indexOf("<");// 第一个<的位置
			int end = str.trim().lastIndexOf(">");// 最后一个>的位置
			
			// Only positions are compared: a<b>c counts as a tag, but a>b<c does not.
			if (begin >= 0 && end > 0 && end > begin) { // 有标签
				hasTag = true;
			}

		}

		return hasTag;

	}

}
