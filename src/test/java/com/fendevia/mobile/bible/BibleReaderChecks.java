/*
 * Checks the jobs shared by the two Bible reader MIDlets through the Phone helper. A subclass
 * starts its MIDlet into the static app before any test and supplies its words, book names and
 * random-verse range; words() is read by position and REFERENCES by book number. Each test first
 * walks back to the main menu, so tests can run in any order on the one MIDlet.
 */
package com.fendevia.mobile.bible;

import static com.fendevia.mobile.Phone.drawn;
import static com.fendevia.mobile.Phone.entries;
import static com.fendevia.mobile.Phone.key;
import static com.fendevia.mobile.Phone.labels;
import static com.fendevia.mobile.Phone.pick;
import static com.fendevia.mobile.Phone.press;
import static com.fendevia.mobile.Phone.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.Test;

/** The jobs both Bible readers share, worked through the MIDlet on the phone. */
abstract class BibleReaderChecks {
  /** How each book's shipped chapter lines begin. */
  private static final String[] REFERENCES = {
      "Gen", "Exod", "Lev", "Num", "Deut", "Josh", "Judg", "Ruth", "1Sam", "2Sam"};

  static MIDlet app;

  /** Books, Random Verse, Main Menu, About, Exit, the word for chapter, the about screen's first line. */
  abstract String[] words();

  abstract String bookName(int book);

  /** How many books a random verse draws from. */
  abstract int randomBooks();

  /**
   * Presses Books if the screen offers it, then Main menu if the next screen offers it; either
   * press is skipped when its command is absent.
   */
  @Before
  public void backToMainMenu() throws Exception {
    if (labels(screen(app)).contains(words()[0])) {
      press(app, words()[0]);
    }
    if (labels(screen(app)).contains(words()[2])) {
      press(app, words()[2]);
    }
  }

  private List<String> mainMenu() {
    return Arrays.asList(words()[0], words()[1]);
  }

  /**
   * For book 7, chapter 3 it expects the title and then exactly "Ruth 3:1", "Ruth 3:2" and "Ruth
   * 3:3".
   */
  private void assertChapter(final int book, final int chapter) throws Exception {
    final String verse = REFERENCES[book] + " " + chapter + ":";
    assertEquals(Arrays.asList(bookName(book) + " - " + words()[5] + " " + chapter,
        verse + 1, verse + 2, verse + 3), drawn(app).texts);
  }

  @Test
  public void mainMenuOffersBooksAndRandomVerseWithExitAndAbout() throws Exception {
    assertEquals(mainMenu(), entries(screen(app)));
    assertEquals(new HashSet<>(Arrays.asList(words()[4], words()[3])),
        new HashSet<>(labels(screen(app))));
  }

  @Test
  public void aChapterShowsItsLinesAndKeysTurnAndScrollWithinTheBook() throws Exception {
    // Main menu entry 0 opens the books; entry 7 is Ruth.
    pick(app, 0);
    pick(app, 7);
    assertChapter(7, 1);
    // LEFT at chapter 1, like RIGHT at chapter 4 below, leaves the chapter unchanged.
    key(app, Canvas.LEFT);
    assertChapter(7, 1);
    for (int chapter = 2; chapter <= 4; chapter++) {
      key(app, Canvas.RIGHT);
      assertChapter(7, chapter);
    }
    key(app, Canvas.RIGHT);
    assertChapter(7, 4);
    key(app, Canvas.LEFT);
    assertChapter(7, 3);
    key(app, Canvas.DOWN);
    assertEquals(Arrays.asList("Ruth 3:2", "Ruth 3:3"), drawn(app).texts.subList(1, 3));
    key(app, Canvas.UP);
    assertChapter(7, 3);
    for (int press = 0; press < 5; press++) {
      key(app, Canvas.DOWN);
    }
    final List<String> lastPage = drawn(app).texts;
    assertEquals(Arrays.asList("Ruth 3:3"), lastPage.subList(1, lastPage.size()));
    key(app, Canvas.UP);
    assertEquals(Arrays.asList("Ruth 3:2", "Ruth 3:3"), drawn(app).texts.subList(1, 3));
  }

  @Test
  public void aRandomVerseNamesItsChapterAndFireOrTheCommandDrawsAnother() throws Exception {
    Displayable verse = pick(app, 1);
    final Set<String> laterBooks = new HashSet<>();
    // The list has a fixed size, so set() fills it with the names a random verse may use.
    final List<String> names = Arrays.asList(new String[randomBooks()]);
    for (int book = 0; book < randomBooks(); book++) {
      names.set(book, bookName(book));
    }
    for (int draw = 0; draw < 60; draw++) {
      final List<String> texts = drawn(app).texts;
      // Splitting "Ruth - Chapter 3" on " - Chapter " gives the book name and the chapter number.
      final String[] title = texts.get(0).split(" - " + words()[5] + " ");
      final int book = names.indexOf(title[0]);
      assertTrue(texts.toString(), book >= 0
          && texts.get(1).startsWith(REFERENCES[book] + " " + title[1] + ":"));
      if (draw > 0) {
        laterBooks.add(title[0]);
      }
      // Even draws press FIRE and odd draws use the Random Verse command; each must show a new
      // screen object.
      final Displayable next = draw % 2 == 0 ? key(app, Canvas.FIRE) : press(app, words()[1]);
      assertNotSame(verse, next);
      verse = next;
    }
    // The first verse is left out, so only redrawn verses must span two books.
    assertTrue("later verses all from " + laterBooks, laterBooks.size() > 1);
    assertEquals(mainMenu(), entries(press(app, words()[2])));
  }

  @Test
  public void aboutShowsTheAboutScreenAndGoesBack() throws Exception {
    press(app, words()[3]);
    assertEquals(words()[6], drawn(app).texts.get(0));
    assertEquals(mainMenu(), entries(press(app, words()[2])));
  }
}
