/*
 * Draws one lottery draw for the chosen game: five distinct main numbers in ascending order on
 * white balls, three on the top row and two below, plus a red bonus ball when the game has one.
 * selectGame stores the game index and draws fresh numbers. generateNumbers refills the numbers
 * and bonusNumber fields that paint reads. The fire key or the 5 key draws again and repaints. The
 * game index picks one entry from each of the parallel arrays gameNames, maxNumbers, bonusMaxes
 * and images, so it must be 0, 1 or 2 before paint runs.
 */
package com.fendevia.mobile.loto;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameCanvas extends Canvas {
	/**
	 * Static, so every instance draws from one shared sequence.
	 */
	static private Random random = new Random(); 
	private String gameNames[] = { "Super Loto",
									"Mega Millions",
									"Fantasy 5"};
	private int[] numbers = new int[5];
	/**
	 * Upper bound of the main numbers for each game, indexed like gameNames; values are drawn from
	 * 1 up to that bound.
	 */
	private int[] maxNumbers = { 47, 56, 39 };
	// A zero entry means the game has no bonus number
	private int[] bonusMaxes = { 27, 46, 0 };
	private int bonusNumber = 0;
	private int ballSpacing = 0;
	/**
	 * Stays -1 until selectGame runs; paint indexes arrays with it, so a game must be selected
	 * before the canvas is shown.
	 */
	private int selectedIndex = -1;
	private Font font = null;
	private LotteryNumbers app = null;
	private Image[] images = new Image[3];
	
	public GameCanvas() {
        // Load the icon images
        try {
            // The three loads share one try, so a failed load leaves that image and every later
            // one null, and paint then shows the game name as text instead.
            images[0] = Image.createImage("/0.gif");
            images[1] = Image.createImage("/1.gif");
            images[2] = Image.createImage("/2.gif");
        } catch (IOException e) {
        }

        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		// Ball cell size is the smaller of width and height after a margin of one font height on
		// each side, split into three cells; for example, a 176x208 screen with a 20 pixel font
		// gives min(136, 168) / 3 = 45.
		ballSpacing = getWidth()-2*font.getHeight();
		if(ballSpacing>(getHeight()-2*font.getHeight()))
			ballSpacing = getHeight()-2*font.getHeight();
		ballSpacing /= 3;
	}
	
    public final void selectGame(int index) {
    	selectedIndex = index;
    	generateNumbers();
    }
    
    final void generateNumbers() {
    	if(selectedIndex==-1) {
    		app.showMainMenu();
    		return;
    	}

    	int i = 0;
    	numbers = new int[5];
    	bonusNumber = 0;
    	while(i<5) {
    		// Maps a random int into 1..max. Slots not yet filled still hold 0, so comparing
    		// against the first four slots rejects any value already drawn.
    		int x = 1+(Math.abs(random.nextInt()))%maxNumbers[selectedIndex];
    		if(x!=numbers[0] && x!=numbers[1] && x!=numbers[2] && x!=numbers[3]) {
    			numbers[i++] = x;
    		}
    	}
    	// A game with a zero bound keeps bonusNumber at 0, and paint then draws no bonus ball.
    	if(bonusMaxes[selectedIndex] > 0) {
    		bonusNumber = 1+Math.abs(random.nextInt())%bonusMaxes[selectedIndex];
    	}

    	// Sort the numbers
    	boolean sorted = false; 
    	int t = 0;
    	// Bubble sort: passes over adjacent pairs repeat until a pass makes no swap, which leaves
    	// the numbers in ascending order.
    	while (!sorted) {
    		sorted = true; 
    		for (int j=0; j<4; j++) {
    			if (numbers[j] > numbers[j+1]) {
    				t = numbers[j]; 
    				numbers[j] = numbers[j+1]; 
    				numbers[j+1] = t; 
    				sorted = false; 
    			} 
    		} 
    	} 
    }

    public final void paint(Graphics g) {
        // Erase the background and set the drawing color to black.
        g.setColor(202, 216, 254);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(font);
        g.setColor(0);

        // Draw the title of the game screen.
        if (images[selectedIndex]!=null)
        	g.drawImage(images[selectedIndex], getWidth() / 2, 5, Graphics.HCENTER | Graphics.TOP);
        else
        	g.drawString(gameNames[selectedIndex], getWidth() / 2, 15, Graphics.HCENTER | Graphics.TOP);
        
        // The font height serves as the left margin; each ball is ballSpacing-2 pixels wide, and
        // its number is centred in its cell.
        int d = font.getHeight();
        for(int i=0; i<3; i++) {
        	// Make background ball white
        	g.setColor(255, 255, 255);
        	g.fillArc(d+ballSpacing*i, 25+ballSpacing/2, ballSpacing-2, ballSpacing-2, 0, 360);
            
        	// Draw blue frame
            g.setColor(102, 153, 255);
            g.drawArc(d+ballSpacing*i, 25+ballSpacing/2, ballSpacing-2, ballSpacing-2, 0, 360);

            // Print the number
            g.setColor(0);
            g.drawString(numbers[i]+"", d+ballSpacing*i+ballSpacing/2, 25+ballSpacing-d/2, Graphics.HCENTER|Graphics.TOP);
        }
        
        // The second row holds numbers[3] and numbers[4] in the first two cells, which leaves the
        // third cell free for the bonus ball.
        for(int i=0; i<2; i++) {
        	// Make background ball white
        	g.setColor(255, 255, 255);
        	g.fillArc(d+ballSpacing*i, 25+d/2+3*(ballSpacing/2), ballSpacing-2, ballSpacing-2, 0, 360);
            
        	// Draw blue frame
            g.setColor(102, 153, 255);
            g.drawArc(d+ballSpacing*i, 25+d/2+3*(ballSpacing/2), ballSpacing-2, ballSpacing-2, 0, 360);

            // Print the number
            g.setColor(0);
            g.drawString((numbers[i+3])+"", d+ballSpacing*i+ballSpacing/2, 25+2*ballSpacing, Graphics.HCENTER|Graphics.TOP);
        }
        
        // Print the bonus number
        if(bonusNumber>0) {
        	g.setColor(255, 0, 0);
        	g.fillArc(d+ballSpacing*2, 25+d/2+3*(ballSpacing/2), ballSpacing-2, ballSpacing-2, 0, 360);
        	g.setColor(0);
            g.drawArc(d+ballSpacing*2, 25+d/2+3*(ballSpacing/2), ballSpacing-2, ballSpacing-2, 0, 360);
        	g.setColor(255, 255, 255);
            g.drawString((bonusNumber)+"", d+ballSpacing*2+ballSpacing/2, 25+2*ballSpacing, Graphics.HCENTER|Graphics.TOP);
        }
    }
    
    public final void keyPressed(int keyCode) {
    	int action = getGameAction(keyCode);
    	// getGameAction returns 0 when the key maps to no game action; the raw key code is then
    	// matched instead, so the 5 key also draws again.
    	switch(action == 0 ? keyCode : action) {
    	case Canvas.FIRE:
    	case Canvas.KEY_NUM5:
    		generateNumbers();
        	repaint();
    		break;
    	}
    }
}
