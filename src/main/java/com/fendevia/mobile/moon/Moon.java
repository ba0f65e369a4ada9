/*
 * MIDlet entry point that creates the commands and the moon canvas on first start, and fills the
 * canvas with a MoonInfo computed for the current time. Every command from the canvases is routed
 * through commandAction. Refresh recomputes the data and returns to the top of the moon view.
 * About swaps in a freshly built AboutCanvas carrying the same command set, and Exit ends the
 * MIDlet.
 */
package com.fendevia.mobile.moon;

import java.util.Calendar;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class Moon
		extends MIDlet
		implements CommandListener {
	private Display display;
	/**
	 * Guards startApp, which the platform may call again after a pause, so the commands and canvas
	 * are created only once.
	 */
	private boolean started;

	private Command exitCommand;
	private Command scrollCommand;
	private Command aboutCommand;
	private Command refreshCommand;
	private Command okCommand;
	private Command cancelCommand;

	private MoonCanvas moonCanvas;

	public Moon() {
		super();
	}

	protected void startApp() {
		if (!started) {
			started = true;

			display = Display.getDisplay(this);

			// Create command objects
			refreshCommand = new Command("Refresh", Command.ITEM, 1);
			exitCommand = new Command("Exit", Command.EXIT, 2);
			scrollCommand = new Command("Scroll", Command.SCREEN, 3);
			aboutCommand = new Command("About", Command.ITEM, 4);
			okCommand = new Command("OK", Command.ITEM, 0);
			cancelCommand = new Command("Cancel", Command.EXIT, 1);

			moonCanvas = new MoonCanvas(this);
			moonCanvas.setTitle("Moon Phases");

			// This must follow the canvas creation, since updateMoon hands the new data to
			// moonCanvas and attaches its commands.
			updateMoon();

			display.setCurrent(moonCanvas);
		}
	}

	protected void pauseApp() {

	}

	protected void destroyApp(boolean flag) {

	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == exitCommand) {
			destroyApp(true);
			notifyDestroyed();
		} else if (command == refreshCommand) {
			updateMoon();
			moonCanvas.resetScroll(0);
			display.setCurrent(moonCanvas);
			moonCanvas.repaint();
		} else if (command == scrollCommand) {
			display.setCurrent(moonCanvas);
			moonCanvas.repaint();
		} else if (command == aboutCommand) {
			// A new AboutCanvas is built on each request, so the backdrop is rescaled each time.
			// Being a Canvas, it gets the main command set, so Refresh, Scroll or Exit lead away
			// from it.
			AboutCanvas aboutCanvas = new AboutCanvas(this);
			setupCommands(aboutCanvas);
			display.setCurrent(aboutCanvas);
		} else if (command == cancelCommand) {
			display.setCurrent(moonCanvas);
			moonCanvas.resetScroll(0);
			moonCanvas.repaint();
		}
	}

	private void setupCommands(Displayable item) {
		// Forms get OK and Cancel. Every other displayable, including both canvases, gets the four
		// main commands.
		if (item instanceof Form) {
			item.addCommand(okCommand);
			item.addCommand(cancelCommand);
		} else {
			item.addCommand(refreshCommand);
			item.addCommand(exitCommand);
			item.addCommand(scrollCommand);
			item.addCommand(aboutCommand);
		}
		item.setCommandListener(this);
	}

	private void updateMoon() {
		MoonInfo moon = new MoonInfo(Calendar.getInstance());
		moonCanvas.setInfo(moon);
		// This runs on every refresh. MIDP ignores adding a command that is already on a
		// displayable, so repeated calls do not duplicate menu entries.
		setupCommands(moonCanvas);
	}
}
