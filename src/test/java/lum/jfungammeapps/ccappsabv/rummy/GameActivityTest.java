/*
 * Robolectric tests of GameActivity. Each game starts through the player buttons as the menu
 * starts it, hands are replaced by chosen cards, and the table is tapped. The tests then check the
 * winner dialog, the saved scores, a computer's choices, stock refilling and isRummy.
 */
package lum.jfungammeapps.ccappsabv.rummy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
	Singletone s = Singletone.getClientInstance();

	/** Cards written as number and shape letter, e.g. "1s 10h 12d". */
	static ArrayList<Graphic> cards(String text)
	{
		ArrayList<Graphic> list = new ArrayList<Graphic>();
		for (String c : text.split(" "))
		{
			int last = c.length() - 1;
			// The last character picks the shape from "hdcs", in the order of Graphic.SHAPES, and
			// the rest is the number: "10h" gives index 0, hearts, and 10.
			list.add(new Graphic(Graphic.SHAPES["hdcs".indexOf(c.charAt(last))], Integer.parseInt(c.substring(0, last))));
		}
		return list;
	}

	/** The game as the menu starts it, after the given player button. */
	GameActivity startGame(String button)
	{
		// AppTest.start() first loads the user's name and scores into Singletone, which the game
		// reads.
		AppTest.start();
		NumberOfPlayersActivity players = Robolectric.buildActivity(NumberOfPlayersActivity.class).setup().get();
		return Robolectric.buildActivity(GameActivity.class, AppTest.click(players, button)).setup().get();
	}

	/** The user's turn: the stock's top card taken, the last card thrown, then Done. */
	static void playTurn(GameActivity game)
	{
		// Fields are read again at each step because show() builds new buttons after every move.
		// The stock card joins the hand as child 7, so throwing it leaves the dealt hand for Done
		// to judge.
		game.btnStock.performClick();
		game.ln_hand.getChildAt(7).performClick();
		game.btnDone.performClick();
	}

	static int saved(String file, String key)
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).getInt(key, 0);
	}

	@Test
	public void twoPlayerGameThatTheUserWinsWithDone()
	{
		GameActivity game = startGame("2 Players");
		assertEquals(2, game.players.size());
		// Two hands of 7 and the first pile card leave 52 - 14 - 1 = 37 in the stock.
		assertEquals(52 - 14 - 1, game.stock.size());
		// A run 1s-3s and a set of the four nines, so Done wins before any computer plays.
		game.players.get(0).CardList = cards("1s 2s 3s 9h 9d 9c 9s");
		playTurn(game);
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(end).getMessage().toString().startsWith(s.UserName + " wins!"));
		end.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(game.isFinishing());
		assertEquals(1, saved("wins2Players", "scoreWins2Players"));
		AppTest.start();
		assertEquals(1, s.Wins2Players);
		assertEquals(0, s.Losses2Players);
	}

	@Test
	public void fourPlayerGameThatAComputerWins()
	{
		GameActivity game = startGame("4 Players");
		assertEquals(Arrays.asList(s.UserName, "Computer 1", "Computer 2", "Computer 3"),
				Arrays.asList(game.players.get(0).Name, game.players.get(1).Name, game.players.get(2).Name, game.players.get(3).Name));
		// The user holds no set or run, and Computer 2 holds a rummy: run 4h-7h plus three queens.
		// If Computer 1 wins first, Computer 2 never plays and its hand stays a rummy, so the
		// checks below hold either way.
		game.players.get(0).CardList = cards("1s 3s 5s 7h 9d 11c 13s");
		game.players.get(2).CardList = cards("4h 5h 6h 7h 12d 12c 12s");
		playTurn(game);
		// When Computer 2 plays, cardToThrow returns the card whose loss leaves a rummy, so it
		// still holds 7 cards that form one.
		assertEquals(7, game.players.get(2).CardList.size());
		assertTrue(GameActivity.isRummy(game.players.get(2).CardList));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Computer "));
		assertEquals(1, saved("losses4Players", "scoreLosses4Players"));
		assertEquals(0, saved("wins4Players", "scoreWins4Players"));
	}

	@Test
	public void whatIsAndIsNotARummy()
	{
		assertTrue(GameActivity.isRummy(cards("5h 5d 5c 10s 11s 12s 13s")));
		assertTrue(GameActivity.isRummy(cards("3d 1d 2d 4d 5d 6d 7d")));
		assertTrue(GameActivity.isRummy(cards("7c 8c 9c 7h 7d 7s 10c")));
		// Ace low only, and a near miss.
		assertFalse(GameActivity.isRummy(cards("12h 13h 1h 4c 4d 4s 4h")));
		assertFalse(GameActivity.isRummy(cards("5h 5d 5c 10s 11s 12s 1s")));
		// Two runs of three leave 5d alone, and no group of 3 can take it.
		assertFalse(GameActivity.isRummy(cards("2h 3h 4h 2c 3c 4c 5d")));
	}

	@Test
	public void aComputerTakesANeededCardFromThePileAndThrowsAnUnneededOne()
	{
		GameActivity game = startGame("2 Players");
		Player computer = game.players.get(1);
		// Clubs 9, 10 and 12 make clubs the maxShape with 3. The fives need 5c and 5s, 5d-6d needs
		// 4d and 7d, 9c-10c needs 8c and 11c, and 10c-12c adds nothing new. The needed 5s is taken
		// from the pile, leaving the stock untouched. 2s, alone and not a club, scores highest and
		// is thrown.
		computer.CardList = cards("5h 5d 9c 10c 12c 2s 6d");
		game.pile = cards("5s");
		int stock = game.stock.size();
		game.computerTurn(computer);
		assertEquals("clubs", computer.maxShape);
		assertEquals(3, computer.sumMaxShape);
		assertEquals(cards("5c 5s 4d 7d 8c 11c"), computer.ListOfNeedCards);
		assertEquals(cards("2s"), game.pile);
		assertTrue(computer.CardList.contains(cards("5s").get(0)));
		assertEquals(stock, game.stock.size());
		// A card that it doesn't need is left on the pile: it takes the stock's top instead.
		game.computerTurn(computer);
		assertEquals(stock - 1, game.stock.size());
		assertEquals(cards("2s"), game.pile.subList(0, 1));
	}

	@Test
	public void anEmptyStockIsMadeAgainFromThePileUnderItsTop()
	{
		GameActivity game = startGame("2 Players");
		game.stock.clear();
		// Taking from the empty stock moves 1h and 2h into it, shuffled, and leaves 3h on the
		// pile. Which of the two the user got is random, hence containsAll.
		game.pile = cards("1h 2h 3h");
		game.btnStock.performClick();
		assertEquals(cards("3h"), game.pile);
		assertEquals(1, game.stock.size());
		assertEquals(8, game.players.get(0).CardList.size());
		assertTrue(cards("1h 2h").containsAll(Arrays.asList(game.stock.get(0), game.players.get(0).CardList.get(7))));
	}

	@Test
	public void mistakesAreToldAndChangeNothing()
	{
		GameActivity game = startGame("2 Players");
		ArrayList<Graphic> hand = new ArrayList<Graphic>(game.players.get(0).CardList);
		// With no card taken, a tapped card and Done are refused with a toast, and the hand stays
		// equal card by card.
		game.ln_hand.getChildAt(0).performClick();
		assertEquals("Take a card first", ShadowToast.getTextOfLatestToast());
		game.btnDone.performClick();
		assertEquals("Take a card and throw one first", ShadowToast.getTextOfLatestToast());
		assertEquals(hand, game.players.get(0).CardList);
		// After the pile's card is taken, a second take and a Done before throwing are refused:
		// the user keeps 8 cards and the computer has not played.
		game.btnPile.performClick();
		game.btnStock.performClick();
		assertEquals("You already took a card", ShadowToast.getTextOfLatestToast());
		game.btnDone.performClick();
		assertEquals("Take a card and throw one first", ShadowToast.getTextOfLatestToast());
		assertEquals(8, game.players.get(0).CardList.size());
		assertEquals(7, game.players.get(1).CardList.size());
	}
}
