/*
 * Runs the shared Bible reader checks on MoBiblia with its Spanish words and a nine-book random
 * range. It adds checks on where the shipped text ends: book index 9 still has verses, while index
 * 10 shows only a title and two trial lines, whether opened from the book list or drawn as a
 * random verse.
 */
package com.fendevia.mobile.bible;

import static com.fendevia.mobile.Phone.drawn;
import static com.fendevia.mobile.Phone.pick;
import static com.fendevia.mobile.Phone.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fendevia.mobile.Phone;

public class MoBibliaTest extends BibleReaderChecks {

  @BeforeClass
  public static void startOnPhone() throws Exception {
    app = Phone.start(MoBiblia.class);
  }

  String[] words() {
    return new String[] {"Libros", "Verso Al Azar", "Menú Principal", "Sobre nos", "Salida",
        "Capítulo", "MoBible en español"};
  }

  String bookName(final int book) {
    return MoBiblia.getBooks((MoBiblia) app)[book].getName();
  }

  int randomBooks() {
    return 9;
  }

  @Test
  public void theTenthBookShipsAndTheNextShowsTheTrialText() throws Exception {
    pick(app, 0);
    pick(app, 9);
    assertEquals("2Sam 1:1", drawn(app).texts.get(1));
    // Libros on the chapter screen must lead back to a list, since pick casts the screen it finds
    // to one.
    press(app, "Libros");
    pick(app, 10);
    assertEquals(Arrays.asList("1 de Reyes - Capítulo 1", "Buy the full version at:",
        "http://www.examplestudio.example/mobible"), drawn(app).texts);
  }

  @Test
  public void aRandomVerseFromAChapterThatDoesNotShipShowsTheTrialText() throws Exception {
    // Called directly with book 10, so the test needs no luck in the random draw; the chapter
    // number is left unchecked.
    MoBiblia.showRandomVerseOf((MoBiblia) app, 10);
    final List<String> texts = drawn(app).texts;
    assertTrue(texts.get(0), texts.get(0).startsWith("1 de Reyes - Capítulo "));
    assertEquals(Arrays.asList("Buy the full version at:",
        "http://www.examplestudio.example/mobible"), texts.subList(1, texts.size()));
  }
}
