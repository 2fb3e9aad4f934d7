/*
 * Keeps the ordered points of one pen stroke; get returns the live list, so changes by callers
 * show through.
 */
package galbebex.scribble;

import java.util.LinkedList;

public class Scribble {
	private LinkedList<Point> scribble = new LinkedList<Point>();
	public void add(Point point) { scribble.add(point); }
	public LinkedList<Point> get() { return scribble; }
	public int size() { return scribble.size(); }
}
