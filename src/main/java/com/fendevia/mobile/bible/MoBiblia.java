package com.fendevia.mobile.bible;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * Main MIDlet class.

 */
public class MoBiblia extends MIDlet implements CommandListener {
  /** J2me display object. */
  private Display display;

  /** The current selected book. */
  private int selectedBook;

  /** The current selected chapter. */
  private int selectedChapter;

  /** The Random. */
  private static Random random = new Random();

  /** The Command to exit the application. */
  private Command exitCommand;

  /** The Command to return to the main menu. */
  private Command mainMenuCommand;

  /** The Command to bring up the about screen. */
  private Command aboutCommand;

  /** The Command to go to the list of books of the bible. */
  private Command booksCommand;

  /** The Command to show a random verse. */
  private Command randomCommand;

  /** The list of books of the bible. */
  private Book[] books = {
      new Book(this, "Génesis", 50), new Book(this, "Exodo", 40),
      new Book(this, "Levitico", 27), new Book(this, "Números", 36),
      new Book(this, "Deuteronomio", 34), new Book(this, "Josúe", 24),
      new Book(this, "Jueces", 21), new Book(this, "Rut", 4),
      new Book(this, "1 Samuel", 31), new Book(this, "2 Samuel", 24),
      new Book(this, "1 de Reyes", 22), new Book(this, "2 de Reyes", 25),
      new Book(this, "1 de Crónicas", 29), new Book(this, "2 de Crónicas", 36),
      new Book(this, "Esdras", 10), new Book(this, "Nehemías", 13),
      new Book(this, "Ester", 10), new Book(this, "Job", 42),
      new Book(this, "Salmos", 150), new Book(this, "Proverbios", 31),
      new Book(this, "Eclesiastés", 12), new Book(this, "Cantares", 8),
      new Book(this, "Isaías", 66), new Book(this, "Jeremías ", 52),
      new Book(this, "Lamentaciones", 5), new Book(this, "Ezequiel", 48),
      new Book(this, "Daniel", 12), new Book(this, "Oseas", 14),
      new Book(this, "Joel", 3), new Book(this, "Amós", 9),
      new Book(this, "Abdías", 1), new Book(this, "Jonás", 4),
      new Book(this, "Miqueas", 7), new Book(this, "Nahum", 3),
      new Book(this, "Habacuc", 3), new Book(this, "Sofonías", 3),
      new Book(this, "Hageo", 2), new Book(this, "Zacarías", 14),
      new Book(this, "Malaquías", 4),

      new Book(this, "Mateo", 28), new Book(this, "Marcos", 16),
      new Book(this, "Lucas", 24), new Book(this, "Juan", 21),
      new Book(this, "Hechos", 28), new Book(this, "Romanos", 16),
      new Book(this, "1 Corintios", 16), new Book(this, "2 Corintios", 13),
      new Book(this, "Gálatas", 6), new Book(this, "Efesios", 6),
      new Book(this, "Filipenses", 4), new Book(this, "Colosenses", 4),
      new Book(this, "1 Tesalonicenses", 5), new Book(this, "2 Tesalonicenses", 3),
      new Book(this, "1 Timoteo", 6), new Book(this, "2 Timoteo", 4),
      new Book(this, "Tito", 3), new Book(this, "Filemón", 1),
      new Book(this, "Hebreos", 13), new Book(this, "Santiago", 5),
      new Book(this, "1 Pedro", 5), new Book(this, "2 Pedro", 3),
      new Book(this, "1 Juan", 5), new Book(this, "2 Juan", 1),
      new Book(this, "3 Juan", 1), new Book(this, "Judas", 1),
      new Book(this, "Apocalipsis", 22)
  };

  /**
   * Creates the commands and shows the main menu.
   */
  protected void startApp() {
    display = Display.getDisplay(this);

    // Commands are built here and compared by identity in commandAction, so they must be set
    // before any screen uses them.
    exitCommand = new Command("Salida", Command.EXIT, 1);
    mainMenuCommand = new Command("Menú Principal", Command.SCREEN, 2);
    aboutCommand = new Command("Sobre nos", Command.SCREEN, 2);
    randomCommand = new Command("Verso Al Azar", Command.SCREEN, 4);
    booksCommand = new Command("Libros", Command.SCREEN, 5);

    showMainMenu();
  }

