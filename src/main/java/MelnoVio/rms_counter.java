/*
 * Keeps string values by key in the record store named counter, where each record holds #key#
 * followed by its value. Get scans every record and returns the text after the last matching
 * marker, an empty string if none match, or null on a store error. Set rewrites every matching
 * record and calls Add when none matched. Each call opens and closes the store itself through one
 * shared static handle.
 */
package MelnoVio;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class rms_counter {
	private static RecordStore store;
	private static String recordName = "counter";

	private rms_counter() {

	}

	public static String Get(String key) {
		String found = "";
		try {
			store = RecordStore.openRecordStore(recordName, true);
			for (int i = 1; i <= store.getNumRecords(); i++) {
				String Skey = "#" + key + "#";
				String data = new String(store.getRecord(i));
				if (data.indexOf(Skey) >= 0) {
					// For example, the record #level#3 read with key level yields 3.
					found = data.substring(data.indexOf(Skey) + Skey.length());
				}
			}
			store.closeRecordStore();
		} catch (RecordStoreException rse) {
			close();
			return null;
		}
		return found;
	}

	public static String Set(String key, String value) {
		String found = "";
		try {
			store = RecordStore.openRecordStore(recordName, true);
			for (int i = 1; i <= store.getNumRecords(); i++) {
				String Skey = "#" + key + "#";
				String data = new String(store.getRecord(i));
				if (data.indexOf(Skey) >= 0) {
					found = "#" + key + "#" + value;
					store.setRecord(i, found.getBytes(), 0,
							found.getBytes().length);
				}
			}
			store.closeRecordStore();
			// found keeps the empty literal only when no record matched, so this identity test
			// adds a new record in exactly that case.
			if (found == "")
				Add(key, value);
		} catch (RecordStoreException rse) {
			close();
			return rse.getMessage();
		}
		return "";
	}

	public static String Add(String key, String value) {
		try {
			store = RecordStore.openRecordStore(recordName, true);
			String t = "#" + key + "#" + value;
			store.addRecord(t.getBytes(), 0, t.getBytes().length);
			store.closeRecordStore();
		} catch (RecordStoreException rse) {
			close();
			return rse.getMessage();
		}
		return "";
	}

	/**
	 * Closes the store after a failed read or write, so that its open count does not grow.
	 */
	private static void close() {
		try {
			if (store != null)
				store.closeRecordStore();
		} catch (RecordStoreException rse) {
		}
	}
}
