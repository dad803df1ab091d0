package src.json.me;

import java.io.Writer;

/**
 * A Writer that keeps what is written, since CLDC has no java.io.StringWriter.
 */
public class StringWriter extends Writer {

	private StringBuffer buffer = new StringBuffer();

	public void write(char chars[], int offset, int length) {
		buffer.append(chars, offset, length);
	}

	public void flush() {
	}

	public void close() {
	}

	public String toString() {
		return buffer.toString();
	}
}
