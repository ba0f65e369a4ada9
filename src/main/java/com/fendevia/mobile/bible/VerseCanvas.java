package com.fendevia.mobile.bible;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas onto which a verse is displayed.
 */
final class VerseCanvas extends TextCanvas {

  /** The title. */
  private String title = null;
  /** The mobiblia object. */
  private MoBiblia biblia = null;

  /**
   * Generates a verse.
   * @param mo mobiblia object.
   * @param titleTxt the title text.
   * @param text the text to show
   * @param mobib the mobiblia object.
   */
  public VerseCanvas(final MoBiblia mo,
      final String titleTxt, final String text, final MoBiblia mobib) {
    super(text);
    this.title = titleTxt;

    this.biblia = mobib;
  }

  /** Paints the graphics. */
  public final void paint(final Graphics g) {
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, getWidth(), getHeight());

    g.setColor(0);
    final Font titleFont = Font.getFont(Font.FACE_SYSTEM,
        Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    g.setFont(titleFont);
    
    g.drawString(title, getWidth() / 2, 0,
        Graphics.HCENTER | Graphics.TOP);

    final Font textFont = Font.getFont(Font.FACE_SYSTEM,
        Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    drawText(g, 5, 5 + titleFont.getHeight(),
        this.getWidth() - 5, textFont);
  }

  /**
   * Shows another random verse on fire or 5; other keys go to the canvas.
   * @param keyCode the code to act on.
   */
  public final void keyPressed(final int keyCode) {
   
    // keyAction maps keys with a game action to that action and others to their key code.
    switch (keyAction(keyCode)) {
      case UP: 
        // TextCanvas does not override keyPressed and Canvas's default does nothing, so
        // scrollOffset is left unchanged.
        super.keyPressed(keyCode);
        break;
      case DOWN: 
        super.keyPressed(keyCode);
        break;
      case FIRE: 
        // The current book is passed, which is -1 after a main menu pick, so any book is chosen
        // again; a new canvas replaces this one.
        MoBiblia.showRandomVerseOf(
            biblia, MoBiblia.getBook(this.biblia));
        repaint();
        break;
      case KEY_NUM2: 
        super.keyPressed(keyCode);
        break;
      case KEY_NUM8: 
        super.keyPressed(keyCode);
        break;
      case KEY_NUM5: 
        MoBiblia.showRandomVerseOf(
            biblia, MoBiblia.getBook(this.biblia));
        repaint();
        break;
      default: 
        break;
    }
  }
}
