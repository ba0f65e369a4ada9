/*
 * Draws the moon screen from the MoonInfo passed to setInfo: a heading, the date, a phase picture
 * chosen by phase number, and rounded figures, all shifted by scrollY. Painting does nothing until
 * info is set. On screens shorter than the 230-pixel layout, paint moves scrollY so the bottom
 * lines fit, and the key handler sends the view back to the top on UP or 8.
 */
package com.fendevia.mobile.moon;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class MoonCanvas
		extends Canvas {
	private Image image;
	private MoonInfo info;
	/**
	 * Vertical offset added to every drawn item. It is only ever zero or negative, which moves the
	 * content up.
	 */
	private int scrollY = 0;

	MoonCanvas(Moon moon) {
	}

	public final void setInfo(MoonInfo moonInfo) {
		info = moonInfo;
	}

	public final void resetScroll(int y) {
		scrollY = 0;
	}

	public final void paint(Graphics graphics) {
		if (info != null) {
			int canvasWidth = getWidth();
			int canvasHeight = getHeight();
			int centerX = canvasWidth / 2;

			// Clear the canvas.
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, canvasWidth, canvasHeight);
			graphics.setColor(0xffffff);

			// Display date at top of screen
			graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			graphics.drawString("Moon Phase", centerX, scrollY, Graphics.HCENTER | Graphics.TOP);
			graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			graphics.drawString(info.getDateString(), centerX, scrollY + 20, Graphics.HCENTER
					| Graphics.TOP);

			// Display image
			try {
				// The file name is the phase number; for example, phase 3 loads /3.jpg. The
				// picture is reloaded on every paint.
				image = Image.createImage("/" + info.getPhase() + ".jpg");
				graphics.drawImage(image, centerX, scrollY + 40, Graphics.HCENTER | Graphics.TOP);
			} catch (IOException ioe) {
				graphics.setColor(0xffffff);
				graphics.drawString("Failed to load image!", centerX, scrollY + 40, Graphics.HCENTER
						| Graphics.TOP);
				// Without the picture, the facts below are skipped for this paint.
				return;
			}

			// Display various facts about moon phase, rounded to 2 decimal
			// places
			graphics.drawString("Age: " + MoonInfo.round2(info.getAge()) + " days", centerX, scrollY + 150,
					Graphics.HCENTER | Graphics.TOP);
			graphics.drawString("Distance: " + MoonInfo.round2(info.getDistance()) + " earth radii", centerX, scrollY + 165, Graphics.HCENTER | Graphics.TOP);
			graphics.drawString("Latitude: " + MoonInfo.round2(info.getLatitude()) + "\u00B0", centerX, scrollY + 180,
					Graphics.HCENTER | Graphics.TOP);
			graphics.drawString("Longitude: " + MoonInfo.round2(info.getLongitude()) + "\u00B0", centerX, scrollY + 195, Graphics.HCENTER | Graphics.TOP);
			graphics.drawString("Zodiac: " + info.getConstellation(), centerX, scrollY + 210, Graphics.HCENTER
					| Graphics.TOP);

			// The layout ends near 230 pixels down. On a 200-pixel canvas, scrollY becomes -30,
			// which takes effect on the next paint and puts the Zodiac line at the bottom.
			if (canvasHeight < 230) {
				scrollY = canvasHeight - 230;
			}

			// Keeps the offset at -230 or above, so the content is never pushed fully off the top.
			if (scrollY + 230 < 0)
				scrollY = 0;
		}
	}

	public final void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		// getGameAction returns 0 for keys with no game action. In that case the raw key code is
		// matched instead, so number keys reach the KEY_NUM cases.
		switch (action == 0 ? keyCode : action) {
		case Canvas.DOWN:
		case Canvas.KEY_NUM2:
			repaint();
			break;

		case Canvas.UP:
		case Canvas.KEY_NUM8:
			// This repaint shows the top. On a canvas shorter than 230, that same paint sets
			// scrollY back for the following one.
			scrollY = 0;
			repaint();
			break;
		}
	}
}
