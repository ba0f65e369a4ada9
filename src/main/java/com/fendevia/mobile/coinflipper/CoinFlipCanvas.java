package com.fendevia.mobile.coinflipper;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The canvas for the CoinFlipper application. This is where the coins get
 * "flipped".
 * 
 * 
 */
final class CoinFlipCanvas extends Canvas
{
	// A random number generator.
	private Random random = new Random();

	// The number of draws.
	private int drawCount = 1;

	// The images use to represent the two sides of the coin.
	private Image tailsImage = null;
	private Image headsImage = null;
	
	public static final int US_DOLLARS    = 0;
	public static final int EUROS         = 1;
	public static final int BRITISH_POUNDS = 2;

	/**
	 * Create the canvas for drawing coins.
	 * 
	 */
	public CoinFlipCanvas()
	{
		// Load the coin images.
		loadCoinImages(US_DOLLARS);
	}
	
	/**
	 * Replaces both face images and restarts the draw count at 1. Any coinSet other than EUROS or
	 * BRITISH_POUNDS loads the US images. A face whose load throws keeps the image it had, which
	 * is null on the first call, and paint then skips it.
	 */
	final void loadCoinImages(int coinSet)
	{
		try
		{
			drawCount = 1;
						
			if (coinSet == CoinFlipCanvas.EUROS)
			{
				// The Euro images.
				headsImage = Image.createImage("/eu_heads.gif");
			   tailsImage = Image.createImage("/eu_tails.gif");
			}
			else if (coinSet == CoinFlipCanvas.BRITISH_POUNDS)
			{
				headsImage = Image.createImage("/uk_heads.gif");
			   tailsImage = Image.createImage("/uk_tails.gif");
			}
			else
			{
				headsImage = Image.createImage("/us_heads.gif");
			   tailsImage = Image.createImage("/us_tails.gif");
			}
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Called by the platform to draw the canvas on the screen.
	 * 
	 */
	public final void paint(Graphics g)
	{
		// Get the random number to decide which coin side to display.
		int randomNumber = 1 + Math.abs(random.nextInt()) % 2;

		// Set the font.
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_MEDIUM));

		// Set background to black.
		g.setColor(0x0);
		g.fillRect(0, 0, getWidth(), getHeight());

		
		// randomNumber is always 1 or 2. Math.abs only fails for Integer.MIN_VALUE, which is even
		// and so still gives 1. Every paint flips again, so any repaint, including one the
		// platform requests, shows a new side and advances the count.
		if (randomNumber == 1)
		{
			// Draw the heads side if we have an image for it.
			if (headsImage != null)
			{
				g.drawImage(headsImage, getWidth() / 2, getHeight() / 2 - 50,
						Graphics.HCENTER | Graphics.TOP);
			}
		}
		else
		{
			// Draw the tails side if we have an image for it.
			if (tailsImage != null)
			{
				g.drawImage(tailsImage, getWidth() / 2, getHeight() / 2 - 50,
						Graphics.HCENTER | Graphics.TOP);
			}
		}

		// The count is post-incremented, so the first paint after loadCoinImages shows "DRAW: 1".
		g.setColor(0xFF, 0xFF, 0xFF);
		
		// Draw title.
		g.drawString("COIN FLIPPER v 1.0", getWidth() / 2, 20,
				Graphics.HCENTER | Graphics.TOP);

		// Draw draw count.
		g.drawString("DRAW: " + drawCount++, getWidth() / 2, getHeight() / 2
				+ 55, Graphics.HCENTER | Graphics.TOP);
	}

	/**
	 * Called when the key is pressed on the canvas.
	 * 
	 */
	public final void keyPressed(int keyCode)
	{
		// getGameAction returns 0 for keys with no game action. The raw key code is then matched
		// instead, so 5 works even where it is not mapped to FIRE. Both keys only repaint, and the
		// repaint is what flips the coin.
		int gameAction = getGameAction(keyCode);
		
		switch(gameAction == 0 ? keyCode : gameAction)
		{
			case FIRE:
			   repaint();
			   return;
			
			case KEY_NUM5:
				repaint();
				break;
				
			default:
				break;
		}
	}
}
