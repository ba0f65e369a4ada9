/*
 * Paints a fixed about screen: a white background, then two bold medium lines and three small
 * plain lines, all centred horizontally and placed relative to the vertical centre. The
 * constructor keeps nothing of the MIDlet it is given.
 */
package com.fendevia.mobile.bible;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * About canvas providing a couple of lines about MoBiblia.
 */
final class AboutCanvas extends Canvas {

  /**
   * About canvas constructor.
   * @param mobiblia the mobiblia object.
   */
  AboutCanvas(final MoBiblia mobiblia) {
  }

  /**
   * Paint the canvas.
   * @param g The graphics object.
   */
  public final void paint(final Graphics g) {
    // Clears the whole canvas to white first, because paint must cover everything the previous
    // screen left behind.
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, getWidth(), getHeight());

    g.setColor(0);
    g.setFont(Font.getFont(Font.FACE_SYSTEM,
        Font.STYLE_BOLD, Font.SIZE_MEDIUM));

    // Rows are offset from half the canvas height, so on a 200-pixel canvas this line sits at y =
    // 50 and the next at y = 70.
    g.drawString("MoBible en español", getWidth() / 2,
        getHeight() / 2 - 50, Graphics.HCENTER | Graphics.TOP);
    g.drawString("The Santa Biblia - Versos Al Azar", getWidth() / 2,
        getHeight() / 2 - 30, Graphics.HCENTER | Graphics.TOP);
    Font smallFont = Font.getFont(Font.FACE_SYSTEM,
        Font.STYLE_PLAIN, Font.SIZE_SMALL);
    g.setFont(smallFont);

    g.drawString("by Example Studio", getWidth() / 2,
        getHeight() / 2 - 10, Graphics.HCENTER | Graphics.TOP);

    // Each small line steps down by the small font's height from y = height / 2 - 10, so the lines
    // stack without overlapping whatever that height is.
    g.drawString("http://mobile.examplestudio.example", getWidth()
        / 2, getHeight() / 2 - 10 + smallFont.getHeight(),
        Graphics.HCENTER | Graphics.TOP);

    g.drawString("For entertainment purposes only ", getWidth()
        / 2, getHeight() / 2 - 10 + smallFont.getHeight() * 2,
        Graphics.HCENTER | Graphics.TOP);
  }
}
