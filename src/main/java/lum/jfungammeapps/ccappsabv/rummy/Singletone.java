package lum.jfungammeapps.ccappsabv.rummy;

import android.content.Context;

/**
 * The one state object that all screens share: the country, the name, the player count and the
 * saved wins and losses.
 */
public class Singletone
{
	private static Singletone instance = new Singletone();
	public static int screenWidth, screenHeight;

	public String country, packageName, UserName;
	public Context myContext;
	public int numberOfPlayers;
	public int Wins2Players, Losses2Players, Wins4Players, Losses4Players;

	public static Singletone getClientInstance()
	{
		return instance;
	}

	public static void setScreenSize(int width, int height)
	{
		screenWidth = width;
		screenHeight = height;
	}
}
