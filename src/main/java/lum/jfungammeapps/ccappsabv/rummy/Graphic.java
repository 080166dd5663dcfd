package lum.jfungammeapps.ccappsabv.rummy;

import android.graphics.Color;

import java.util.Arrays;

/**
 * One card of a 52-card deck: its shape and its number, 1 (ace) up to 13 (king).
 */
public class Graphic
{
	public static final String[] SHAPES = {"hearts", "diamonds", "clubs", "spades"};
	private static final String[] NUMBERS = {"", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
	public String shape;
	public int number;

	public Graphic(String shape, int number)
	{
		this.shape = shape;
		this.number = number;
	}

	/** The card as it is shown, e.g. "A\u2660" or "10\u2665". */
	@Override
	public String toString()
	{
		return NUMBERS[number] + "\u2665\u2666\u2663\u2660".charAt(Arrays.asList(SHAPES).indexOf(shape));
	}

	/** Hearts and diamonds are red, clubs and spades black. */
	public int getColor()
	{
		return shape.equals("hearts") || shape.equals("diamonds") ? Color.RED : Color.BLACK;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof Graphic && ((Graphic) o).shape.equals(shape) && ((Graphic) o).number == number;
	}

	@Override
	public int hashCode()
	{
		return shape.hashCode() * 14 + number;
	}
}
