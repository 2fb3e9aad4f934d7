/*
 * Reads a binary scribble file in two steps. The constructor opens the file and decodes a
 * four-byte header holding the screen width and height. getScribbleFile then reads the rest as
 * five-byte records, splitting them into strokes, and takes the page number from the file name,
 * which must parse as an integer. It closes the stream before it returns, so it can be called only
 * once per handler.
 */
package galbebex.scribble;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ScribbleHandler {
	protected File f;
	protected InputStream is;
	protected int fileXMax, fileYMax;
	protected long numBytesRead, numBytesTotal; 
	
	public ScribbleHandler(File filename) throws IOException {
		if (!filename.exists() || !filename.isFile()) {
			throw new IOException("Scribble file: " + filename.getName() + " does not exist.");
		}
		f = filename;
		is = new FileInputStream(f);
		numBytesTotal = f.length();
		numBytesRead = 0;
		byte[] header = new byte[4];
		if (is.read(header) != 4) {
			is.close();
			throw new IOException("Scribble file: " + filename.getName() + " . Unable to read the first 4 header bytes");
		}
		numBytesRead += 4;
		
		// The max width and height of the Scribble screen
		fileXMax = header[3] << 8 | (header[2] & 0xFF);
		fileYMax = header[1] << 8 | (header[0] & 0xFF);
		System.out.println("Scribble file: " + filename.getCanonicalPath() + 
				". X: " + fileXMax + " Y: " + fileYMax);
	}
	
	public void close() throws IOException {
		if (is != null) is.close();
	}
	
	public ScribbleFile getScribbleFile() throws IOException {
		byte[] bytes = new byte[5];
		ScribbleFile scribbleFile = new ScribbleFile();
		scribbleFile.setVertical(fileYMax);
		scribbleFile.setHorizontal(fileXMax);
		try { scribbleFile.setPage(Integer.parseInt(f.getName())); }
		catch (NumberFormatException e) { is.close(); throw e; }
		
		Scribble scribble = new Scribble();
		while (is.read(bytes) == 5) {
			numBytesRead += 5;
			
			// Four 0xFF bytes, read as -1, mark a pen lift, and strokes under two points are
			// dropped; the fifth byte of a record is never used.
			if (bytes[0] == -1 && bytes[1] == -1 && bytes[2] == -1 && bytes[3] == -1) {
				if (scribble.size() >= 2) scribbleFile.add(scribble);
				scribble = new Scribble();
			}
			else {
				Point p = new Point(bytes[1] << 8 | (bytes[0] & 0xFF), bytes[3] << 8 | (bytes[2] & 0xFF));
				scribble.add(p);
			}
			
			// Only a file of exactly 4 + 5n bytes reaches this; otherwise the loop runs out and
			// the error below is thrown.
			if (numBytesRead == numBytesTotal) {
				// Finished reading the file, close it and return.
				if (scribble.size() >= 2) scribbleFile.add(scribble);
				is.close();
				return scribbleFile;
			}
		}
		is.close();
		throw new IOException("Scribble file: " + f.getName() + " Unable to read completely from file");
	}
}
