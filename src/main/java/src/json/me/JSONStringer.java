/*
 * Builds JSON text in memory; toString yields null unless mode is 'd'.
 */
package src.json.me;

public class JSONStringer extends JSONWriter {

	public JSONStringer() {
		super(new StringWriter());
	}

	public String toString() {
		return mode == 'd' ? writer.toString() : null;
	}
}
