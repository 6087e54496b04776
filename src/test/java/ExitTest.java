import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit ends the MIDlet, so it runs in a test JVM of its own (surefire forks one per class). */
public class ExitTest {

	@Test
	public void exitDestroysTheMidlet() throws Exception {
		BaseMidlTest.startEmulator();
		BaseMidlTest.select( BaseMidlTest.menu(), MenuList.CMD_EXIT );
		for( int i = 0; i < 100 && MIDletBridge.getMIDletContext( BaseMidl.midlet ) != null; i++ )
			Thread.sleep( 50 );
		assertNull( MIDletBridge.getMIDletContext( BaseMidl.midlet ) );
	}
}