  /**
   * Does nothing on pause.
   */
  protected void pauseApp() {
  }

  /**
   * Does nothing on destroy.
   *
   * @param unconditional unconditional.
   */
  protected void destroyApp(final boolean unconditional) {
  }

  /**
   * Handle commands and objects.
   *
   * @param cmd The command.
   * @param display The Displayable object.
   */
  public void commandAction(final Command cmd, final Displayable display) {
    // The parameter named display hides the field, so the field is reached through this.display
    // below.
    if (cmd == exitCommand) {
      destroyApp(true);
      notifyDestroyed();

    } else if (cmd == aboutCommand) {
      final Displayable aboutCanvas =
          new AboutCanvas(this);
      aboutCanvas.addCommand(exitCommand);
      aboutCanvas.addCommand(mainMenuCommand);
      aboutCanvas.setCommandListener(this);
      this.display.setCurrent(aboutCanvas);
    } else if (cmd == booksCommand) {
      showBookList();
    } else if (cmd == mainMenuCommand) {
      showMainMenu();
    } else if (cmd == randomCommand) {
      showRandomVerse(selectedBook);
    } else {
      final List list = (List) this.display.getCurrent();
      // The main menu is recognized by its item texts and selected index; book list items begin
      // with a number, so they never match.
      if ("Libros".equals(list.getString(0)) && list.getSelectedIndex() == 0) {
        showBookList();
      } else if ("Verso Al Azar".equals(list.getString(1))
          && list.getSelectedIndex() == 1) {
        // Storing -1 makes the Random Verse command on the verse screen keep choosing from any
        // book.
        selectedBook = -1;
        showRandomVerse(selectedBook);
      } else {
        // The list index matches the books array index.
        selectedBook = list.getSelectedIndex();
        selectedChapter = 0;
        showChapter(selectedBook, selectedChapter);
      }
    }
  }

  /**
   * Show the main menu of the MIDlet.
   */
  private void showMainMenu() {
    final List menu = new List("Main Menu", List.IMPLICIT);

    menu.append("Libros", null);
    menu.append("Verso Al Azar", null);

    menu.addCommand(exitCommand);
    menu.addCommand(aboutCommand);
    menu.setCommandListener(this);

    menu.setTitle("MoBible");
    // Returning to the main menu resets the selection to the first book and chapter.
    selectedBook = 0;
    selectedChapter = 0;

    this.display.setCurrent(menu);
  }

  /**
   * Shows the list of books of the bible.
   */
  private void showBookList() {
    final List bookList = new List("Los Libros de la Biblia", List.IMPLICIT);

    for (int i = 0; i < books.length; i++) {
      bookList.append((i + 1) + ". " + books[i].getName(), null);
    }

    bookList.addCommand(exitCommand);
    bookList.addCommand(mainMenuCommand);
    bookList.setCommandListener(this);
    this.display.setCurrent(bookList);
  }

  /**
   * Shows a chapter, given the book and chapter number
   * @param book - which book contains the desired chapter
   * @param chapter - which chapter number
   */
  public final void showChapter(final int book, final int chapter) {
    // chapter is zero-based; the title shows it plus one.
    final String title = books[book].getName() + " - Capítulo " + (chapter + 1);
    final Displayable chapterCanvas =
        new ChapterCanvas(this, title, loadChapterText(book, chapter), this);
    chapterCanvas.addCommand(exitCommand);
    chapterCanvas.addCommand(booksCommand);
    chapterCanvas.setCommandListener(this);
    display.setCurrent(chapterCanvas);
  }

