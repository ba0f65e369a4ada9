/*
 * Checks the moon phase MIDlet's canvas, its Refresh and About commands, its scrolling on a short
 * screen, and MoonInfo figures at fixed instants. at() builds a UTC calendar from an ISO-8601
 * instant, so those figures do not hang on the machine's time zone. The canvas draws a title, a
 * line that changes with time, then five fact lines.
 */
package com.fendevia.mobile.moon;

import static com.fendevia.mobile.Phone.colour;
import static com.fendevia.mobile.Phone.drawn;
import static com.fendevia.mobile.Phone.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fendevia.mobile.Phone;

public class MoonTest {
  private static Moon app;

  @BeforeClass
  public static void startOnPhone() throws Exception {
    app = (Moon) Phone.start(Moon.class);
  }

  private static MoonInfo at(final String utc) {
    final Calendar when = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    when.setTime(Date.from(Instant.parse(utc)));
    return new MoonInfo(when);
  }

  @Test
  public void theMoonNowShowsItsDatePictureAndFacts() throws Exception {
    final Phone.Drawing g = drawn(app);
    final int phase = new MoonInfo(Calendar.getInstance()).getPhase();
    // The picture is matched to the phase's resource by the colour of its middle pixel.
    assertEquals(colour(Image.createImage("/" + phase + ".jpg")), colour(g.images.get(0)));
    assertEquals("Moon Phase", g.texts.get(0));
    final String facts = String.join("|", g.texts.subList(2, g.texts.size()));
    assertTrue(facts, facts.matches("Age: [\\d.]+ days\\|Distance: [\\d.]+ earth radii"
        + "\\|Latitude: -?[\\d.]+\u00B0\\|Longitude: [\\d.]+\u00B0\\|Zodiac: [A-Z][a-z]+"));
  }

  @Test
  public void refreshComputesTheMoonAgain() throws Exception {
    final String before = drawn(app).texts.get(1);
    // Waits over a second before Refresh so the second text line has time to differ.
    Thread.sleep(1100);
    assertTrue(press(app, "Refresh") instanceof MoonCanvas);
    assertNotEquals(before, drawn(app).texts.get(1));
  }

  @Test
  public void aShortScreenScrollsDownAsItPaintsAndUpOrRefreshGoesBackToTheTop() throws Exception {
    final MoonCanvas canvas = new MoonCanvas(app);
    canvas.setInfo(new MoonInfo(Calendar.getInstance()));
    // The test needs a canvas shorter than 230 pixels; a 200-pixel canvas gives bottom -30.
    final int bottom = canvas.getHeight() - 230;
    assertTrue("the phone's screen is short", bottom < 0);
    final Phone.Drawing g = new Phone.Drawing();
    canvas.paint(g);
    canvas.paint(g);
    canvas.keyPressed(canvas.getKeyCode(Canvas.UP));
    canvas.paint(g);
    canvas.keyPressed(canvas.getKeyCode(Canvas.DOWN));
    canvas.paint(g);
    canvas.resetScroll(0);
    canvas.paint(g);
    // Paints are taken as drawing equal numbers of strings, so the first y of paint n is at index
    // n times lines; the first paint and those after UP and resetScroll start at 0, while the
    // repeat paint and the one after DOWN sit at bottom.
    final int lines = g.texts.size() / 5;
    for (int paint = 0; paint < 5; paint++) {
      assertEquals("paint " + paint, paint % 2 == 0 ? 0 : bottom, (int) g.ys.get(paint * lines));
    }
  }

  @Test
  public void aboutShowsTheAboutScreenAndScrollGoesBack() throws Exception {
    assertTrue(press(app, "About") instanceof AboutCanvas);
    assertEquals("Moon Phases", drawn(app).texts.get(0));
    assertTrue(press(app, "Scroll") instanceof MoonCanvas);
  }

  @Test
  public void knownMomentsGiveTheirPhaseAndAge() {
    final MoonInfo newMoon = at("2000-01-06T18:14:00Z");
    // Phase numbering is pinned here: age near 0 gives phase 1 and age near 14.4 gives phase 5,
    // each within 0.05 days.
    assertEquals(1, newMoon.getPhase());
    assertEquals(0, newMoon.getAge(), 0.05);
    final MoonInfo fullMoon = at("2024-01-25T17:54:00Z");
    assertEquals(5, fullMoon.getPhase());
    assertEquals(14.4, fullMoon.getAge(), 0.05);
    assertEquals(3, at("2024-01-18T03:53:00Z").getPhase());
  }
}
