/*
 * Draws the strokes of parsed scribble files onto pages of an existing PDF with iText and saves
 * the result under a new name. Each insert opens a reader on the source path and a stamper on the
 * output path. It adds every stroke to the over-content of the scribble's page through
 * insertToPdf, then closes the stamper, which writes the output. Every call starts again from the
 * source, so a later insert replaces the earlier output rather than adding to it.
 */
package galbebex.pdf;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import galbebex.scribble.Point;
import galbebex.scribble.Scribble;
import galbebex.scribble.ScribbleFile;

public class PDFEditor {
	private String original, newfile;

	public PDFEditor(String original, String newfile) throws IOException {
		this.original = original;
		this.newfile = newfile;
		System.out.println("Reading from pdf: " + original);
	}
	
	public boolean insert(ScribbleFile[] scribbles) throws IOException, DocumentException {
		PdfReader reader = new PdfReader(original);
		PdfStamper stamp = new PdfStamper(reader, new FileOutputStream(newfile));
		PdfContentByte content;
		for (int i = 0; i < scribbles.length; i++) {
			// iText numbers pages from 1, and the page here comes from the scribble file's name.
			content = stamp.getOverContent(scribbles[i].getPage());
			insertToPdf(scribbles[i], scribbles[i].getPage(), content, reader);
		}
		stamp.close();
		return true;
	}

	public boolean insert(ScribbleFile scribbleFile) throws IOException, DocumentException {
		return insert(scribbleFile, scribbleFile.getPage());
	}

	public boolean insert(ScribbleFile scribbleFile, int pageNum) throws IOException, DocumentException {
		PdfReader reader = new PdfReader(original);
		PdfStamper stamp = new PdfStamper(reader, new FileOutputStream(newfile));
		PdfContentByte content = stamp.getOverContent(pageNum);
		insertToPdf(scribbleFile, pageNum, content, reader);
		stamp.close();
		return true;
	}

	private boolean insertToPdf(ScribbleFile scribbleFile, int pageNum, PdfContentByte content, PdfReader reader)
			throws IOException, DocumentException {
		System.out.println("Writing to page " + pageNum);
		Rectangle pageSize = reader.getPageSize(pageNum);
		System.out.println("PDF has resolution: " + pageSize.getWidth() + " " + pageSize.getHeight());
		System.out.println("Scribble has resolution: " + scribbleFile.getHorizontal() + " " + scribbleFile.getVertical());
		
		// Page size in PDF user space units; scribble coordinates are scaled to it.
		float dx = pageSize.getWidth();
		float dy = pageSize.getHeight();
		int horizontal = scribbleFile.getHorizontal();
		int vertical = scribbleFile.getVertical();
		Iterator<Point> ip;
		for (Scribble scribble : scribbleFile.get()) {
			// Draw a line until the pencil/pen is lifted off, then continue...
			ip = scribble.get().iterator();
			// Strokes built by ScribbleHandler hold at least two points, so this first next always
			// finds a point.
			Point p = ip.next();
			content.moveTo(dx * p.X / horizontal, dy * p.Y / vertical);
			while (ip.hasNext()) {
				p = ip.next();
				content.lineTo(dx * p.X / horizontal, dy * p.Y / vertical);
			}
			// The stroke stays open: it ends where the pen is lifted.
			content.stroke();
		}
		return true;
	}
}
