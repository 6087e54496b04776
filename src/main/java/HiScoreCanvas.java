import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** 
    HiScore table
 */
public class HiScoreCanvas extends Canvas {
	
	static Image hiImage;

	Displayable parent;

	final static String      STR_TIT      = "High Scores";

	static {
		try {
			hiImage = Image.createImage("res/hi.png");
		}
		catch( IOException e ) {
	 		// checked in paint()
		}
	}

	public HiScoreCanvas( Displayable p ) {
		parent = p;
	}

	public void addScore( int score ) {
	}

	protected void paint( Graphics g ) {
		if (  hiImage != null ) {
			g.setColor( 0x0000ff );
			g.drawImage ( hiImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		} else 
    		g.drawString( STR_TIT, getWidth() / 2, 0, Graphics.HCENTER | Graphics.TOP );
	} 

	protected void keyPressed( int code ) {
		// Any key returns to the screen passed to the constructor.
		Display.getDisplay( BaseMidl.midlet ).setCurrent( parent );
	}
}
