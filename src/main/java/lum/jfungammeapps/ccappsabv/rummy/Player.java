/*
 * Mutable data holder for one player: a hand of cards, a list of needed cards, a name, an x/y
 * position and bookkeeping fields that other code reads and writes directly.
 */
package lum.jfungammeapps.ccappsabv.rummy;

import java.util.ArrayList;

public class Player
{
	public ArrayList<Graphic> CardList = new ArrayList<Graphic>();
	public ArrayList<Graphic> ListOfNeedCards = new ArrayList<Graphic>();
	public String Name = "";
	public int xPlace = 0;
	public int yPlace = 0;	
	int sumMaxShape = 0;
	String maxShape = "";
	boolean isBtnDonePressed = false;

	public Player()
	{
		
	}	
}
