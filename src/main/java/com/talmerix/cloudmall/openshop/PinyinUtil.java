/*
 * Converts Chinese text to pinyin with pinyin4j, either as full lowercase toneless syllables or as
 * uppercase initials. Other characters are kept as they are.
 */
package com.talmerix.cloudmall.openshop;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

	/** 将汉字转换为全拼 */
	public static String toPinyin(String inputStr) {
		char[] input = inputStr.toCharArray();
		String[] output = new String[input.length];
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		String output2 = "";
		try {
			for (char h : input) {
				// Only characters in U+4E00 to U+9FA5 are converted. For characters with several
				// readings, the first one returned is used.
				if (Character.toString(h).matches("[\\u4E00-\\u9FA5]+")) {
					output = PinyinHelper.toHanyuPinyinStringArray(h, format);
					output2 += output[0];
				} else
					output2 += Character.toString(h);
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// A format error ends the loop, so only the text built so far is returned.
			e.printStackTrace();
		}
		return output2;
	}

	/** 获取汉字串拼音首字母，其他字符原样保留，结果转为大写 */
	public static String toPinyinInitials(String chinese) {
		String pinyinName = "";
		for (int i = 0; i < chinese.length(); i++) {
			char charAt = chinese.charAt(i);
			String[] charAt0 = PinyinHelper.toHanyuPinyinStringArray(charAt);
			// Characters with no pinyin give null and are appended unchanged, and the final
			// uppercase pass also affects them. For example, "Ab1" gives "AB1".
			if (charAt0 != null)
				pinyinName += charAt0[0].charAt(0);
			else
				pinyinName += charAt;
		}
		return pinyinName.toUpperCase();
	}

}
