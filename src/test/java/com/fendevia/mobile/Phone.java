package com.fendevia.mobile;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs a MIDlet in MicroEmulator's headless mode and works its screens as a user would. */
public final class Phone {

  private Phone() {
  }

  /** Starts the MIDlet on the emulator and returns it once its first screen is up. */
  public static MIDlet start(final Class<? extends MIDlet> type) throws Exception {
    // A daemon thread, so an emulator that is still running does not keep the test JVM alive.
    final Thread emulator = new Thread(() -> Headless.main(
        new String[] {"--appclassloader", "system", type.getName()}));
    emulator.setDaemon(true);
    emulator.start();
    // Polls for at most 400 x 50 ms, which is 20 seconds.
    for (int i = 0; i < 400; i++) {
      final MIDlet midlet = MIDletBridge.getCurrentMIDlet();
      // the MIDlet makes its own Display first: two threads making it at once get two
      if (type.isInstance(midlet) && MIDletBridge.getMIDletAccess(midlet).getDisplayAccess() != null
          && screen(midlet) != null) {
        return midlet;
      }
      Thread.sleep(50);
    }
    throw new AssertionError(type.getName() + " did not start");
  }

  /** The screen on show once the MIDlet's pending display changes and paints are done. */
  public static Displayable screen(final MIDlet midlet) throws InterruptedException {
    // callSerially runs after events already queued, so once it fires, earlier setCurrent calls
    // have been applied.
    final CountDownLatch done = new CountDownLatch(1);
    Display.getDisplay(midlet).callSerially(done::countDown);
    assertTrue("display events stalled", done.await(10, TimeUnit.SECONDS));
    final Displayable screen = Display.getDisplay(midlet).getCurrent();
    // Forces any pending paint to finish before the screen is returned.
    if (screen instanceof Canvas) {
      ((Canvas) screen).serviceRepaints();
    }
    return screen;
  }

  /** The commands on a screen. */
  public static List<Command> commands(final Displayable screen) throws Exception {
    // getCommands is not public, so it is read reflectively. It returns a Vector.
    final Method commands = Displayable.class.getDeclaredMethod("getCommands");
    commands.setAccessible(true);
    final List<Command> list = new ArrayList<>();
    for (final Object command : (Vector<?>) commands.invoke(screen)) {
      list.add((Command) command);
    }
    return list;
  }

  /** The labels of the commands on a screen. */
  public static List<String> labels(final Displayable screen) throws Exception {
    final List<String> labels = new ArrayList<>();
    for (final Command command : commands(screen)) {
      labels.add(command.getLabel());
    }
    return labels;
  }

  /** Fires the command with that label on the screen now showing; returns the next screen. */
  public static Displayable press(final MIDlet midlet, final String label) throws Exception {
    // The listener is called directly on the test thread. screen then waits for the display
    // changes it caused.
    final Displayable screen = screen(midlet);
    for (final Command command : commands(screen)) {
      if (command.getLabel().equals(label)) {
        ((CommandListener) midlet).commandAction(command, screen);
        return screen(midlet);
      }
    }
    throw new AssertionError("no " + label + " on " + screen);
  }

  /** Presses the key for a game action on the canvas now showing; returns the next screen. */
  public static Displayable key(final MIDlet midlet, final int gameAction) throws Exception {
    final Canvas canvas = (Canvas) screen(midlet);
    // keyPressed is protected. The code comes from getKeyCode, so the canvas's getGameAction maps
    // it back to gameAction.
    final Method keyPressed = Canvas.class.getDeclaredMethod("keyPressed", int.class);
    keyPressed.setAccessible(true);
    keyPressed.invoke(canvas, canvas.getKeyCode(gameAction));
    return screen(midlet);
  }

  /** Paints the canvas now showing and keeps what it drew. */
  public static Drawing drawn(final MIDlet midlet) throws Exception {
    // paint is protected. The reflective call dispatches to the canvas's own override.
    final Method paint = Canvas.class.getDeclaredMethod("paint", Graphics.class);
    paint.setAccessible(true);
    final Drawing drawing = new Drawing();
    paint.invoke(screen(midlet), drawing);
    return drawing;
  }

  /** Picks an entry of the implicit list now showing; returns the next screen. */
  public static Displayable pick(final MIDlet midlet, final int index) throws Exception {
    final javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) screen(midlet);
    // Selecting an entry and sending SELECT_COMMAND mirrors a user choosing an item from an
    // implicit list.
    list.setSelectedIndex(index, true);
    ((CommandListener) midlet).commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
    return screen(midlet);
  }

  /** The colour of an image's middle pixel. */
  public static int colour(final Image image) {
    final int[] pixel = new int[1];
    // getRGB gives the pixel as ARGB, with alpha in the top byte.
    image.getRGB(pixel, 0, 1, image.getWidth() / 2, image.getHeight() / 2, 1, 1);
    return pixel[0];
  }

  /** The entries of a list. */
  public static List<String> entries(final Displayable list) {
    final javax.microedition.lcdui.List choices = (javax.microedition.lcdui.List) list;
    final List<String> entries = new ArrayList<>();
    for (int i = 0; i < choices.size(); i++) {
      entries.add(choices.getString(i));
    }
    return entries;
  }

  /** A graphics that keeps what a canvas paints on it: its strings (and their y) and images. */
  public static final class Drawing extends Graphics {
    public final List<String> texts = new ArrayList<>();
    public final List<Integer> ys = new ArrayList<>();
    public final List<Image> images = new ArrayList<>();

    public void drawString(final String text, final int x, final int y, final int anchor) {
      texts.add(text);
      ys.add(y);
    }

    public void drawImage(final Image image, final int x, final int y, final int anchor) {
      images.add(image);
    }

    public void setColor(final int rgb) {
    }

    public void setColor(final int red, final int green, final int blue) {
    }

    public void setFont(final Font font) {
    }

    public void fillRect(final int x, final int y, final int width, final int height) {
    }

    public void fillArc(final int x, final int y, final int width, final int height,
        final int start, final int arc) {
    }

    public void drawArc(final int x, final int y, final int width, final int height,
        final int start, final int arc) {
    }
  }
}