  /**
   * Loads the text of a chapter, given the book and chapter number
   * @param book - which book contains the desired chapter
   * @param chapter - which chapter number
   * @return chapter text
   */
  private String loadChapterText(final int book, final int chapter) {
    // Stays empty when reading fails, so the caller still gets a non-null string.
    String text = "";

    // Names use one-based numbers padded to two digits: book 18, chapter 149 loads
    // "/book19_150.txt".
    String bookNumberString = Integer.toString(book + 1);
    if (book < 9) {
      bookNumberString = "0" + bookNumberString;
    }

    String chapterNumberString = Integer.toString(chapter + 1);
    if (chapter < 9) {
      chapterNumberString = "0" + chapterNumberString;
    }

    InputStream is = null;

    try {
      //Get the InputStream to read from.
      is = this.getClass().getResourceAsStream("/book"
          + bookNumberString + "_" + chapterNumberString + ".txt");
      // A missing resource yields a fixed message rather than chapter text, so the canvas always
      // has a string to lay out.
      if (is == null) {
        return "Buy the full version at: \t"
        + "http://www.examplestudio.example/mobible";
      }
      final StringBuffer input = new StringBuffer();
      final byte[] smallBuffer = new byte[2000];

      int bytesRead;
      while ((bytesRead = is.read(smallBuffer)) != -1) {
        // Each chunk is decoded with the platform default encoding.
        input.append(new String(smallBuffer, 0, bytesRead));
      }
      text = input.toString();
    } catch (Exception e) {
      // Handle exceptions
      showMainMenu();
    } finally {
      // The finally block closes the stream on every path, the early return included.
      try {
        if (is != null) {
          is.close();
        }
      } catch (IOException ex) {
      }
    }
    return text;
  }

  /**
   * Given a book number, picks a random verse.
   * @param book - book number, or -1 to select any book
   * @return verse
   */
  private String showRandomVerse(final int book) {
    int b = book;

    if (b == -1) {
      // With -1 the book is drawn from indices 0..8 only, the first nine entries of books.
      b = 0 + (Math.abs(random.nextInt()) % (9));
    }
    final int chapterNumber =
        1 + (Math.abs(random.nextInt()) % (books[b].getChapterCount()));

    final String thisChapter = loadChapterText(b, chapterNumber - 1).trim();

    int oldIndex = 0;

    int verseCount = 0;

    final String[] verses = new String[999];
    // The search starts one past oldIndex because oldIndex sits on the previous newline; trim
    // drops it from each verse.
    int newIndex = thisChapter.indexOf("\n", oldIndex + 1);
    while (newIndex > -1) {
      verses[verseCount++] =
          thisChapter.substring(oldIndex, newIndex).trim();
      oldIndex = newIndex;
      newIndex = thisChapter.indexOf("\n", oldIndex + 1);
    }
    // The text after the last newline is the final verse; this keeps verseCount at least 1 for the
    // modulo below.
    verses[verseCount++] = thisChapter.substring(oldIndex).trim();

    final String verseText = verses[Math.abs(random.nextInt()) % verseCount]
        .trim();

    final String title = books[b].getName() + " - Capítulo " + chapterNumber;
    final Displayable verseCanvas =
        new VerseCanvas(this, title, verseText, this);
    verseCanvas.addCommand(exitCommand);
    verseCanvas.addCommand(mainMenuCommand);
    verseCanvas.addCommand(randomCommand);
    verseCanvas.setCommandListener(this);
    display.setCurrent(verseCanvas);
    // The return value is always an empty string.
    return "";
  }

  /**
   * Get the currently selected chapter.
   * @param mobiblia the mobiblia object.
   * @return chapter
   */
  static int getChapter(final MoBiblia mobiblia) {
    // Static accessors let the canvases read and change the selection.
    return mobiblia.selectedChapter;
  }

  /**
   * Get the currently selected book.
   * @param mobiblia the mobiblia object.
   * @return book
   */
  static int getBook(final MoBiblia mobiblia) {
    return mobiblia.selectedBook;
  }

  /**
   * Set the currently selected chapter in the biblia object.
   * @param mobiblia the mobiblia object.
   * @param chapter - chapter
   */
  static void setChapter(final MoBiblia mobiblia, final int chapter) {
    mobiblia.selectedChapter = chapter;
  }

  /**
   * Get a list of all the books of the bible.
   * @param mobiblia the mobiblia object.
   * @return list of books and their number of chapters of the bible.
   */
  static Book[] getBooks(final MoBiblia mobiblia) {
    return mobiblia.books;
  }

  /**
   * Get a random verse of the bible.
   * @param mobiblia the mobiblia object.
   * @param book the book number, or -1 to select any book.
   * @return a random verse from the bible.
   */
  static String showRandomVerseOf(
      final MoBiblia mobiblia, final int book) {
    return mobiblia.showRandomVerse(book);
  }
}
