/*
 * Stores a list of strings in one fixed phone file and reads it back. put writes a count followed
 * by modified-UTF entries, then complements every byte before saving. get reads the same file,
 * undoes the complement and decodes the entries into data. If reading fails, get fills data with a
 * two-line message instead. s2a splits the editor text into the entries that put saves.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/**
 * Saves and loads a list of strings to/from a bit-inverted file on the phone.
 */
public class tb {

	String[] get(String file) {
		try {
			byte[] b = open("/e:/ThanBaiKS");
			invert(b);
			ByteArrayInputStream bi = new ByteArrayInputStream(b);
			DataInputStream de = new DataInputStream(bi);
			data = new String[de.readUnsignedShort()];
			for (int i = 0; i < data.length; i++) {
				data[i] = de.readUTF();
			}
		} catch (Exception e) {
			// This runs on any failure, including a missing file or a short read, so data is never
			// left null after get.
			data = new String[2];
			data[0] = "không có tập tin đầu vào";
			data[1] = "xin vui lòng đặt tập tin của bạn tại cácđịa chỉ: E:/ThanBaiKS| hoặc bạn có thể sửa đổi nội dung và sau đó chọn lưu trình đơn để xuất khẩu tập tin | mỗi câu riêng biệt bởi một đường thẳng đứng ";
		}
		return data;
	}

	/**
	 * Complementing is its own inverse, so the same call both encodes the bytes before a write and
	 * decodes them after a read.
	 */
	void invert(byte[] o) {
		for (int i = 0; i < o.length; i++) {
			o[i] = (byte) ((~o[i]) & 255);
		}
	}

	byte[] put(String[] p) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream den = new DataOutputStream(baos);
			// The count is read back as an unsigned 16-bit value, so more than 65535 entries would
			// wrap around.
			den.writeShort(p.length);
			for (int i = 0; i < p.length; i++) {
				den.writeUTF(p[i]);
			}
			byte[] b = baos.toByteArray();
			invert(b);
			FileConnection f = (FileConnection) Connector.open("file:///e:/ThanBaiKS");
			// Any existing file is deleted before create, so each save replaces the old contents
			// completely.
			if (f.exists()) {
				f.delete();
			}
			f.create();
			OutputStream o = f.openOutputStream();
			o.write(b);
			o.close();
			f.close();
			return b;
		} catch (Exception e) {
		}
		return null;
	}

	String[] data;

	public byte[] open(String filename) {
		try {
			if (!filename.endsWith("/")) {
				FileConnection f;
				f = (FileConnection) Connector.open("file://" + filename);
				InputStream is = f.openInputStream();
				byte[] data = new byte[(int) f.fileSize()];
				new DataInputStream(is).readFully(data);
				is.close();
				f.close();
				return data;
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Splits a string at each occurrence of the delimiter.
	 */
	String[] s2a(String a, String delimiter) {
		Vector v = new Vector();
		// A trailing delimiter is added so the loop also collects the last piece. Empty pieces are
		// kept, so "a||b" gives "a", "" and "b".
		if (!a.endsWith(delimiter)) {
			a = a + delimiter;
		}
		int p = 0;
		for (int q = a.indexOf(delimiter, p); q != -1; q = a.indexOf(delimiter, p)) {
			String s = a.substring(p, q);
			v.addElement(s);
			p = q + delimiter.length();
		}
		String[] r = new String[v.size()];
		v.copyInto(r);
		return r;
	}
}
