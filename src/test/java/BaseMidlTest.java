/*
 * Drives BaseMidl screen by screen inside one headless MicroEmulator that is started once for the
 * class, with the record stores kept in memory. Each test restarts the MIDlet through menu(), then
 * sends key presses and commands through the emulator's DisplayAccess as the phone would. Because
 * screens change on the emulator's own thread, every check polls with waitFor instead of reading
 * the display at once. The tests share the static BaseMidl.midlet, the MIDlet's kept menu and
 * game, and the record store, so what one test saves or starts can still be there in the next.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Each job of BaseMidl, driven in MicroEmulator (headless, record stores in memory) as the
 * phone's keys and commands drive it.
 */
public class BaseMidlTest {

	@BeforeClass
	public static void startEmulator() {
		// The system class loader makes the emulator load BaseMidl from the test's own class path,
		// so BaseMidl.midlet and the screen classes seen here are the ones actually running.
		Headless.main( new String[] { "--appclassloader", "system", "BaseMidl" } );
	}

	static DisplayAccess phone() {
		// Key presses and commands sent through this object reach the MIDlet as the phone's events
		// would.
		return MIDletBridge.getMIDletAccess( BaseMidl.midlet ).getDisplayAccess();
	}

	static Displayable current() {
		return Display.getDisplay( BaseMidl.midlet ).getCurrent();
	}

	/** Screens change through the emulator's event queue: waits up to five seconds for one. */
	static <T> T waitFor( Class<T> type ) throws InterruptedException {
		for( int i = 0; i < 100; i++ ) {
			// BaseMidl.midlet stays null until the emulator has created the MIDlet, so the first
			// checks may find nothing to look at.
			if( BaseMidl.midlet != null && type.isInstance( current() ) )
				return type.cast( current() );
			Thread.sleep( 50 );
		}
		// The message names the screen that was shown instead, which is usually what tells a
		// failing test apart.
		throw new AssertionError( type.getName() + " not shown, but " + current() );
	}

	/** Starts the MIDlet as the phone does: the splash first, then a key brings the menu. */
	static MenuList menu() throws Exception {
		MIDletBridge.getMIDletAccess( BaseMidl.midlet ).startApp();
		waitFor( BaseMidl.SplashCanvas.class );
		// Any key would do; 5 is used throughout as the plain key.
		phone().keyPressed( Canvas.KEY_NUM5 );
		return waitFor( MenuList.class );
	}

	static void select( List list, int item ) {
		// The command carries no item, so the item is selected first and the handler is left to
		// read the list's selection.
		list.setSelectedIndex( item, true );
		phone().commandAction( List.SELECT_COMMAND, list );
	}

	/** Two steps of the roll, so that a game thread that died after one frame fails. */
	static void assertMoving( MainCanvas game ) throws InterruptedException {
		for( int step = 0; step < 2; step++ ) {
			int y = game.y;
			// Each step waits at most 40 × 50 ms = 2 s for y to change.
			for( int i = 0; i < 40 && game.y == y; i++ )
				Thread.sleep( 50 );
			assertNotEquals( "roll position", y, game.y );
		}
	}

	@Test
	public void splashThenAKeyBringsTheMenu() throws Exception {
		MenuList menu = menu();
		assertEquals( BaseMidl.STR_MENU, menu.getTitle() );
		String[] items = { "New", "Resume", "High scores", "Settings", "Help", "About", "Exit" };
		// The menu items sit at the indexes their command constants give, so getString(cmds[i])
		// checks both the text and the order.
		int[] cmds = { MenuList.CMD_NEW, MenuList.CMD_CONT, MenuList.CMD_HIGH, MenuList.CMD_SET,
				MenuList.CMD_HELP, MenuList.CMD_ABOUT, MenuList.CMD_EXIT };
		assertEquals( items.length, menu.size() );
		for( int i = 0; i < items.length; i++ )
			assertEquals( items[i], menu.getString( cmds[i] ) );
	}

	@Test
	public void newGameMovesTillAKeyPausesItForTheMenu() throws Exception {
		MenuList menu = menu();
		select( menu, MenuList.CMD_NEW );
		MainCanvas game = waitFor( MainCanvas.class );
		assertMoving( game );
		phone().keyPressed( Canvas.KEY_NUM5 );
		assertSame( menu, waitFor( MenuList.class ) );
		// one more frame may still be drawn after the pause
		Thread.sleep( 300 );
		// Once that last frame is drawn, y must stay the same over the next 300 ms, or the game
		// thread was not stopped.
		int y = game.y;
		Thread.sleep( 300 );
		assertEquals( y, game.y );
	}

