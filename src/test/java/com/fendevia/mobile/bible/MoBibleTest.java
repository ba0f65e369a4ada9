/*
 * Runs the shared Bible reader checks on MoBible with its English words, reading book names from
 * the MIDlet and drawing random verses from its first ten books.
 */
package com.fendevia.mobile.bible;

import org.junit.BeforeClass;

import com.fendevia.mobile.Phone;

public class MoBibleTest extends BibleReaderChecks {

  @BeforeClass
  public static void startOnPhone() throws Exception {
    app = Phone.start(MoBible.class);
  }

  String[] words() {
    return new String[] {"Books", "Random Verse", "Main menu", "About", "Exit", "Chapter",
        "MoBible"};
  }

  String bookName(final int book) {
    return MoBible.getBooks((MoBible) app)[book].getName();
  }

  int randomBooks() {
    return 10;
  }
}
