/*
 * Shows the three settings as a multiple-choice list whose checks are read from the record store
 * when the list is built. Back writes the current checks to the store in list order and returns to
 * the parent screen. The cases for the single entries take no action of their own.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 *  Settings choose list.
 */
public class SetList extends List implements CommandListener {

	Displayable parent;
	
	static Image musImage, sndImage, vbrImage;
	
	/**
	 * These indices match the append order and the order of the booleans that loadSettings returns
	 * and saveSettings takes.
	 */
	final static int     CMD_MUS       = 0;
	final static String  STR_MUS       = "Music";
	
	final static int     CMD_SND       = 1;
	final static String  STR_SND       = "Sound";
	
	final static int     CMD_VBR       = 2;
	final static String  STR_VBR       = "Vibration";

	final static String  STR_TIT       = "Settings";
	
	final static String  STR_CMD_BACK  = "Back";

	static {
		try {
			musImage = Image.createImage("res/mus.png");		
			sndImage = Image.createImage("res/snd.png");		
			vbrImage = Image.createImage("res/vbr.png");		
		}
		catch( IOException e ) {
		}
	}

	static Command backCommand = new Command( STR_CMD_BACK, Command.BACK, 0 );


	/**
	 *  Constructor.
	 */
	public SetList( Displayable p ) {
  	    super( STR_TIT, List.MULTIPLE );
		parent = p;
		append( STR_MUS, musImage );
		append( STR_SND, sndImage );
		append( STR_VBR, vbrImage );
		
		DataStore data = new DataStore();
		boolean[] set = data.loadSettings();
	    // setSelectedFlags needs an array at least as long as the list, which is why the three
	    // entries are appended before this call.
	    setSelectedFlags( set );	    
	    addCommand( backCommand );
	    setCommandListener( this );
	}

	/**
	 *  Menu command processing.
	  */
	public void commandAction(Command cmd, Displayable dspl) {
		if( cmd == SELECT_COMMAND ) {
			int i = getSelectedIndex();
			switch( i ) {
				case CMD_MUS:
					break;
				case CMD_SND:
					break;
				case CMD_VBR:
					break;
			}
		}
		if( cmd == backCommand ) {
			boolean[] items = new boolean[3];
			getSelectedFlags( items );
	 		// A new DataStore is made here, and saveSettings opens and closes the store itself, so
	 		// no open store is held between visits.
	 		DataStore data = new DataStore();
	 		data.saveSettings( items[0], items[1], items[2] );
			Display.getDisplay( BaseMidl.midlet ).setCurrent( parent );
		}
	}	
}
