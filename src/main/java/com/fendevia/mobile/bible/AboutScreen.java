/*
 * Paints a fixed about page: a white background, then bold title lines and smaller plain lines,
 * all centred horizontally around the middle of the screen. MoBible creates it from its About
 * command and attaches the Exit and Main menu commands, and the canvas handles no keys itself.
 */
package com.fendevia.mobile.bible;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas to show about strings
 */
final class AboutScreen extends Canvas {

	AboutScreen(MoBible m) {
	}

	public final void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);

		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_MEDIUM);
		g.setFont(f);
		g.drawString("MoBible", getWidth() / 2, getHeight() / 2 - 50,
				Graphics.TOP | Graphics.HCENTER);
		g.drawString("The Holy Bible - Random Verses", getWidth() / 2,
				getHeight() / 2 - 30, Graphics.TOP | Graphics.HCENTER);

		f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(f);
		g.drawString("by Example Studio", getWidth() / 2,
				getHeight() / 2 - 10, Graphics.TOP | Graphics.HCENTER);
		// The small lines are stacked one small-font height apart below the line at height/2 - 10,
		// so the spacing follows the device font.
		g.drawString("http://apps.example", getWidth() / 2,
				getHeight() / 2 - 10 + f.getHeight(), Graphics.TOP
						| Graphics.HCENTER);
		g.drawString("For entertainment purposes only ", getWidth() / 2,
				getHeight() / 2 - 10 + 2 * f.getHeight(), Graphics.TOP
						| Graphics.HCENTER);
	}
}
