package com.fendevia.mobile.coinflipper;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A canvas used for displaying "About" information regarding the CoinFlipper
 * application.
 * 
 * 
 */
final class AboutCanvas extends Canvas
{
	/**
	 * Create an about canvas.
	 * 
	 */
	AboutCanvas(CoinFlipper midlet)
	{
	}

	/**
	 * Called by the platform to draw the canvas on the screen.
	 * 
	 */
	public final void paint(Graphics graphics)
	{
		// Load the logo.
		Image logoImage = null;

		// The logo is loaded again on every paint. If loading fails it stays null, and the text is
		// still drawn.
		try
		{
			logoImage = Image.createImage("/icon.gif");
		}
		catch (IOException e)
		{
		}

		// Set background to black.
		graphics.setColor(0);
		graphics.fillRect(0, 0, getWidth(), getHeight());

		// Change drawing color to white.
		graphics.setColor(255, 255, 255);

		// Display the logo if we have one.
		if (logoImage != null)
		{
			// The logo's top sits 48 pixels above the vertical centre, which is where the
			// application name is drawn.
			graphics.drawImage(logoImage, getWidth() / 2, getHeight() / 2 - 48,
					Graphics.TOP | Graphics.HCENTER);
		}

		// Change the display font.
		graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

		// Draw the application name.
		graphics.drawString("Coin Flipper", getWidth() / 2, getHeight() / 2,
				Graphics.HCENTER | Graphics.TOP);

		// Change font.
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		graphics.setFont(font);

		// Draw company name, Web address, and other info.
		graphics.drawString("by Example Studio", getWidth() / 2,
				getHeight() / 2 + 20, Graphics.HCENTER | Graphics.TOP);

		// Small lines start 20 pixels below the centre and step down one small-font height each.
		// With a 12-pixel font on a 200-high screen they land at 120, 132 and 144.
		graphics.drawString("http://www.coinapp.example",
				getWidth() / 2, getHeight() / 2 + 20 + font.getHeight(),
				Graphics.HCENTER | Graphics.TOP);

		graphics.drawString("For entertainment purposes only ", getWidth() / 2,
				getHeight() / 2 + 20 + 2 * font.getHeight(), Graphics.HCENTER
						| Graphics.TOP);
	}
}
