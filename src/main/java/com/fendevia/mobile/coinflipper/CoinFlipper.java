package com.fendevia.mobile.coinflipper;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Coin Flipper is a coin flipping simulator for Java enabled mobile devices.
 * 
 */
public class CoinFlipper extends MIDlet implements CommandListener
{
	// This applications display screen.
	private Display display;

	// The command objects used on the display screen or canvas.
	private Command exitCommand;
	private Command aboutCommand;
	private Command newNumbersCommand;
	private Command usDollarsCommand;
	private Command euroCommand;
	private Command poundsCommand;
	
	// The canvas used for flipping coins and displaying the results.
	private CoinFlipCanvas flipCanvas = null;

	/**
	 * Create and initialize the screen and the command objects.
	 * 
	 */
	protected void startApp()
	{
		// On resume, keep the canvas with its coin set and draw count.
		if (flipCanvas != null)
		{
			return;
		}

		// Get the display.
		display = Display.getDisplay( this );

		// Create the commands.
		newNumbersCommand = new Command( "New Numbers", Command.SCREEN, 1 );
		// Lower priority numbers are the more important commands, so New Numbers ranks first and
		// Exit last.
		usDollarsCommand = new Command( "US Dollars", Command.SCREEN, 2 );
		euroCommand = new Command( "Euros", Command.SCREEN, 3 );
		poundsCommand = new Command( "British Pounds", Command.SCREEN, 4 );
		aboutCommand = new Command( "About", Command.SCREEN, 5 );
		exitCommand = new Command( "Exit", Command.EXIT, 6 );

		// Create the canvas for flipping coins, and assign its command listener
		// and commands.
		flipCanvas = new CoinFlipCanvas();
		// commandAction matches commands by reference, so every screen must carry these same
		// instances.
		flipCanvas.addCommand(exitCommand);
		flipCanvas.addCommand(newNumbersCommand);
		flipCanvas.addCommand(usDollarsCommand);
		flipCanvas.addCommand(euroCommand);
		flipCanvas.addCommand(poundsCommand);
		flipCanvas.addCommand(aboutCommand);
		flipCanvas.setCommandListener(this);

		// Set the canvas to be the current display.
		display.setCurrent(flipCanvas);
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
	}

	/**
	 * Act on all command actions.
	 * 
	 */
	public void commandAction(Command c, Displayable d)
	{
		// The exit command.
		if (c == exitCommand)
		{
			// destroyApp runs its cleanup first. notifyDestroyed then ends the MIDlet, since
			// destroyApp alone does not.
			destroyApp(true);

			// Let the platform know we are destroyed.
			notifyDestroyed();
			
			return;
		}

		// The about command.
		if (c == aboutCommand)
		{
			// Create the about canvas, and assign its command listener and 
			// commands.
			AboutCanvas aboutCanvas = new AboutCanvas(this);
			// The about screen has only Exit and US Dollars. US Dollars is the way back: it
			// reloads the US coins, resets the count and shows the flip canvas again.
			aboutCanvas.addCommand(exitCommand);
			aboutCanvas.addCommand(usDollarsCommand);
			aboutCanvas.setCommandListener(this);
			
			// Display the about canvas.
			display.setCurrent(aboutCanvas);
		}
		
		else if (c == newNumbersCommand)
		{
			// A repaint alone is a new flip, because paint picks a new side each time.
			flipCanvas.repaint();
			return;
		}
  	    
	   else if (c == euroCommand)
		{
   	   // Only the flip canvas carries this command, so it is already current. Loading the new set
   	   // resets the draw count to 1.
   	   flipCanvas.loadCoinImages(CoinFlipCanvas.EUROS);
   	   flipCanvas.repaint();
   	   
   	   return;
		}
		
		else if (c == poundsCommand)
		{
		   flipCanvas.loadCoinImages(CoinFlipCanvas.BRITISH_POUNDS);
		   flipCanvas.repaint();
		   
		   return;
		}
		
	   else if (c == usDollarsCommand)
		{
		   flipCanvas.loadCoinImages(CoinFlipCanvas.US_DOLLARS);
		   display.setCurrent(flipCanvas);
		   flipCanvas.repaint();
		   
		   return;
		}
	}
}
