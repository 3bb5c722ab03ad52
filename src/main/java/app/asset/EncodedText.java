/*
 * Holds a key name and a value as UTF-8 bytes and reports their lengths. A null ArchiveType leaves
 * no key, counted as length 0; a two-letter ASCII key with a value of one accented letter gives 2
 * + 2 = 4 bytes in total.
 */
package app.asset;

import java.io.UnsupportedEncodingException;

class EncodedText {

	private byte[] key;
	private byte[] value;
	
	public EncodedText(ArchiveType name, String value) throws UnsupportedEncodingException {
		if (name == null) key = null;
		else key = name.getName().getBytes("utf8");
		this.value = value.getBytes("utf8");
	}
	
	public byte[] getKeyBytes() {
		return key;
	}
	
	public int keyLength() {
		if (key == null) return 0;
		return key.length;
	}
	
	public byte[] getValueBytes() {
		return value;
	}
	
	public int valueLength() {
		return value.length;
	}
	
	public int totalLength() {
	    if (key == null) return value.length;
		return key.length + value.length;
	}
}
