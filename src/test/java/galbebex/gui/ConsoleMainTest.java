/*
 * Runs the console entry point end to end on a three-page Letter PDF in a temporary folder.
 * Scribble files are named by page number, and main is given the PDF path with either one scribble
 * file or a folder of them. Each page of book.edited.pdf is then checked for the expected stroke
 * or for no path at all.
 */
package galbebex.gui;

import static galbebex.scribble.ScribbleHandlerTest.scribble;
import static org.junit.jupiter.api.Assertions.*;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ConsoleMainTest {
	// One stroke across an 800 high, 600 wide screen, drawn open onto a Letter page (612 x 792).
	static final byte[] STROKE = scribble(800, 600, 0, 0, 300, 400, 600, 800, -1, -1);
	/**
	 * Expected content: x 300 of 600 scales to 306 of 612 and y 400 of 800 scales to 396 of 792,
	 * then S strokes the path.
	 */
	static final String DRAWN = "0 0 m\n306 396 l\n612 792 l\nS\n";

	@TempDir
	File dir;

	private String book() throws Exception {
		File pdf = new File(dir, "book.pdf");
		Document doc = new Document(PageSize.LETTER);
		PdfWriter.getInstance(doc, new FileOutputStream(pdf));
		doc.open();
		for (int i = 1; i <= 3; i++) {
			// A new page is started only before pages 2 and 3, so the book has exactly three
			// pages.
			if (i > 1) doc.newPage();
			doc.add(new Paragraph("page " + i));
		}
		doc.close();
		return pdf.getPath();
	}

	private void assertDrawn(boolean... pages) throws Exception {
		PdfReader reader = new PdfReader(new File(dir, "book.edited.pdf").getPath());
		for (int i = 1; i <= pages.length; i++) {
			String content = new String(reader.getPageContent(i), "ISO-8859-1");
			assertEquals(pages[i - 1], content.contains(DRAWN), "page " + i);
			// A page meant to stay unchanged must hold no moveto at all, not merely lack this
			// stroke.
			assertEquals(pages[i - 1], content.contains(" m\n"), "page " + i);
		}
		reader.close();
	}

	@Test
	public void drawsScribbleFileOnItsPage() throws Exception {
		// The file name is the target page, so only page 2 should get the stroke.
		File scribble = new File(dir, "2");
		Files.write(scribble.toPath(), STROKE);
		ConsoleMain.main(new String[] { book(), scribble.getPath() });
		assertDrawn(false, true, false);
	}

	@Test
	public void drawsFolderIntoOneFile() throws Exception {
		File folder = new File(dir, "scribbles");
		folder.mkdir();
		Files.write(new File(folder, "1").toPath(), STROKE);
		Files.write(new File(folder, "3").toPath(), STROKE);
		ConsoleMain.main(new String[] { book(), folder.getPath() });
		assertDrawn(true, false, true);
	}

	@Test
	public void printsUsageWithOneArgument() throws Exception {
		String pdf = book();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out));
		try {
			ConsoleMain.main(new String[] { pdf });
		}
		finally {
			System.setOut(old);
		}
		assertTrue(out.toString().startsWith("Need 2 arguments."));
		// No edited PDF may appear when an argument is missing.
		assertArrayEquals(new String[] { "book.pdf" }, dir.list());
	}
}
