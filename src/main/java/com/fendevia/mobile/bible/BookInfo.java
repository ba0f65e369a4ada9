package com.fendevia.mobile.bible;

/**
 * Contains information about a single book in the bible
 */
final class BookInfo {
	private String name = null;
	private int chapterCount = 0;

	/**
	 * The MoBible argument is not kept; only the name and chapter count are stored.
	 */
	public BookInfo(MoBible m, String name, int chapterCount) {
		this.name = name;
		this.chapterCount = chapterCount;
	}

	public final String getName() {
		return name;
	}

	public final int getChapterCount() {
		return chapterCount;
	}
}
