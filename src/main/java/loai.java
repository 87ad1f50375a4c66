/*
 * Reads a bundled resource file into a string, drops the quoted passages, and records the
 * positions of every opening and closing brace in what remains. indexesOf also appends each
 * position it finds to text, so text changes between the steps in the constructor.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

public class loai {
	String text;
	int[] open,close, st;
	int[] indexesOf(String a, String b) {
		Vector v = new Vector();
		for (int i = a.indexOf(b, 0); i != -1; i = a.indexOf(b, i + 1)) {
			v.addElement("0" + i);
		}
		int[] k = new int[v.size()];
		for (int i = 0; i < k.length; i++) {
			k[i] = Integer.parseInt(v.elementAt(i).toString());
		}
		for (int i = 0; i < k.length; i++) {
			text += "s" + k[i];
		}
		return k;
	}

	String quote(String s, int[] q) {
		if (q.length == 0) {
			return s;
		}
		String r = s.substring(0, q[0]);
		// Pairs of quote positions mark spans to drop, and the text between one pair's closing
		// quote and the next pair's opening quote is kept. For example, with quotes at 2, 5, 8 and
		// 10, the result is s[0,2), then s[6,8), then everything from 11 on.
		for (int w = 0; w < q.length / 2 - 1; w++) {
			r += s.substring(q[w * 2 + 1] + 1, q[w * 2 + 2]);

		}
		r += s.substring(q[q.length - 1] + 1);
		return r;
	}

	public loai(String file) {
		try {
			InputStream is = getClass().getResourceAsStream("/" + file);
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			for (int c = is.read(); c != -1; c = is.read()) {
				bo.write(c);
			}
			byte[] b = bo.toByteArray();
			text = new String(b, 0, b.length);
			int[] quotes = indexesOf(text, "\"");
			text = quote(text, quotes);
			open = indexesOf(text, "{");
			close = indexesOf(text, "}");

		} catch (Exception e) {
		}
	}
}
