package com.fendevia.mobile;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
    final Thread emulator = new Thread(() -> Headless.main(
        new String[] {"--appclassloader", "system", type.getName()}));
    emulator.setDaemon(true);
    emulator.start();
    for (int i = 0; i < 400; i++) {
      final MIDlet midlet = MIDletBridge.getCurrentMIDlet();
      if (type.isInstance(midlet) && screen(midlet) != null) {
        return midlet;
      }
      Thread.sleep(50);
    }
    throw new AssertionError(type.getName() + " did not start");
  }

  /** The screen on show once the MIDlet's pending display changes are done. */
  public static Displayable screen(final MIDlet midlet) throws InterruptedException {
    final CountDownLatch done = new CountDownLatch(1);
    Display.getDisplay(midlet).callSerially(done::countDown);
    assertTrue("display events stalled", done.await(10, TimeUnit.SECONDS));
    return Display.getDisplay(midlet).getCurrent();
  }

  /** Fires the command with that label on the screen now showing; returns the next screen. */
  public static Displayable press(final MIDlet midlet, final String label) throws Exception {
    final Displayable screen = screen(midlet);
    final Method commands = Displayable.class.getDeclaredMethod("getCommands");
    commands.setAccessible(true);
    for (final Object command : (Vector<?>) commands.invoke(screen)) {
      if (((Command) command).getLabel().equals(label)) {
        ((CommandListener) midlet).commandAction((Command) command, screen);
        return screen(midlet);
      }
    }
    throw new AssertionError("no " + label + " on " + screen);
  }

  /** Picks an entry of the implicit list now showing; returns the next screen. */
  public static Displayable pick(final MIDlet midlet, final int index) throws Exception {
    final javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) screen(midlet);
    list.setSelectedIndex(index, true);
    ((CommandListener) midlet).commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
    return screen(midlet);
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

  /** A graphics that keeps what a canvas paints on it: its strings and images, in order. */
  public static final class Drawing extends Graphics {
    public final List<String> texts = new ArrayList<>();
    public final List<Image> images = new ArrayList<>();

    public void drawString(final String text, final int x, final int y, final int anchor) {
      texts.add(text);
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
