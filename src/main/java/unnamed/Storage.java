/*
 * A key is found by scanning every record for a "key=" prefix, and both get and put go through
 * that scan, so a key keeps one record that put rewrites in place.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** A RecordStore with one record per key, "key=value". */
public class Storage{
	private RecordStore store;
	
	public Storage(String name){
		try{
			// true creates the store if it is missing; failure throws a RuntimeException with the
			// store error's text.
			store = RecordStore.openRecordStore(name, true);
		}catch(RecordStoreException e){
			throw new RuntimeException(e.toString());
		}
	}
	
	private int find(String key) throws RecordStoreException{
		RecordEnumeration records = store.enumerateRecords(null, null, false);
		while(records.hasNextElement()){
			int id = records.nextRecordId();
			// Matching the key plus '=' keeps "stage" from finding a "stages=4" record.
			if(new String(store.getRecord(id)).startsWith(key + "=")) return id;
		}
		// RMS record IDs start at 1, so 0 means not found.
		return 0;
	}
	
	public String get(String key){
		try{
			int id = find(key);
			// A missing key and a store error both give the empty string.
			if(id > 0) return new String(store.getRecord(id)).substring(key.length() + 1);
		}catch(RecordStoreException e){}
		return "";
	}
	
	public void put(String key, String value){
		byte[] record = (key + "=" + value).getBytes();
		try{
			int id = find(key);
			// A store error is dropped, and the value is then not saved.
			if(id > 0) store.setRecord(id, record, 0, record.length);
			else store.addRecord(record, 0, record.length);
		}catch(RecordStoreException e){}
	}
	
	public void close(){
		try{
			store.closeRecordStore();
		}catch(RecordStoreException e){}
	}
}
