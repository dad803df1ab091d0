package src.json.me;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes JSON text one call at a time, each returning this writer so that calls chain. mode is 'i'
 * before the outermost object or array, 'o' in an object, 'k' after a key, 'a' in an array and
 * 'd' once the outermost one has closed.
 */
public class JSONWriter {

	protected char mode = 'i';
	protected Writer writer;
	/** Whether a comma goes before the next key or array element. */
	private boolean comma;
	/** The modes of the enclosing objects and arrays, innermost last. */
	private StringBuffer stack = new StringBuffer();

	public JSONWriter(Writer writer) {
		this.writer = writer;
	}

	public JSONWriter object() {
		return open('o', "{");
	}

	public JSONWriter array() {
		return open('a', "[");
	}

	public JSONWriter endObject() {
		return close("}");
	}

	public JSONWriter endArray() {
		return close("]");
	}

	public JSONWriter key(String key) {
		write((comma ? "," : "") + quote(key) + ":");
		mode = 'k';
		return this;
	}

	/**
	 * A String is quoted; numbers, booleans and null are written as literals.
	 */
	public JSONWriter value(Object value) {
		return append(value == null ? "null" : value instanceof String ? quote((String) value) : value.toString());
	}

	private JSONWriter append(String text) {
		write((comma && mode == 'a' ? "," : "") + text);
		comma = true;
		if (mode == 'k') {
			mode = 'o';
		}
		return this;
	}

	private JSONWriter open(char newMode, String bracket) {
		append(bracket);
		stack.append(mode);
		mode = newMode;
		comma = false;
		return this;
	}

	private JSONWriter close(String bracket) {
		write(bracket);
		int last = stack.length() - 1;
		mode = stack.charAt(last);
		stack.setLength(last);
		if (mode == 'i') {
			mode = 'd';
		}
		comma = true;
		return this;
	}

	private void write(String text) {
		try {
			writer.write(text);
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	private static String quote(String text) {
		StringBuffer quoted = new StringBuffer("\"");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '"' || c == '\\') {
				quoted.append('\\').append(c);
			} else if (c < ' ') {
				String hex = "000" + Integer.toHexString(c);
				quoted.append("\\u").append(hex.substring(hex.length() - 4));
			} else {
				quoted.append(c);
			}
		}
		return quoted.append('"').toString();
	}
}
