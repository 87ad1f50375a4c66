/*
 * Tests the Midlet application, the fennofen.mobi MIDlet and the helper classes loai and tb by
 * launching MIDlets through MicroEmulator's headless entry point and then reading the instance
 * that MIDletBridge reports. A saved list sits on the emulated card as a bit-inverted stream: an
 * unsigned short count, then modified-UTF strings. The save helper builds that stream, and
 * luuSavesEditedItems decodes it. Before each test, emptyCard removes any saved entry from the
 * card.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Runs the suite's MIDlets in MicroEmulator, headless and in-process; the memory card e: lies under target/home.
 */
public class MidletTest {
	/**
	 * Built from user.home, so the directory used depends on how the test JVM sets that property.
	 */
	File card = new File(System.getProperty("user.home"), ".microemulator/filesystem/e:");
	File saved = new File(card, "ThanBaiKS");

	@Before
	public void emptyCard() {
		card.mkdirs();
		// The child x goes first because File.delete removes a directory only when it is empty,
		// and luuFailureShowsError leaves saved as a directory holding x.
		new File(saved, "x").delete();
		saved.delete();
	}

	static Object start(String midlet) {
		// The returned value is whatever MIDletBridge reports after main returns, so it is null
		// once a MIDlet has already ended, as mobiOpensPortalAndEnds expects.
		Headless.main(new String[] {"--usesystemclassloader", "--impl", "org.microemu.cldc.file.FileSystem", midlet});
		return MIDletBridge.getCurrentMIDlet();
	}

	/** Inverts on its own, so that the file's format is checked apart from tb.invert. */
	static byte[] invert(byte[] b) {
		for (int i = 0; i < b.length; i++) {
			// Flipping every bit means two calls give back the input; the array is changed in
			// place and also returned.
			b[i] = (byte) ~b[i];
		}
		return b;
	}

	/** Writes the items to e: as the saved file, bit-inverted. */
	void save(String... items) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(baos);
		// The reader takes this as an unsigned short, so counts up to 65535 round-trip.
		out.writeShort(items.length);
		for (String item : items) {
			out.writeUTF(item);
		}
		Files.write(saved.toPath(), invert(baos.toByteArray()));
	}

	@Test
	public void startShowsSavedItems() throws Exception {
		save("một", "two");
		// Each item is shown followed by a '|', including the last.
		assertEquals("một|two|", ((Midlet) start("Midlet")).editer.getString());
	}

	@Test
	public void startShowsItemsLongerThanTextBox() throws Exception {
		String item = new String(new char[600]).replace('\0', 'a');
		save(item);
		assertEquals(item + "|", ((Midlet) start("Midlet")).editer.getString());
	}

	@Test
	public void resumeKeepsUnsavedEdits() {
		Midlet m = (Midlet) start("Midlet");
		m.editer.setString("a|b");
		// Calling startApp again acts as a resume, and the typed text must not be replaced by a
		// reload from the card.
		m.startApp();
		assertEquals("a|b", m.editer.getString());
	}

	@Test
	public void startWithoutFileShowsHint() {
		String shown = ((Midlet) start("Midlet")).editer.getString();
		assertTrue(shown, shown.startsWith("không có tập tin đầu vào|xin vui lòng"));
	}

	@Test
	public void luuSavesEditedItems() throws Exception {
		Midlet m = (Midlet) start("Midlet");
		m.editer.setString("a|bé|c");
		m.commandAction(m.save, m.editer);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(invert(Files.readAllBytes(saved.toPath()))));
		assertEquals(3, in.readUnsignedShort());
		assertEquals("a", in.readUTF());
		assertEquals("bé", in.readUTF());
		assertEquals("c", in.readUTF());
		assertEquals("a|bé|c|", ((Midlet) start("Midlet")).editer.getString());
	}

	@Test
	public void luuFailureShowsError() throws Exception {
		// Turning saved into a non-empty directory makes writing the file fail.
		new File(saved, "x").mkdirs();
		Midlet m = (Midlet) start("Midlet");
		m.commandAction(m.save, m.editer);
		// Polls up to 50 times at 100 ms, about five seconds, since the alert may not be current
		// right after commandAction returns.
		for (int i = 0; i < 50 && !(m.display.getCurrent() instanceof Alert); i++) {
			Thread.sleep(100);
		}
		assertEquals(AlertType.ERROR, ((Alert) m.display.getCurrent()).getType());
	}

	@Test
	public void exitDestroysMidlet() {
		Midlet m = (Midlet) start("Midlet");
		m.commandAction(m.exit, m.editer);
		assertNull(MIDletBridge.getMIDletContext(m));
	}

	@Test
	public void mobiOpensPortalAndEnds() throws Exception {
		final BlockingQueue<String> messages = new ArrayBlockingQueue<String>(10);
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable t) {
				messages.add(text);
			}
		});
		assertNull("mobi has ended", start("fennofen.mobi"));
		String text = messages.poll(10, TimeUnit.SECONDS);
		assertNotNull(text);
		assertTrue(text, text.contains("http://portal.example"));
	}

	@Test
	public void loaiIndexesBracesOutsideQuotes() {
		loai l = new loai("loai.txt");
		assertArrayEquals(new int[] {0}, l.open);
		assertArrayEquals(new int[] {2}, l.close);
		assertNull(new loai("missing.txt").open);
		assertArrayEquals(new int[] {1}, new loai("braces.txt").close);
	}

	@Test
	public void s2aTrailingDelimiterGivesSameItems() {
		tb t = new tb();
		// An empty item between two delimiters is kept.
		assertArrayEquals(new String[] {"a", "", "b"}, t.s2a("a||b", "|"));
		// A trailing delimiter adds no empty last item.
		assertArrayEquals(t.s2a("a||b", "|"), t.s2a("a||b|", "|"));
	}
}
