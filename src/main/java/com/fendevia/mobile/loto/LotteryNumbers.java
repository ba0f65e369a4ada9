/*
 * Runs the app: startApp creates the commands and shows a list of three games, and commandAction
 * handles every command from the list, the game canvas and the about screen. The game canvas is
 * built once, on the first command, and then reused, so its numbers and chosen game persist
 * between visits. The list and the about screen are rebuilt each time they are shown. List entries
 * 0 to 2 are passed straight to GameCanvas.selectGame, so their order must match that class's game
 * arrays.
 */
package com.fendevia.mobile.loto;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public class LotteryNumbers extends MIDlet implements CommandListener {
    private Display display;
    private Command exitCommand;
    private Command aboutCommand;
    private Command newNumbersCommand;
    private Command mainMenuCommand;

    private GameCanvas gameCanvas = null;

    protected void startApp() {
        display = Display.getDisplay(this);

        // Priority values order the commands in the device menu, lower values first.
        newNumbersCommand = new Command("New Numbers", Command.SCREEN, 1);
        mainMenuCommand = new Command("Main Menu", Command.SCREEN, 2);
        aboutCommand = new Command("About", Command.SCREEN, 3);
        exitCommand = new Command("Exit", Command.EXIT, 4);
        // A game canvas made before a pause holds the old commands
        gameCanvas = null;

        // Display the main menu
        showMainMenu();
}

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void commandAction(Command command, Displayable displayable) {
        // Construct the game canvas when needed
        if (gameCanvas == null) {
            // Built on first use and kept from then on; it carries only Exit, New Numbers and Main
            // Menu, while About appears on the list alone.
            gameCanvas = new GameCanvas();
            gameCanvas.addCommand(exitCommand);
            gameCanvas.addCommand(newNumbersCommand);
            gameCanvas.addCommand(mainMenuCommand);
            gameCanvas.setCommandListener(this);
        }

        if (command == exitCommand) {
            destroyApp(true);
            notifyDestroyed();
            return;
        }
        if (command == aboutCommand) {
            AboutCanvas canvas = new AboutCanvas(this);
            canvas.addCommand(exitCommand);
            canvas.addCommand(mainMenuCommand);
            canvas.setCommandListener(this);
            display.setCurrent(canvas);
            return;
        }
        if (command == newNumbersCommand) {
        	gameCanvas.generateNumbers();
            gameCanvas.repaint();
            return;
        }
        // Any other command here is the implicit list's select command, so the current screen is
        // taken to be the main menu List, and its selected index picks the game.
        if (command != mainMenuCommand) {
            // Check if user selected a game
            List mainMenu = (List) display.getCurrent();
            if (mainMenu.getSelectedIndex()==0)
            {
            	gameCanvas.selectGame(0);
                display.setCurrent(gameCanvas);
                return;        	
            }
            if (mainMenu.getSelectedIndex()==1)
            {
            	gameCanvas.selectGame(1);
                display.setCurrent(gameCanvas);
                return;        	
            }
            if (mainMenu.getSelectedIndex()==2)
            {
            	gameCanvas.selectGame(2);
                display.setCurrent(gameCanvas);
                return;        	
            }
    	}
        // Main Menu, and any selected index outside 0 to 2, lead back to a newly built list.
        showMainMenu();
    }

    final void showMainMenu() {
        // IMPLICIT makes choosing an entry send the list's select command to commandAction.
        List mainMenu = new List("Main Menu", Choice.IMPLICIT);
        mainMenu.append("Super Loto", null);
        mainMenu.append("Mega Millions", null);
        mainMenu.append("Fantasy 5", null);
        mainMenu.addCommand(exitCommand);
        mainMenu.addCommand(aboutCommand);
        mainMenu.setCommandListener(this);
        mainMenu.setTitle("California Lottery");

        display.setCurrent(mainMenu);
    }
}
