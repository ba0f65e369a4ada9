package com.fendevia.mobile.bible;

/**
 * Holds the books of the bible and their chapter count.
 */
final class Book {

  /** The chapter count.*/
  private int chapterCount;
  /** The name of the book.*/
  private String name;

  /**
   * Book class constructor.
   * @param mobiblia the mobiblia object.
   * @param name the name of the book.
   * @param count the number of chapters.
   */
  public Book(final MoBiblia mobiblia,
              final String name, final int count) {
    // Values are stored as given, with no check for a null name or a zero or negative chapter
    // count.
    this.name = name;
    this.chapterCount = count;
  }

  /**
   * Returns the name.
   * @return String name
   */
  public final String getName() {
    return name;
  }

  /**
   * Returns the number of chapters in the book.
   * @return int chapterCount
   */
  public final int getChapterCount() {
    return chapterCount;
  }
}
