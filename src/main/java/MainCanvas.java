/*
 * Scrolls a strip image through a small framed window, driven by a thread started in the
 * constructor that repaints and then moves the image down one pixel. pause and resume flip a flag
 * under the object's lock, and the thread waits on that lock while the flag is off. start resets
 * the position and the frame counter before resuming. Any key pauses and returns to the parent
 * screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** 
 *  game play area
 */
public class MainCanvas extends Canvas implements Runnable {

	static Image rollImage;

   	static final int xWnd = 35;
   	static final int yWnd = 25;
	static final int wWnd = 32;
	static final int hWnd = 32;

	/**
	 * The image is drawn bottom-anchored at this y, so it starts with its bottom at the window's
	 * bottom edge, 25 + 32 = 57.
	 */
	int  y = yWnd + hWnd ;
   
	int  spinCount = 0;

	Displayable parent;

	Thread      thread;
	boolean     bWorking = true;
	
	static {
		try {
    		rollImage = Image.createImage("res/roll.png");
		}
		catch( Exception e ) {
			System.out.println("Excpt: createImage()" + e );
		}
	}

	public MainCanvas( Displayable p ) {
		parent = p;
		thread = new Thread( this );
		thread.start();
	}

	public void start() {
		y = yWnd + hWnd;
		spinCount = 0;
		resume();
	}

	public synchronized void resume() {
		bWorking = true;
		notify();
	}
	
	public synchronized void pause() {
		bWorking = false;
	}

	protected void paint( Graphics g ) {
    	Image bufImage = Image.createImage( getWidth(), getHeight() );         
    	Graphics bufGfx = bufImage.getGraphics();
    	bufGfx.setColor(0xC08000);
    	bufGfx.drawRect( xWnd - 1, yWnd - 1, wWnd + 2, hWnd + 2 );
    	bufGfx.setClip( xWnd, yWnd, wWnd, hWnd );
    	bufGfx.drawImage( rollImage, xWnd, y, Graphics.LEFT | Graphics.BOTTOM );
    	g.drawImage( bufImage, 0, 0, Graphics.TOP | Graphics.LEFT );
    }

	public void run() {
		while (true) {
			try {
				// The delay grows by a quarter millisecond per frame in integer steps, so
				// scrolling slows until start resets spinCount.
				Thread.sleep( ++spinCount / 4);
				synchronized ( this ) {
					while( ! bWorking )
						wait();
				}
			} catch (InterruptedException ie) {}
			repaint();
			serviceRepaints();
			if( ++y > rollImage.getHeight() + yWnd )
				y = yWnd + hWnd;
		}
	}		

	protected void keyPressed( int code ) {
		pause();
		Display.getDisplay( BaseMidl.midlet ).setCurrent( parent );
	}

}
