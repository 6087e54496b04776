/*
 * Builds the main menu as an implicit list of seven entries with icons and acts on the index of
 * the chosen entry. It keeps one game canvas, one score table and one settings list, each created
 * on first use and then reused, so Resume returns to the same game. Help and About show alerts
 * with no timeout, which return to this menu when dismissed.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * Menu form.
 */
class MenuList extends List implements CommandListener {

	/**
	 * Loaded once for all instances. A failing load leaves that icon and every later one null, and
	 * append then shows those entries as text only.
	 */
	static Image newImage, contImage, highImage, setImage;
	static Image helpImage, aboutImage, exitImage;

	/**
	 * The CMD_ values are list positions and must follow the order of the append calls in the
	 * constructor.
	 */
	final static int     CMD_NEW      = 0;
	final static String  STR_NEW      = "New";

	final static int     CMD_CONT     = 1;
	final static String  STR_CONT     = "Resume";
	
	final static int     CMD_HIGH     = 2;
	final static String  STR_HIGH     = "High scores";

	final static int     CMD_SET      = 3;
	final static String  STR_SET      = "Settings";

	final static int     CMD_HELP     = 4;
	final static String  STR_HELP     = "Help";
	
	final static int     CMD_ABOUT    = 5;
	final static String  STR_ABOUT    = "About";
	
	final static int     CMD_EXIT     = 6;
	final static String  STR_EXIT     = "Exit";

	final static String  STR_HELP_TIT = "Help";
	final static String  STR_HELP_MSG = "This is the help message for the BaseMidlet";

	final static String  STR_ABOUT_TIT = "About";
	final static String  STR_ABOUT_MSG = "BaseMidlet." + "\n" + "(c) Sample Soft" + "\n" + "basemidlet.example";
	
	// the main game play canvas
	MainCanvas mainCanvas;
	
	// the high score table
	HiScoreCanvas hiScoreCanvas;
	
	// the settings displayable
	SetList setList;

	/**
	 * Read from BaseMidl.midlet when the menu is built, so startApp must have run first.
	 */
	Display display = Display.getDisplay(BaseMidl.midlet);


	static {
		try {
			newImage = Image.createImage("res/new.png");		
			contImage = Image.createImage("res/cnt.png");		
			highImage = Image.createImage("res/hgh.png");		
			setImage = Image.createImage("res/set.png");		
			helpImage = Image.createImage("res/hlp.png");		
			aboutImage = Image.createImage("res/abt.png");		
			exitImage = Image.createImage("res/ext.png");		
		}
		catch( IOException e ) {
			System.out.println("Excpt:" + e );
		}
	}

	/**
		Constructor.
	  */
	public MenuList( String strTitle ) {
  	    super(strTitle, List.IMPLICIT );
	    append( STR_NEW, newImage );
		append( STR_CONT, contImage );
	  	append( STR_HIGH, highImage );		
	    append( STR_SET, setImage );		
	    append( STR_HELP, helpImage );				
       	append( STR_ABOUT, aboutImage );
	 	append( STR_EXIT, exitImage );
	    setCommandListener( this );
	}

	/**
		The menu event processing.
	  */
	public void commandAction(Command cmd, Displayable dspl) {
		// In an IMPLICIT list, choosing an entry arrives as SELECT_COMMAND, and other commands are
		// ignored.
		if(cmd == SELECT_COMMAND) {
			int i = getSelectedIndex();
			switch( i ) {
				case CMD_NEW:
					{
						if( mainCanvas == null ) 
							mainCanvas = new MainCanvas( this );
						// start resets the scroll position and frame count even when an earlier
						// game is kept, so New restarts on the existing canvas and its thread.
						mainCanvas.start();
						display.setCurrent( mainCanvas );
					}
					break;
				case CMD_CONT:
					// Before any game exists, Resume does nothing and the menu stays shown.
					if( mainCanvas == null ) break;
					mainCanvas.resume();
					display.setCurrent( mainCanvas );
					break;
				case CMD_HIGH:
					if( hiScoreCanvas == null ) 
						hiScoreCanvas = new HiScoreCanvas( this );
					display.setCurrent( hiScoreCanvas );
					break;
				case CMD_SET:
					if( setList == null ) 
						setList = new SetList( this );
					display.setCurrent( setList );
					break;
				case CMD_HELP:
					{
						Alert helpAlert = new Alert( STR_HELP_TIT, STR_HELP_MSG, null, null );
						helpAlert.setTimeout( Alert.FOREVER );
						// The second argument is the screen shown once the alert is dismissed.
						display.setCurrent( helpAlert, this );
					}
					break;
				case CMD_ABOUT:
					{
						Alert aboutAlert = new Alert( STR_ABOUT_TIT, STR_ABOUT_MSG, null, null );
						aboutAlert.setTimeout( Alert.FOREVER );
						display.setCurrent( aboutAlert, this );
					}
					break;
				case CMD_EXIT: 
					BaseMidl.exitMidlet();
			}
		}
	}	
}
