package galbebex.gui;

import com.lowagie.text.DocumentException;

import java.io.File;
import java.io.IOException;

import galbebex.pdf.PDFEditor;
import galbebex.scribble.ScribbleFile;
import galbebex.scribble.ScribbleHandler;

public class ConsoleMain {
	public static void main(String[] args) {
		// Both the source PDF and the scribble path are required; with fewer arguments nothing is
		// read or written.
		if (args.length < 2) {
			System.out.println("Need 2 arguments.");
			System.out.println("1st argument: Source PDF file");
			System.out.println("2nd argument: Either Scribble filename or Directory containing Scribble files");
			return;
		}
		try {
			// Second argument is expected to be the filename/folder of the Scribble file(s)
			File scribbleFiles = new File(args[1]);
			if (scribbleFiles.isDirectory()) {
				// The file is actually a folder consisting of each page's annotation (scribble)
				File[] files = scribbleFiles.listFiles();
				// One ScribbleFile per directory entry; each entry's name must parse as an integer
				// page number or getScribbleFile throws.
				ScribbleFile[] sfiles = new ScribbleFile[files.length];
				for (int i = 0; i < sfiles.length; i++) {
					ScribbleHandler sh = new ScribbleHandler(files[i]);
					sfiles[i] = sh.getScribbleFile();
				}
				// Output name drops the last three characters of the source path and appends
				// "edited.pdf", so "book.pdf" becomes "book.edited.pdf".
				PDFEditor editor = new PDFEditor(args[0], args[0].substring(0, args[0].length() - 3) + "edited.pdf");
				editor.insert(sfiles);
			}
			else {
				// The file only consists of a page's annotation (scribble)
				ScribbleFile scribbleFile = (new ScribbleHandler(scribbleFiles)).getScribbleFile();
				
				PDFEditor editor = new PDFEditor(args[0], args[0].substring(0, args[0].length() - 3) + "edited.pdf");
				editor.insert(scribbleFile);
			}
			
		}
		catch (IOException e) { System.out.println(e.toString()); }
		catch (DocumentException e) { System.out.println(e.toString()); }
	}
}
