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

	// the best scores, highest first; only the first nScores are kept
	int[] scores = new int[5];
	int nScores = 0;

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
		// A full table takes a score only above its lowest, which is dropped.
		if( nScores == scores.length ) {
			if( score <= scores[nScores - 1] )
				return;
			nScores--;
		}
		int i = nScores++;
		for( ; i > 0 && scores[i - 1] < score; i-- )
			scores[i] = scores[i - 1];
		scores[i] = score;
	}

	protected void paint( Graphics g ) {
		// Clear what the last screen left, then draw in black unless the picture is there.
		g.setColor( 0xffffff );
		g.fillRect( 0, 0, getWidth(), getHeight() );
		g.setColor( 0 );
		// the scores go one a line below the picture or the title
		int h = g.getFont().getHeight();
		int yLine = h;
		if (  hiImage != null ) {
			g.setColor( 0x0000ff );
			g.drawImage ( hiImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			yLine = hiImage.getHeight();
		} else 
    		g.drawString( STR_TIT, getWidth() / 2, 0, Graphics.HCENTER | Graphics.TOP );
		for( int i = 0; i < nScores; i++ )
			g.drawString( Integer.toString( scores[i] ), getWidth() / 2, yLine + i * h, Graphics.HCENTER | Graphics.TOP );
	} 

	protected void keyPressed( int code ) {
		// Any key returns to the screen passed to the constructor.
		Display.getDisplay( BaseMidl.midlet ).setCurrent( parent );
	}
}
