/*
 * Holds one scribble sample in screen coordinates; color stays 0 unless given.
 */
package galbebex.scribble;

public class Point {
	public int X;
	public int Y;
	public int color;
	public Point(int X, int Y) {
		this.X = X;
		this.Y = Y;
	}
	public Point(int X, int Y, int color) {
		this(X, Y);
		this.color = color;
	}
}
