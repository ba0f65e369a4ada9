package com.fendevia.mobile.loto;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The LotteryNumbers argument is not kept.
 */
final class AboutCanvas extends Canvas {
    AboutCanvas(LotteryNumbers lotteryNumbers) {
    }

    public final void paint(Graphics g) {
        // Load the icon image
        Image iconImage = null;
        try {
            // The icon is loaded again on every paint. A failed load leaves it null, and only the
            // text is drawn.
            iconImage = Image.createImage("/icon.gif");
        } catch (IOException e) {
        }

        // Erase the background and set the drawing color to black.
        g.setColor(202, 216, 254);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0);

        // Draw the icon
        if (iconImage!=null)
        	g.drawImage(iconImage, getWidth() / 2, getHeight() / 2 - 48, Graphics.HCENTER | Graphics.TOP);

        // Draw the first sentence of the splash screen.
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        g.setFont(f);
        g.drawString("Lottery Numbers Generator", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);

        // Draw the second sentence of the splash screen.
        f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(f);
        g.drawString("by Sample Studio", getWidth() / 2, getHeight() / 2 + 20, Graphics.HCENTER | Graphics.TOP);
        // These lines start 20 pixels below the centre and step down one small-font height each.
        g.drawString("http://mobile.sample-studio.example", getWidth() / 2, getHeight() / 2 + 20 + f.getHeight(), Graphics.HCENTER | Graphics.TOP);
        g.drawString("For entertainment purposes only ", getWidth() / 2, getHeight() / 2 + 20 + 2 * f.getHeight(), Graphics.HCENTER | Graphics.TOP);
    }
}
