/*
 * Checks the lottery numbers MIDlet: its three-game menu, each game's draw, New Numbers and FIRE,
 * the way back to the menu, and the About screen. All tests share one MIDlet, each starting from
 * the menu set by showMainMenu. A game's texts read as its name, five numbers and, where the game
 * has one, a bonus ball.
 */
package com.fendevia.mobile.loto;

import static com.fendevia.mobile.Phone.entries;
import static com.fendevia.mobile.Phone.pick;
import static com.fendevia.mobile.Phone.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.fendevia.mobile.Phone;

public class LotteryNumbersTest {
  private static LotteryNumbers app;

  @BeforeClass
  public static void startOnPhone() throws Exception {
    app = (LotteryNumbers) Phone.start(LotteryNumbers.class);
  }

  @Before
  public void backToMainMenu() throws Exception {
    // Calls the MIDlet directly, so no command needs to be on the screen a test left.
    app.showMainMenu();
  }

  private static List<String> drawn() throws Exception {
    return Phone.drawn(app).texts;
  }

  @Test
  public void mainMenuListsTheThreeGames() throws Exception {
    final Displayable menu = Phone.screen(app);
    assertEquals("California Lottery", menu.getTitle());
    assertEquals(Arrays.asList("Super Loto", "Mega Millions", "Fantasy 5"), entries(menu));
  }

  @Test
  public void eachGameDrawsFiveDistinctAscendingNumbersAndItsBonusBall() throws Exception {
    final String[] names = {"Super Loto", "Mega Millions", "Fantasy 5"};
    // Tops per game in menu order; a bonus top of 0 means no bonus ball, so Fantasy 5 draws six
    // texts rather than seven.
    final int[] tops = {47, 56, 39};
    final int[] bonusTops = {27, 46, 0};
    for (int game = 0; game < 3; game++) {
      final GameCanvas canvas = (GameCanvas) pick(app, game);
      for (int draw = 0; draw < 200; draw++) {
        final List<String> texts = drawn();
        assertEquals(names[game], texts.get(0));
        assertEquals(bonusTops[game] > 0 ? 7 : 6, texts.size());
        // Starting last at 0 makes the first number at least 1, and each later one must be
        // strictly greater, so the five are distinct and ascending.
        int last = 0;
        for (int i = 1; i <= 5; i++) {
          final int number = Integer.parseInt(texts.get(i));
          assertTrue(texts + " not ascending within 1-" + tops[game],
              number > last && number <= tops[game]);
          last = number;
        }
        if (bonusTops[game] > 0) {
          final int bonus = Integer.parseInt(texts.get(6));
          assertTrue(texts + " bonus", bonus >= 1 && bonus <= bonusTops[game]);
        }
        // Draws again straight on the canvas; the loop then paints the new draw, 200 times per
        // game.
        canvas.generateNumbers();
      }
      app.showMainMenu();
    }
  }

  @Test
  public void newNumbersCommandAndFireDrawAgain() throws Exception {
    final Displayable canvas = pick(app, 1);
    final List<String> first = drawn();
    // Both ways of drawing again must keep the same canvas on show yet change what it paints.
    assertEquals(canvas, press(app, "New Numbers"));
    final List<String> second = drawn();
    assertNotEquals(first, second);
    assertEquals(canvas, Phone.key(app, Canvas.FIRE));
    assertNotEquals(second, drawn());
  }

  @Test
  public void mainMenuGoesBackFromAGame() throws Exception {
    pick(app, 2);
    assertEquals("California Lottery", press(app, "Main Menu").getTitle());
  }

  @Test
  public void aGameAfterAPauseStillTakesItsCommands() throws Exception {
    pick(app, 0);
    // The lifecycle calls are made directly; the second pick needs startApp to leave the menu list
    // showing, since pick casts the screen to a list.
    app.pauseApp();
    app.startApp();
    pick(app, 0);
    assertEquals("California Lottery", press(app, "Main Menu").getTitle());
  }

  @Test
  public void aboutShowsTheAboutScreenAndGoesBack() throws Exception {
    assertTrue(press(app, "About") instanceof AboutCanvas);
    assertEquals("Lottery Numbers Generator", drawn().get(0));
    assertEquals("California Lottery", press(app, "Main Menu").getTitle());
  }
}
