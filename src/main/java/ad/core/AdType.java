/*
 * Maps each ad type to one or more string codes. fromCode returns the first type listing the given
 * code, or null when none does, including for a null code.
 */
package ad.core;

import android.text.TextUtils;

/**
 * 類型
 */
public enum AdType {
	/**
	 * 顯示廣告
	 */
	BANNER_AD("1", "5"),
	/**
	 * 插頁廣告
	 */
	IN_AD("2"),
	/**
	 * 視頻廣告
	 */
	VIDEO_AD("3"),
	/**
	 * 自渲染廣告
	 */
	NATIVE_AD("4", "7", "8");

	private String[] codes;

	private AdType(String... code) {
		this.codes = code;
	}

	public final int getCodeCount() {
		return codes.length;
	}

	public final String getCode(int index) {
		return codes[index];
	}

	public static AdType fromCode(String code) {
		for (AdType type : values()) {
			int count = type.getCodeCount();
			for (int i = 0; i < count; i++) {
				if (TextUtils.equals(type.getCode(i), code))
					return type;
			}
		}
		return null;
	}
}
