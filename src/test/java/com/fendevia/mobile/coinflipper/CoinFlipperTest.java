/*
 * Checks the coin flipper MIDlet, whose canvas shows one coin picture and a draw count that grows
 * as it is painted. Pictures are matched to coin sets by the colour of their middle pixel, and the
 * count is read from the second text line. The three tests share one MIDlet, so each either picks
 * the coin set it needs or checks only relative counts.
 */
package com.fendevia.mobile.coinflipper;

import static com.fendevia.mobile.Phone.colour;
import static com.fendevia.mobile.Phone.drawn;
import static com.fendevia.mobile.Phone.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fendevia.mobile.Phone;

public class CoinFlipperTest {
  private static CoinFlipper app;

  @BeforeClass
  public static void startOnPhone() throws Exception {
    app = (CoinFlipper) Phone.start(CoinFlipper.class);
  }

  /** The colours of a coin set's heads and tails pictures. */
  private static Set<Integer> coins(final String set) throws Exception {
    final Set<Integer> coins = new HashSet<>();
    coins.add(colour(Image.createImage("/" + set + "_heads.gif")));
    coins.add(colour(Image.createImage("/" + set + "_tails.gif")));
    return coins;
  }

  /** Flips once by painting; returns the picture's colour and the draw count. */
  private static int[] flip() throws Exception {
    final Phone.Drawing g = drawn(app);
    assertEquals(1, g.images.size());
    assertEquals("COIN FLIPPER v 1.0", g.texts.get(0));
    // The count is parsed from the second line after its first six characters, so that line must
    // keep a six-character lead.
    return new int[] {colour(g.images.get(0)), Integer.parseInt(g.texts.get(1).substring(6))};
  }

  @Test
  public void aFlipShowsHeadsOrTailsAndFireOrNewNumbersFlipsAgain() throws Exception {
    press(app, "US Dollars");
    final Set<Integer> seen = new HashSet<>();
    int count = flip()[1];
    for (int i = 0; i < 40; i++) {
      final boolean fire = i % 2 == 0;
      assertTrue(fire ? Phone.key(app, Canvas.FIRE) instanceof CoinFlipCanvas
          : press(app, "New Numbers") instanceof CoinFlipCanvas);
      final int[] flip = flip();
      seen.add(flip[0]);
      assertTrue("the draw count goes on", flip[1] > count);
      count = flip[1];
    }
    // Across 40 flips the seen colours must equal both US faces exactly: each face turns up and
    // nothing else.
    assertEquals(coins("us"), seen);
  }

  @Test
  public void eachCoinSetLoadsItsOwnPairAndCountsFromOneAgain() throws Exception {
    final String[][] sets = {{"Euros", "eu"}, {"British Pounds", "uk"}, {"US Dollars", "us"}};
    for (final String[] set : sets) {
      int count = 0;
      for (int i = 0; i < 10; i++) {
        count = flip()[1];
      }
      press(app, set[0]);
      final int[] flip = flip();
      // Choosing a set restarts the count, so after ten flips the first count on the new set must
      // be lower.
      assertTrue(set[0] + " count " + flip[1] + " after " + count, flip[1] < count);
      assertTrue(set[0], coins(set[1]).contains(flip[0]));
    }
  }

  @Test
  public void aboutShowsTheAboutScreenAndUsDollarsComesBack() throws Exception {
    press(app, "Euros");
    assertTrue(press(app, "About") instanceof AboutCanvas);
    assertEquals("Coin Flipper", drawn(app).texts.get(0));
    assertTrue(press(app, "US Dollars") instanceof CoinFlipCanvas);
    assertTrue(coins("us").contains(flip()[0]));
  }
}
