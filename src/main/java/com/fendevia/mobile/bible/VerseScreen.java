/*
 * Shows a single random verse under a bold centred title, with the text laid out as on the chapter
 * page. Scroll keys are passed to the parent key handling. FIRE or key 5 asks MoBible for another
 * random verse, which builds a new VerseScreen and makes it current.
 */
package com.fendevia.mobile.bible;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas for displaying a single verse from the Bible
 */
final class VerseScreen extends TextCanvas {

	private String title = null;
	private MoBible bible = null;

	public VerseScreen(MoBible bible, String title, String text, MoBible m) {
		super(text);

		this.title = title;
		this.bible = m;
	}

	public final void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);

		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_MEDIUM);
		g.setFont(f);

		g.drawString(title, getWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);

		Font textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_MEDIUM);

		// the text starts below the bold title
		int y = f.getHeight() + 5;
		drawText(g, 5, y, getWidth() - 5, textFont);
	}

	public final void keyPressed(int aKeyCode) {
		switch (keyAction(aKeyCode)) {
		case UP:
			super.keyPressed(aKeyCode);
			break;
		case DOWN:
			super.keyPressed(aKeyCode);
			break;
		case FIRE:
			// When this screen is reached from the main menu, the stored book index is -1, so each
			// press also picks a new random book.
			MoBible.callShowRandomVerse(bible, MoBible.getBookIndex(bible));
			repaint();
			break;
		case KEY_NUM2:
			super.keyPressed(aKeyCode);
			break;
		case KEY_NUM5:
			MoBible.callShowRandomVerse(bible, MoBible.getBookIndex(bible));
			repaint();
			break;
		case KEY_NUM8:
			super.keyPressed(aKeyCode);
			break;
		}
	}
}
