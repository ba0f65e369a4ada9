/*
 * Shows one chapter's text under a centred bold title, scrolling it with up and down or 2 and 8,
 * and moving to the previous or next chapter with left and right or 4 and 6. Scrolling changes the
 * inherited scrollOffset, which drawText uses to skip lines before drawing. A chapter move first
 * stores the new chapter in the MIDlet through setChapter, then calls showChapter, which builds
 * and displays a new canvas in place of this one.
 */
package com.fendevia.mobile.bible;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas onto which a chapter is displayed.
 */
final class ChapterCanvas extends TextCanvas {

  /** The title. */
  private String title = null;
  /** The mobiblia object. */
  private MoBiblia biblia = null;

  /**
   * Generates a chapter.
   * @param mo mobiblia object.
   * @param titleTxt the title text.
   * @param text the text to show
   * @param mobib the mobiblia object.
   */
  public ChapterCanvas(final MoBiblia mo,
      final String titleTxt, final String text, final MoBiblia mobib) {
    // The superclass stores the text and reads its length, so the text must not be null.
    super(text);
    this.title = titleTxt;

    // Only the last MoBiblia argument is kept and used for navigation; the first is ignored.
    this.biblia = mobib;
  }

  /** Paints the canvas. */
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
    // Body text starts 5 pixels below the title, with the canvas width minus 5 as its width, and
    // drawText places every line at x = 5.
    drawText(g, 5, 5 + titleFont.getHeight(),
        this.getWidth() - 5, textFont);
  }

  /**
   * Scrolls the text and moves between chapters.
   * @param keyCode the code to act on.
   */
  public final void keyPressed(final int keyCode) {
  
    // keyAction yields the key's game action, or the raw key code when it has none, so number keys
    // reach the KEY_NUM cases; a number key that the device maps to a game action arrives as that
    // action instead.
    switch (keyAction(keyCode)) {
      case UP: 
        // The offset never goes below zero; at zero, up only repaints.
        if (scrollOffset > 0) {
          scrollOffset--;
        }
        repaint();
        return;
      case LEFT: 
        // Chapters are zero-based, so left on chapter 0 only repaints.
        if (MoBiblia.getChapter(
            this.biblia) > 0) {
          final int book = MoBiblia.getBook(this.biblia);
          final int chapter = MoBiblia.getChapter(this.biblia) - 1;
          // The chapter must be stored before showChapter, because the new canvas reads it back
          // for its own left and right moves.
          MoBiblia.setChapter(biblia, chapter);
          this.biblia.showChapter(book, chapter);
        }
        repaint();
        return;
      case RIGHT: 
        // The bound is the current book's chapter count minus one: in a 50-chapter book, right
        // stops at index 49.
        if (MoBiblia.getChapter(
            this.biblia) < MoBiblia.getBooks(
                this.biblia)[MoBiblia.getBook(
                    this.biblia)].getChapterCount() - 1) {
          final int book = MoBiblia.getBook(this.biblia);
          final int chapter = MoBiblia.getChapter(this.biblia) + 1;
          MoBiblia.setChapter(biblia, chapter);
          this.biblia.showChapter(book, chapter);
        }
        repaint();
        return;
      case DOWN: 
        // There is no upper check here; drawText steps scrollOffset back once it passes the last
        // line.
        scrollOffset++;
        break;
      case KEY_NUM2: 
        if (scrollOffset > 0) {
          scrollOffset--;
        }
        repaint();
        return;
      case KEY_NUM4: 
        if (MoBiblia.getChapter(
            this.biblia) > 0) {
          final int book = MoBiblia.getBook(this.biblia);
          final int chapter = MoBiblia.getChapter(this.biblia) - 1;
          MoBiblia.setChapter(biblia, chapter);
          this.biblia.showChapter(book, chapter);
        }
        repaint();
        return;
      case KEY_NUM6: 
        if (MoBiblia.getChapter(
            this.biblia) < MoBiblia.getBooks(
                this.biblia)[MoBiblia.getBook(
                    this.biblia)].getChapterCount() - 1) {
          final int book = MoBiblia.getBook(this.biblia);
          final int chapter = MoBiblia.getChapter(this.biblia) + 1;
          MoBiblia.setChapter(biblia, chapter);
          this.biblia.showChapter(book, chapter);
        }
        break;
      case KEY_NUM8: 
        scrollOffset++;
        break;
      default: 
        // Unhandled keys return without repainting.
        return;
    }
    repaint();
  }
}
