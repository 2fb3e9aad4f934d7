/*
 * Collects the strokes read from one scribble file along with its target PDF page and screen size.
 * PDFEditor divides by that size when it scales points to the page.
 */
package galbebex.scribble;

import java.util.LinkedList;

public class ScribbleFile {
	private LinkedList<Scribble> scribbles = new LinkedList<Scribble>();
	private int page;
	private int fileXMax, fileYMax;
	
	public void add(Scribble scribble) {
		scribbles.add(scribble);
	}
	public LinkedList<Scribble> get() { return scribbles; }
	
	public int getPage() { return page; }
	public void setPage(int page) { this.page = page; }
	
	public int getHorizontal() { return fileXMax; }
	public int getVertical() { return fileYMax; }
	
	public void setHorizontal(int fileXMax) { this.fileXMax = fileXMax; }
	public void setVertical(int fileYMax) { this.fileYMax = fileYMax; }
	
}
