/*
 * Shows one chapter's text under a bold centred title, and lets keys either scroll the text or
 * step between chapters of the current book. Scrolling changes the inherited scrollOffset and then
 * repaints. A chapter step updates the chapter index held in MoBible and calls showChapter, which
 * builds a fresh ChapterScreen with the new text and makes it current. The book index is read from
 * MoBible and is never changed here.
 */
package com.fendevia.mobile.bible;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Screen Canvas to display the chapter of the selected book
 */
final class ChapterScreen extends TextCanvas {

	private String title = null;
	private MoBible bible = null;

	public ChapterScreen(MoBible bible, String title, String text, MoBible m) {
		super(text);
		this.title = title;
		this.bible = m;
	}

	public final void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);

		Font f=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
		g.setFont(f);
		
		g.drawString(title, getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);

		Font textFont=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

		// the text starts below the bold title
		int y = f.getHeight() + 5;
		// The text starts at x = 5 with a right limit of width - 5, which leaves a 5-pixel margin
		// on both sides; on a 176-pixel-wide screen, for example, the limit is 171.
		drawText(g, 5, y, getWidth() - 5, textFont);
	}

	/**
	 * Number keys 2, 4, 6 and 8 do the same as up, left, right and down, and any other key returns
	 * before the repaint.
	 */
	public final void keyPressed(int aKeyCode) {
		switch (keyAction(aKeyCode)) {
			case UP:
				if (scrollOffset > 0)
					scrollOffset--;
				break;
			case LEFT:
				if (MoBible.getChapterIndex(bible) > 0) {
					int bookIndex = MoBible.getBookIndex(bible);
					MoBible.setChapterIndex(bible, MoBible.getChapterIndex(bible) - 1);
					bible.showChapter(bookIndex, MoBible.getChapterIndex(bible));
				}
				break;
			case RIGHT:
				// The highest index reached is the chapter count minus one; Ruth has 4 chapters,
				// so the step stops at index 3.
				if (MoBible.getChapterIndex(bible) < (MoBible.getBooks(bible)[MoBible
						.getBookIndex(bible)].getChapterCount() - 1)) {
					int bookIndex = MoBible.getBookIndex(bible);
					MoBible.setChapterIndex(bible, MoBible.getChapterIndex(bible) + 1);
					bible.showChapter(bookIndex, MoBible.getChapterIndex(bible));
				}
				break;
			case DOWN:
				scrollOffset++;
				break;
			case KEY_NUM2:
				if (scrollOffset > 0)
					scrollOffset--;
				break;
			case KEY_NUM4:
				if (MoBible.getChapterIndex(bible) > 0) {
					int bookIndex = MoBible.getBookIndex(bible);
					MoBible.setChapterIndex(bible, MoBible.getChapterIndex(bible) - 1);
					bible.showChapter(bookIndex, MoBible.getChapterIndex(bible));
				}
				break;
			case KEY_NUM6:
				if (MoBible.getChapterIndex(bible) < (MoBible.getBooks(bible)[MoBible
						.getBookIndex(bible)].getChapterCount() - 1)) {
					int bookIndex = MoBible.getBookIndex(bible);
					MoBible.setChapterIndex(bible, MoBible.getChapterIndex(bible) + 1);
					bible.showChapter(bookIndex, MoBible.getChapterIndex(bible));
				}
				break;
			case KEY_NUM8:
				scrollOffset++;
				break;
			default:
				return;
		}
		repaint();
	}
}