	@Test
	public void resumeWaitsForAGameThenGoesOnWithIt() throws Exception {
		// the MIDlet keeps its menu: drop it, so this one has no game yet
		( (BaseMidl) BaseMidl.midlet ).menu = null;
		MenuList menu = menu();
		select( menu, MenuList.CMD_CONT );
		Thread.sleep( 300 );
		// With no game yet, Resume leaves the menu where it is.
		assertSame( menu, current() );

		select( menu, MenuList.CMD_NEW );
		MainCanvas game = waitFor( MainCanvas.class );
		phone().keyPressed( Canvas.KEY_NUM5 );
		waitFor( MenuList.class );
		select( menu, MenuList.CMD_CONT );
		assertSame( game, waitFor( MainCanvas.class ) );
		assertMoving( game );

		// paused and started again by the phone: the splash, then the same menu and game
		MIDletBridge.getMIDletAccess( BaseMidl.midlet ).pauseApp();
		select( menu(), MenuList.CMD_CONT );
		assertSame( game, waitFor( MainCanvas.class ) );
	}

	@Test
	public void highScoresKeepTheBestFiveTillAKeyGoesBack() throws Exception {
		MenuList menu = menu();
		select( menu, MenuList.CMD_HIGH );
		HiScoreCanvas table = waitFor( HiScoreCanvas.class );
		// Seven scores are added in no order: only the best five, 60, 50, 40, 30 and 20, are kept,
		// so 10 and 5 drop out, and nScores counts the filled slots.
		int[] added = { 30, 10, 50, 20, 60, 40, 5 };
		for( int i = 0; i < added.length; i++ )
			table.addScore( added[i] );
		assertArrayEquals( new int[] { 60, 50, 40, 30, 20 }, Arrays.copyOf( table.scores, table.nScores ) );
		phone().keyPressed( Canvas.KEY_NUM5 );
		assertSame( menu, waitFor( MenuList.class ) );
	}

	@Test
	public void settingsStartAllOnAndKeepWhatBackSaves() throws Exception {
		try {
			// Starting with no store makes the settings show their defaults; an earlier store
			// missing altogether is fine.
			RecordStore.deleteRecordStore( DataStore.STR_STORE );
		} catch( RecordStoreNotFoundException e ) {
		}
		MenuList menu = menu();
		select( menu, MenuList.CMD_SET );
		SetList settings = waitFor( SetList.class );
		boolean[] shown = new boolean[3];
		settings.getSelectedFlags( shown );
		assertArrayEquals( new boolean[] { true, true, true }, shown );

		settings.setSelectedIndex( SetList.CMD_SND, false );
		phone().commandAction( SetList.backCommand, settings );
		assertSame( menu, waitFor( MenuList.class ) );
		boolean[] saved = { true, false, true };
		assertArrayEquals( saved, new DataStore().loadSettings() );
		// A new list reads the flags back from the store, not from the screen above.
		new SetList( menu ).getSelectedFlags( shown );
		assertArrayEquals( saved, shown );
	}

	@Test
	public void aShortRecordLeavesTheSettingsAsTheyWere() throws Exception {
		DataStore data = new DataStore();
		data.loadSettings();
		data.saveSettings( true, false, true );
		// Opened without creating it, so the store must already exist from the calls above.
		RecordStore store = RecordStore.openRecordStore( DataStore.STR_STORE, false );
		// Two bytes are fewer than the three settings, so loading has to keep the values saved
		// before.
		store.setRecord( 1, new byte[] { 0, 1 }, 0, 2 );
		store.closeRecordStore();
		assertArrayEquals( new boolean[] { true, false, true }, data.loadSettings() );
	}

	@Test
	public void helpAndAboutShowTheirTextThenTheMenu() throws Exception {
		MenuList menu = menu();
		int[] items = { MenuList.CMD_HELP, MenuList.CMD_ABOUT };
		String[][] texts = { { "Help", MenuList.STR_HELP_MSG }, { "About", MenuList.STR_ABOUT_MSG } };
		for( int i = 0; i < items.length; i++ ) {
			select( menu, items[i] );
			Alert alert = waitFor( Alert.class );
			assertEquals( texts[i][0], alert.getTitle() );
			assertEquals( texts[i][1], alert.getString() );
			phone().commandAction( Alert.DISMISS_COMMAND, alert );
			assertSame( menu, waitFor( MenuList.class ) );
		}
	}
}
