package com.fendevia.mobile.bible;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas that lays out and scrolls a block of text.
 */
public class TextCanvas extends Canvas {

  /** Length of the text. */
  private int textLength = 0;
  /** Primary reading position. */
  private int position = 0;
  /** Width of the line. */
  private int lineWidth = 0;
  /** The starting line. */
  private int startingLine = 0;

  /** Keeps track of the current screen offset for scrolling text. */
  protected int scrollOffset = 0;
  /** The font used to draw the text. */
  private Font font = null;
  /** The text from the file. */
  private String text = null;

  /**
   * Constructs a TextCanvas.
   * @param text the text to write to the canvas.
   */
  public TextCanvas(final String text) {
    this.text = text;
    // text must be non-null; its length is kept for the layout bounds.
    this.textLength = text.length();
  }

  /**
   * Implements a text layout engine that displays a paragraph of text in a
   * given area.  The Line spacing is (font.getHeight() + 1).  Words are
   * separated by spaces.  The lines are broken as close to 'width' as possible.
   * In the event that a word is longer than the width, the word will be broken
   * up into chunks, and possibly bleed over 'width'
   * @param g - Graphics to draw the text with
   * @param startX - starting x coordinate (not used; lines start at x = 5)
   * @param startY - starting y coordinate
   * @param width - width, in pixels, that the text may be drawn in
   * @param font - font to be used when drawing the text
   * @return the y position after drawing the text
   */
  public final int drawText(final Graphics g, final int startX, final int startY,
                            final int width, final Font font) {

    // Stored because nextLine and findLineBreak read the font and width from fields.
    this.font = font;
    this.lineWidth = width;

    int y = startY;
    int lineSpacing = this.font.getHeight() + 1;

    // reset the line counter
    position = 0;
    // Each paint lays out from the start of the text; scrolling works by laying out and dropping
    // scrollOffset lines.
    startingLine = 0;

    // the line currently being laid out
    String stringLine = null;

    // set the font to the desired font
    g.setFont(this.font);

    //advance the line counter as necessary to implement scrolling
    for (int i = 0; i < scrollOffset; i++) {
      nextLine();
    }
    //If this is the last page, keep the text from scrolling off the bottom of
    // the screen.
    if (!hasMoreLines() && scrollOffset > 0) {
      scrollOffset--;
      return drawText(g, startX, startY, width, font);
    }

    //paint each line of text into the graphics object
    while (hasMoreLines()) {
      stringLine = nextLine();
      // Lines always start at x = 5; startX is not read.
      g.drawString(stringLine.trim(), 5, y, Graphics.TOP | Graphics.LEFT);
      y = y + lineSpacing;
    }

    return y;
  }

  /**
   * Does nothing here; subclasses paint their own content.
   * @param g the graphics to paint with.
   */
  public void paint(final Graphics g) {
  }

  /**
   * The game action of a key, or the key code of a key that has none, so that
   * number keys reach their own cases.
   * @param keyCode the key pressed.
   * @return the game action or the key code.
   */
  protected final int keyAction(final int keyCode) {
    final int action = getGameAction(keyCode);
    // getGameAction returns 0 for keys without a game action.
    return action == 0 ? keyCode : action;
  }

  /**
   * Tells whether more text is left to lay out.
   * @return true if there are more lines.
   */
  private boolean hasMoreLines() {
    // A single trailing character does not count as a line: with length 10 and position 9 no lines
    // remain.
    return position < textLength - 1;
  }

  /**
   * @return the next line of a set string, broken at a set position.
   */
  private String nextLine() {
    // The line grows one word at a time while its width still fits lineWidth.
    int lineBreak = findLineBreak(position);
    int wordBreak = -1;
    String currentString = text.substring(position, lineBreak);
    int currentWidth = font.stringWidth(currentString);
    while (lineBreak < textLength 
        && currentWidth <= lineWidth) {
      // The last space or newline seen becomes the break point; a newline ends the line at once.
      if (text.charAt(lineBreak) == ' ') {
        wordBreak = lineBreak;
      } else if (text.charAt(lineBreak) == '\n') {
        wordBreak = lineBreak;
        break; //ends the line with the next character being the new line
               // character
      }
      lineBreak += 1;
      if (lineBreak < textLength) {
        lineBreak = findLineBreak(lineBreak);
        currentString = text.substring(position, lineBreak);
        currentWidth = font.stringWidth(currentString);
      }
    }
    // The whole rest fits, a break sits at the start, no break was found so the line is cut
    // mid-word, or the line ends at the last break.
    if (lineBreak == textLength && currentWidth <= lineWidth) {
      position = lineBreak;
    } else if (wordBreak == position) {
      //the break sits at the current position; step past it
      position += 1;
    } else if (wordBreak < position) {
      position = lineBreak;
    } else {
      position =  wordBreak;
    }
    int endLine = position;

    //Bail out and return null if we have already reached the end of
    // the string or if the end of line has become greater than the length of
    // the text
    if (startingLine >= textLength || endLine > textLength) {
      // Returns null once the layout has passed the end of the text.
      return null;
    }

    //Grab the substring from the text starting at the start of the starting
    // line and continuing up to the end of the line
    String output = text.substring(startingLine, endLine);
    startingLine = endLine;

    //While in the string boundaries, skip the whitespace character that
    // ended the line
    if (textLength - 1 > startingLine) {
      if (text.charAt(startingLine) == '\n'
          || text.charAt(startingLine) == ' ') {
        position += 1;
        startingLine += 1;
      }
    }
    return output;
  }

  /**
   * Finds the position of the next space or new line.
   * @param start the starting position.
   * @return the position of the next break, or the text length if none.
   */
  private int findLineBreak(final int start) {

    int nextSpace = text.indexOf(' ', start);
    int nextCR = text.indexOf('\n', start);

    //if didn't find a space, that must be the last word of the String, so
    // just return its size

    if (nextSpace == -1) {
      // A missing break counts as the text length, so the nearer of the two breaks is still
      // chosen.
      nextSpace = textLength;
    }
    if (nextCR == -1) {
      nextCR = textLength;
    }

    if (nextSpace < nextCR) {
      return nextSpace;
    } else {
      return nextCR;
    }
  }
}
