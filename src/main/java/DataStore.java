/*
 * Keeps the three on/off settings in a single three-byte record of a record store, one byte each
 * for music, sound and vibration, in that order. Each public call opens the store, reads or writes
 * record 1 through the byte fields, and closes it again. A store that is not found is created and
 * seeded with all three bytes set to 1. Failures are printed and swallowed, so a load that fails
 * returns whatever the fields already held, all false on a new instance.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/** 
 *  RMS-IO
 */
public class DataStore {

	final static String      STR_STORE    = "BaseMidl";
	
	RecordStore store;

	/**
	 * saveSettings sets each of these to 1 or 0, and any nonzero byte read back counts as on.
	 */
	byte byMusic, bySound, byVibro;

	private byte[] fillStorageData()	{
		byte[] retBytes = new byte[3];
		retBytes[0] = byMusic;
		retBytes[1] = bySound;
		retBytes[2] = byVibro;
		return retBytes;
	}

	/**
	 * Expects at least three bytes. A shorter record throws at the first read, before any field
	 * is set; loadData catches it, and the fields keep their earlier values.
	 */
	private void parseStorageData(byte[] inBytes) {
		byVibro = inBytes[2];
		byMusic = inBytes[0];
		bySound = inBytes[1];
	}

	/**
		Save the current settings.
	  */
	public void saveSettings( boolean bMusic, boolean bSound, boolean bVibro ) {
		byMusic = bMusic ? (byte)1 : (byte)0; 
		bySound = bSound ? (byte)1 : (byte)0;
		byVibro = bVibro ? (byte)1 : (byte)0;
	    openStore();
		saveData();
		closeStore();
	}
	
	/**
		Load the current settings.
	  */
	public boolean[] loadSettings() {
	    openStore();
		loadData();
		closeStore();
		boolean [] ar = new boolean[3];
		ar[0] = (byMusic != 0) ? true : false; 
		ar[1] = (bySound != 0) ? true : false;
		ar[2] = (byVibro != 0) ? true : false;
		return ar;
	}

	private void openStore(){
		try {
			try {
				store = RecordStore.openRecordStore(STR_STORE, false);
			} catch(RecordStoreNotFoundException e) {
				// A missing store is created and seeded at once, so that record 1 exists for the
				// reads and writes that follow.
				store = RecordStore.openRecordStore(STR_STORE, true);
				initData();
			}
		} catch(Exception e){
			System.out.println("Excpt: openRecordStore()" + e );			
		}
	}

	private void closeStore(){
		try{
			if(store!=null){
				store.closeRecordStore();
			}
		} catch(Exception e) {
			System.out.println("Excpt: closeRecordStore()" + e );			
		}
	}

	private void initData() {
		byMusic = 1;
		bySound = 1;
		byVibro = 1;
		
		byte[] btNewRecord = fillStorageData();
		try {
			store.addRecord( btNewRecord, 0, btNewRecord.length);
		} catch (Exception e) {
			System.out.println("Excpt: addRecord()" + e );			
		}
	}
		
	private void loadData() {
		try {
			if( store == null )
				openStore();
			byte[] data = store.getRecord(1);
			parseStorageData(data);	
		} catch (Exception e) {
			System.out.println("Excpt: getRecord()" + e );			
		}
	}

	private void saveData() {
		try {
			byte[] data = fillStorageData();
			if( store == null )
				openStore();
			// Overwrites record 1, the record that initData adds when it creates the store.
			store.setRecord( 1, data, 0, data.length );
		} catch (Exception e) {
			System.out.println("Excpt: setRecord()" + e );			
		}
	}
}
