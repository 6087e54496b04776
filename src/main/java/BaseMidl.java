import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Kept in a static field so other screens can reach the Display and exit through exitMidlet
 * without holding this object.
 */
public class BaseMidl extends MIDlet {

	final static String      STR_MENU     = "Menu";
	
	private Display display;

	static MIDlet midlet;

	// built at the first key on the splash, then kept, so a restart brings back the same game
	MenuList menu;

	public BaseMidl() {
	}

	public void startApp() {
		midlet = this;
		display = Display.getDisplay(this);
		// Each startApp call, including a restart after pause, shows the splash screen again.
		display.setCurrent( new SplashCanvas( this ) );
	}

	public void pauseApp() { }

	public void destroyApp(boolean unconditional) {
		display.setCurrent( null );
		notifyDestroyed();
	}

	public static void exitMidlet() {
		// Depends on startApp having run; before that midlet is null.
		midlet.notifyDestroyed();
	}


	static class SplashCanvas extends Canvas {
		Image img;
		
		private final BaseMidl base;

		SplashCanvas( BaseMidl base ) {
			this.base = base;
			try {
				img = Image.createImage("res/splash.png");
			}
			catch( IOException e ) {
				// check when paint()
			}
		}
		
		protected void paint( Graphics g ) {
			if (  img != null ) 
				g.drawImage (img, 0, 0, Graphics.TOP | Graphics.LEFT);
			else 
				g.drawString( "Base midlet", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE );
		} 

		protected void keyPressed( int code ) {
			// Any key leaves the splash for the menu, which is built only once.
			if( base.menu == null )
				base.menu = new MenuList( BaseMidl.STR_MENU );
			base.display.setCurrent( base.menu );
		}
	}
}
