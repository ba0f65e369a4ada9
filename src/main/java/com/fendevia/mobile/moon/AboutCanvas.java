/*
 * Builds a black about screen with a centred title, credit, link and disclaimer lines drawn at
 * fixed offsets around the vertical middle. The constructor also loads a bundled JPEG once and
 * scales it to the canvas size in two nearest-neighbour passes, first widening columns, then
 * stretching rows. If the image cannot be read, the backdrop field is left unset.
 */
package com.fendevia.mobile.moon;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class AboutCanvas
		extends Canvas {
	private Image backdrop;

	public AboutCanvas(Moon moon) {
		try {
			Image scratch = Image.createImage("/moon_phase_screen.jpg");
			int imageWidth = scratch.getWidth();
			int originalHeight = scratch.getHeight();
			// The intermediate image already has the final width but keeps the source height, so
			// the second pass only has to scale rows.
			Image backdropStretched = Image.createImage(getWidth(),
					originalHeight);
			Graphics gr = backdropStretched.getGraphics();

			// Stretch the image in the horizontal dimension.  Since that's the
			// scarce resource here, we will repeat each column of the image
			// since there's no interpolation available.
			int increment = (imageWidth << 16) / getWidth();
			// Starting at half a step samples the centre of each destination pixel rather than its
			// left edge.
			int value = increment / 2;
			for (int ii = 0; ii < getWidth(); ii++) {
				// The clip limits drawing to column ii. Shifting the whole image left by the
				// source index (value >> 16) lands exactly that source column there.
				gr.setClip(ii, 0, 1, originalHeight);
				gr.drawImage(scratch, ii - (value >> 16), 0, Graphics.LEFT
						| Graphics.TOP);
				value += increment;
			}

			// Now, stretch again in the vertical dimension.
			backdrop = Image.createImage(getWidth(), getHeight());
			gr = backdrop.getGraphics();
			// Same fixed-point stepping as above, now over the rows of the width-stretched image.
			increment = (originalHeight << 16) / getHeight();
			value = increment / 2;
			for (int ii = 0; ii < getHeight(); ii++) {
				gr.setClip(0, ii, getWidth(), 1);
				gr.drawImage(backdropStretched, 0, ii - (value >> 16),
						Graphics.LEFT | Graphics.TOP);
				value += increment;
			}
		} catch (IOException e) {
			// Without the image the backdrop stays unset.
			return;
		}
	}

	public final void paint(Graphics graphics) {
		// Clear the canvas.
		graphics.setColor(0x000000);
		graphics.fillRect(0, 0, getWidth(), getHeight());

		// Display the text.
		graphics.setColor(0xffffff);
		graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		// Lines sit at fixed pixel offsets from 40 above to 45 below the centre, so very short
		// screens may clip them.
		graphics.drawString("Moon Phases", getWidth() / 2, getHeight() / 2 - 40, Graphics.HCENTER | Graphics.TOP);
		graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		graphics.drawString("by Sample Studio", getWidth() / 2, getHeight() / 2 - 10, Graphics.HCENTER | Graphics.TOP);
		graphics.drawString("http://mobile.samplestudio.example", getWidth() / 2, getHeight() / 2 + 10, Graphics.HCENTER | Graphics.TOP);

		graphics.drawString("For entertainment purposes only ", getWidth() / 2, getHeight() / 2 + 30, Graphics.HCENTER | Graphics.TOP);
		graphics.drawString("The actual moon phases may vary", getWidth() / 2, getHeight() / 2 + 45, Graphics.HCENTER | Graphics.TOP);
	}
}
