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
 * Main MoBible Midlet
 */
public class MoBible extends MIDlet implements CommandListener {
	private Display display = null;

	private Command exitCommand = null;
	private Command mainMenuCommand = null;
	private Command aboutCommand = null;
	private Command booksCommand = null;
	private Command randomCommand = null;

	private int bookIndex = 0;
	private int chapterIndex = 0;
	private static Random random = new Random();

	/**
	 * Array order gives the book index used for resource names and the book list; index 0 reads
	 * "book01".
	 */
	private BookInfo[] books = { new BookInfo(this, "Genesis", 50),
			new BookInfo(this, "Exodus", 40),
			new BookInfo(this, "Leviticus", 27),
			new BookInfo(this, "Numbers", 36),
			new BookInfo(this, "Deuteronomy", 34),
			new BookInfo(this, "Joshua", 24), new BookInfo(this, "Judges", 21),
			new BookInfo(this, "Ruth", 4), new BookInfo(this, "1 Samuel", 31),
			new BookInfo(this, "2 Samuel", 24) };

	/**
	 * Main constructor for the Bible MIDlet
	 */
	public MoBible() {
		super();
	}

	protected void startApp() {
		// The commands are created here, and commandAction matches them by identity, so they must
		// exist before any screen is shown.
		display = Display.getDisplay(this);

		// init the commands
		exitCommand = new Command("Exit", Command.EXIT, 1);
		mainMenuCommand = new Command("Main menu", Command.SCREEN, 2);
		aboutCommand = new Command("About", Command.SCREEN, 2);
		randomCommand = new Command("Random Verse", Command.SCREEN, 4);
		booksCommand = new Command("Books", Command.SCREEN, 5);

		// display the main menu of the Bible
		showMainMenu();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	/**
	 * Screen events listener
	 */
	public void commandAction(Command c, Displayable d) {
		// exit the application
		if (c == exitCommand) {
			destroyApp(true);
			notifyDestroyed();
		}

		// about screen
		else if (c == aboutCommand) {
			AboutScreen about = new AboutScreen(this);
			about.addCommand(exitCommand);
			about.addCommand(mainMenuCommand);
			about.setCommandListener(this);
			display.setCurrent(about);
		}

		// books selection menu
		else if (c == booksCommand) {
			showBookList();
		}

		// main menu
		else if (c == mainMenuCommand) {
			showMainMenu();
		}

		// shortcut to a new random verse
		else if (c == randomCommand) {
			showRandomVerse(bookIndex);
		}

		// selection from the main menu or the book list
		else {
			// Any other command is taken as a selection on the main menu or book list, so the
			// current screen is cast to List.
			List m = (List) display.getCurrent();

			String command = m.getString(0);

			// The main menu is told apart by its item texts; book list items start with a number,
			// as in "1. Genesis", so they never match.
			if (("Books".equals(command)) && (m.getSelectedIndex() == 0)) {
				showBookList();
			} else {
				command = m.getString(1);

				if (("Random Verse".equals(command))
						&& (m.getSelectedIndex() == 1)) {
					// Keeping -1 in bookIndex makes the Random Verse command on the verse screen
					// pick from any book again.
					bookIndex = -1;
					showRandomVerse(bookIndex);
				} else {
					// The book list index equals the books array index.
					bookIndex = m.getSelectedIndex();
					chapterIndex = 0;
					showChapter(bookIndex, chapterIndex);
				}
			}
		}
	}

	/**
	 * Shows the main menu of MoBible
	 */
	private void showMainMenu() {
		List menu = new List("Main Menu", List.IMPLICIT);

		menu.append("Books", null);
		menu.append("Random Verse", null);
		menu.addCommand(exitCommand);
		menu.addCommand(aboutCommand);
		menu.setCommandListener(this);

		menu.setTitle("MoBible");
		bookIndex = 0;
		chapterIndex = 0;

		display.setCurrent(menu);
	}

	/**
	 * Shows a list of books in the Bible
	 */
	private void showBookList() {
		List menu = new List("Books of the Bible", List.IMPLICIT);

		for (int i = 0; i < books.length; i++) {
			menu.append((i + 1) + ". " + books[i].getName(), null);
		}

		menu.addCommand(exitCommand);
		menu.addCommand(mainMenuCommand);
		menu.setCommandListener(this);

		display.setCurrent(menu);
	}

	/**
	 * Shows the content of a chapter in a book
	 */
	public final void showChapter(int bookIndex, int chapterIndex) {
		// chapterIndex is zero-based; the title shows it plus one.
		String title = books[bookIndex].getName() + " - Chapter "
				+ (chapterIndex + 1);

		ChapterScreen chapter = new ChapterScreen(this, title,
				loadChapterText(bookIndex, chapterIndex), this);
		chapter.addCommand(exitCommand);
		chapter.addCommand(booksCommand);
		chapter.setCommandListener(this);

		display.setCurrent(chapter);
	}

	private String loadChapterText(int bookIndex, int chapterIndex) {
		String toRet = null;

		// loads the text file corresponding to the chapter index
		String bookId = String.valueOf(bookIndex + 1);
		if (bookIndex < 9)
			bookId = "0" + bookId;

		String chapId = String.valueOf(chapterIndex + 1);
		if (chapterIndex < 9)
			chapId = "0" + chapId;

		InputStream is = null;
		try {
			is = getClass().getResourceAsStream(
					"/book" + bookId + "_" + chapId + ".txt");

			if (is != null) {
				StringBuffer s = new StringBuffer();
				byte[] buf = new byte[2000];

				int read;
				while ((read = is.read(buf)) != -1) {
					// Each chunk is decoded with the platform default encoding.
					s.append(new String(buf, 0, read));
				}

				is.close();

				toRet = s.toString();
			} else {
				// With no resource the book list is shown and null is returned.
				showBookList();
			}
		} catch (Exception e) {
			// close the stream if it's open on an exception
			try {
				if (is != null)
					is.close();
			} catch (IOException ioe) {
			}

			showMainMenu();
		}

		return toRet;
	}

	/**
	 * Picks a random chapter of a book and shows a random verse from it
	 */
	private String showRandomVerse(int bookIndex) {
		// 1. if bookIndex is -1 get a completely random book
		if (bookIndex == -1) {
			// Picks a book index in 0..books.length-1.
			bookIndex = Math.abs(random.nextInt()) % books.length;
		}

		// 2. chose a random chapter from the book
		int chapterNumber = 1
				+ (Math.abs(random.nextInt()) % books[bookIndex]
						.getChapterCount());

		// 3. load one of the chapters in the book
		String chapterText = loadChapterText(bookIndex, chapterNumber - 1)
				.trim();
		int startIndex = 0;
		int endIndex = -1;
		int verseIndex = 0;
		String[] verses = new String[999];
		do {
			// The search starts one past startIndex because startIndex sits on the previous
			// newline; trim removes that newline from each verse.
			endIndex = chapterText.indexOf("\n", startIndex + 1);
			if (endIndex > -1) {
				verses[verseIndex++] = chapterText.substring(startIndex,
						endIndex).trim();
				startIndex = endIndex;
			}
		} while (endIndex > -1);
		// The last line has no newline after it, so it is added after the loop; this keeps
		// verseIndex at least 1 for the modulo below.
		verses[verseIndex++] = chapterText.substring(startIndex).trim();

		// 4. get a random verse from the loaded chapter text
		String verse = verses[Math.abs(random.nextInt()) % verseIndex]
				.trim();

		// 5. display the verse
		String title = books[bookIndex].getName() + " - Chapter "
				+ chapterNumber;
		VerseScreen v = new VerseScreen(this, title, verse, this);
		v.addCommand(exitCommand);
		v.addCommand(mainMenuCommand);
		v.addCommand(randomCommand);
		v.setCommandListener(this);
		display.setCurrent(v);

		// The return value is always an empty string.
		return "";
	}

	/**
	 * Static accessors let ChapterScreen read and change the selection.
	 */
	static int getChapterIndex(MoBible bible) {
		return bible.chapterIndex;
	}

	static int getBookIndex(MoBible bible) {
		return bible.bookIndex;
	}

	static void setChapterIndex(MoBible bible, int chapterIndex) {
		bible.chapterIndex = chapterIndex;
	}

	static BookInfo[] getBooks(MoBible bible) {
		return bible.books;
	}

	static String callShowRandomVerse(MoBible bible, int bookIndex) {
		return bible.showRandomVerse(bookIndex);
	}
}
