/*
 * Checks that ScribbleHandler reads page, screen size and strokes from a scribble file, and that
 * it rejects a missing or truncated file. The static builder also supplies input bytes to the GUI
 * test.
 */
package galbebex.scribble;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ScribbleHandlerTest {
	@TempDir
	File dir;

	/** A scribble file's bytes: header (height, width), then a 5-byte record per x, y pair; -1, -1 ends a stroke. */
	public static byte[] scribble(int height, int width, int... xy) {
		// Each value is written as two bytes, low byte first, because write keeps only the low 8
		// bits: 800 becomes 0x20 0x03 and -1 becomes 0xFF 0xFF.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int v : new int[] { height, width }) {
			out.write(v);
			out.write(v >> 8);
		}
		for (int i = 0; i < xy.length; i += 2) {
			out.write(xy[i]);
			out.write(xy[i] >> 8);
			out.write(xy[i + 1]);
			out.write(xy[i + 1] >> 8);
			out.write(0);
		}
		return out.toByteArray();
	}

	private ScribbleFile read(String name, byte[] bytes) throws IOException {
		File f = new File(dir, name);
		Files.write(f.toPath(), bytes);
		return new ScribbleHandler(f).getScribbleFile();
	}

	@Test
	public void readsStrokesPageAndScreenSize() throws IOException {
		// A two-point stroke, a one-point stroke (dropped), and a stroke the file ends without 0xFF.
		ScribbleFile sf = read("5", scribble(800, 600, 1, 2, 3, 4, -1, -1, 5, 6, -1, -1, 7, 8, 9, 10));
		// The page comes from the file name "5", width is reported as horizontal and height as
		// vertical.
		assertEquals(5, sf.getPage());
		assertEquals(600, sf.getHorizontal());
		assertEquals(800, sf.getVertical());
		assertEquals(2, sf.get().size());
		int[] got = sf.get().stream().flatMap(s -> s.get().stream()).flatMapToInt(p -> Arrays.stream(new int[] { p.X, p.Y })).toArray();
		// Points come out in file order with 5, 6 absent.
		assertArrayEquals(new int[] { 1, 2, 3, 4, 7, 8, 9, 10 }, got);
	}

	@Test
	public void missingFileAndPartialRecordFail() {
		assertThrows(IOException.class, () -> new ScribbleHandler(new File(dir, "9")));
		byte[] whole = scribble(800, 600, 1, 2, 3, 4);
		// Cutting two bytes leaves 3 of the last 5-byte record, which must raise an error.
		assertThrows(IOException.class, () -> read("1", Arrays.copyOf(whole, whole.length - 2)));
	}
}
