/*
 * Two page kinds, each with a string code and an in-page flag that only IN_PAGE sets.
 */
package ad.core;

public enum PageType {
	/**
	 * 启动页
	 */
	START_PAGE("w", false),

	/**
	 * 页面
	 */
	IN_PAGE("u", true),
	;

	private String code;
	private boolean inPage;

	private PageType(String code, boolean inPage) {
		this.code = code;
		this.inPage = inPage;
	}

	public final String getCode() {
		return code;
	}

	public final boolean isInPage() {
		return inPage;
	}
}
