package lum.jfungammeapps.ccappsabv.rummy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Rummy table. The user plays first against one or three computers; the first to hold 7 cards
 * that split wholly into sets and runs wins. The table is built in code again after every move.
 */
public class GameActivity extends Activity implements OnClickListener
{
	// The colour of a card lying face down.
	static final int BACK = Color.rgb(128, 0, 0);
	Singletone s = Singletone.getClientInstance();
	Typeface font;
	int screenWidth, screenHeight;
	FrameLayout frame;
	LinearLayout ln_hand;
	Button btnStock, btnPile, btnDone;
	// players.get(0) is the user, then the computers in the order they play.
	ArrayList<Player> players = new ArrayList<Player>();
	ArrayList<Graphic> stock = new ArrayList<Graphic>();
	ArrayList<Graphic> pile = new ArrayList<Graphic>();
	// The user's turn: take a card, throw a card, then Done.
	boolean took, threw;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		font = Typeface.createFromAsset(getAssets(), "LETRRG.TTF");
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		frame = new FrameLayout(this);
		frame.setBackgroundResource(R.drawable.wood_n2);
		setContentView(frame);

		for (String shape : Graphic.SHAPES)
		{
			for (int number = 1; number <= 13; number++)
			{
				stock.add(new Graphic(shape, number));
			}
		}
		Collections.shuffle(stock);
		for (int i = 0; i < s.numberOfPlayers; i++)
		{
			Player p = new Player();
			p.Name = i == 0 ? s.UserName : "Computer " + i;
			// The user's hand lies at the bottom, the computers' along the top.
			p.xPlace = screenWidth*(i == 0 ? 2 : s.numberOfPlayers == 2 ? 35 : 33*i - 31)/100;
			p.yPlace = screenHeight*(i == 0 ? 70 : 5)/100;
			for (int c = 0; c < 7; c++)
			{
				p.CardList.add(stock.remove(0));
			}
			players.add(p);
		}
		pile.add(stock.remove(0));
		show();
	}

	/** Builds the table from the state of the game. */
	void show()
	{
		frame.removeAllViews();
		Player user = players.get(0);
		for (Player p : players)
		{
			TextView tvPlayer = new TextView(this);
			tvPlayer.setTypeface(font);
			tvPlayer.setTextColor(Color.WHITE);
			tvPlayer.setTextSize(16);
			tvPlayer.setGravity(Gravity.CENTER);
			tvPlayer.setText(p.Name);
			if (p == user)
			{
				place(tvPlayer, p.xPlace, p.yPlace, screenWidth*96/100, screenHeight*6/100);
				continue;
			}
			// A computer's cards lie face down: only their count shows.
			tvPlayer.setText(p.Name + "\n" + p.CardList.size() + " cards");
			tvPlayer.setBackgroundColor(BACK);
			place(tvPlayer, p.xPlace, p.yPlace, screenWidth*30/100, screenHeight*12/100);
		}
		ln_hand = new LinearLayout(this);
		for (Graphic c : user.CardList)
		{
			// Each card is 11% wide with a 1% gap, so that 8 cards fit.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth*11/100, screenHeight*12/100);
			params.rightMargin = screenWidth/100;
			ln_hand.addView(button(c.toString(), c.getColor()), params);
		}
		place(ln_hand, user.xPlace, user.yPlace + screenHeight*6/100, screenWidth*96/100, screenHeight*12/100);

		btnStock = button("Stock\n" + stock.size(), Color.WHITE);
		btnStock.setBackgroundColor(BACK);
		btnPile = button("", Color.BLACK);
		if (!pile.isEmpty())
		{
			Graphic top = pile.get(pile.size() - 1);
			btnPile.setText(top.toString());
			btnPile.setTextColor(top.getColor());
		}
		btnDone = button("Done", Color.BLUE);
		place(btnStock, screenWidth*8/100, screenHeight*40/100, screenWidth*24/100, screenHeight*14/100);
		place(btnPile, screenWidth*38/100, screenHeight*40/100, screenWidth*24/100, screenHeight*14/100);
		place(btnDone, screenWidth*68/100, screenHeight*40/100, screenWidth*24/100, screenHeight*14/100);
	}

	Button button(String text, int color)
	{
		Button b = new Button(this);
		b.setText(text);
		b.setTextColor(color);
		b.setTextSize(16);
		b.setPadding(0, 0, 0, 0);
		b.setTypeface(font);
		b.setBackgroundResource(R.drawable.custom16);
		b.setOnClickListener(this);
		return b;
	}

	void place(View v, int x, int y, int width, int height)
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.leftMargin = x;
		params.topMargin = y;
		frame.addView(v, params);
	}

	public void onClick(View v)
	{
		if (players.get(0).isBtnDonePressed)
		{
			return;
		}
		if (v == btnStock || v == btnPile)
		{
			take(v == btnPile);
		}
		else if (v == btnDone)
		{
			done();
		}
		else
		{
			throwCard(ln_hand.indexOfChild(v));
		}
	}

	void take(boolean fromPile)
	{
		if (took)
		{
			message("You already took a card");
			return;
		}
		players.get(0).CardList.add(takeCard(fromPile));
		took = true;
		show();
	}

	void throwCard(int index)
	{
		if (!took)
		{
			message("Take a card first");
			return;
		}
		if (threw)
		{
			message("You already threw a card: press Done");
			return;
		}
		pile.add(players.get(0).CardList.remove(index));
		threw = true;
		show();
	}

	/** Ends the user's turn: the user wins holding a rummy, else each computer plays in turn. */
	void done()
	{
		Player user = players.get(0);
		if (!threw)
		{
			message("Take a card and throw one first");
			return;
		}
		user.isBtnDonePressed = true;
		if (isRummy(user.CardList))
		{
			end(user);
			return;
		}
		for (Player p : players.subList(1, players.size()))
		{
			computerTurn(p);
			if (isRummy(p.CardList))
			{
				show();
				end(p);
				return;
			}
		}
		took = threw = user.isBtnDonePressed = false;
		show();
	}

	/**
	 * The top card of the pile or of the stock. An empty stock is first made again from the pile
	 * under its top card, shuffled.
	 */
	Graphic takeCard(boolean fromPile)
	{
		if (fromPile)
		{
			return pile.remove(pile.size() - 1);
		}
		if (stock.isEmpty())
		{
			List<Graphic> under = pile.subList(0, pile.size() - 1);
			stock.addAll(under);
			under.clear();
			Collections.shuffle(stock);
		}
		return stock.remove(0);
	}

	/** A computer takes the pile's top card when it needs it, else the stock's, then throws one. */
	void computerTurn(Player p)
	{
		findNeeds(p);
		p.CardList.add(takeCard(p.ListOfNeedCards.contains(pile.get(pile.size() - 1))));
		pile.add(p.CardList.remove(cardToThrow(p)));
	}

	/** Works out p's maxShape and sumMaxShape, and the cards that would join p's cards into a set or a run. */
	void findNeeds(Player p)
	{
		p.sumMaxShape = 0;
		p.ListOfNeedCards.clear();
		for (String shape : Graphic.SHAPES)
		{
			int sum = 0;
			for (Graphic c : p.CardList)
			{
				if (c.shape.equals(shape)) sum++;
			}
			if (sum > p.sumMaxShape)
			{
				p.sumMaxShape = sum;
				p.maxShape = shape;
			}
		}
		for (Graphic a : p.CardList)
		{
			for (Graphic b : p.CardList)
			{
				if (a != b && a.number == b.number)
				{
					for (String shape : Graphic.SHAPES) need(p, shape, a.number);
				}
				if (a.shape.equals(b.shape) && b.number - a.number == 1)
				{
					need(p, a.shape, a.number - 1);
					need(p, a.shape, b.number + 1);
				}
				if (a.shape.equals(b.shape) && b.number - a.number == 2)
				{
					need(p, a.shape, a.number + 1);
				}
			}
		}
	}

	void need(Player p, String shape, int number)
	{
		Graphic c = new Graphic(shape, number);
		if (number >= 1 && number <= 13 && !p.CardList.contains(c) && !p.ListOfNeedCards.contains(c))
		{
			p.ListOfNeedCards.add(c);
		}
	}

	/** The card that leaves p a rummy, else one in no set, run or pair, keeping p's maxShape where it can. */
	int cardToThrow(Player p)
	{
		int best = 0, bestScore = -1;
		for (int i = 0; i < p.CardList.size(); i++)
		{
			ArrayList<Graphic> rest = new ArrayList<Graphic>(p.CardList);
			Graphic c = rest.remove(i);
			if (isRummy(rest))
			{
				return i;
			}
			boolean alone = true;
			for (Graphic o : rest)
			{
				alone &= o.number != c.number && !(o.shape.equals(c.shape) && Math.abs(o.number - c.number) <= 2);
			}
			int score = (alone ? 2 : 0) + (c.shape.equals(p.maxShape) ? 0 : 1);
			if (score > bestScore)
			{
				best = i;
				bestScore = score;
			}
		}
		return best;
	}

	/** True when the cards split wholly into sets and runs. */
	static boolean isRummy(List<Graphic> cards)
	{
		if (cards.isEmpty())
		{
			return true;
		}
		// Each group that holds the first card is tried; the rest must split too.
		for (int mask = 0; mask < 1 << (cards.size() - 1); mask++)
		{
			ArrayList<Graphic> group = new ArrayList<Graphic>(), rest = new ArrayList<Graphic>();
			group.add(cards.get(0));
			for (int i = 1; i < cards.size(); i++)
			{
				((mask >> (i - 1) & 1) == 1 ? group : rest).add(cards.get(i));
			}
			if (isGroup(group) && isRummy(rest))
			{
				return true;
			}
		}
		return false;
	}

	/** A set is 3 or 4 cards of one number; a run 3 or more cards of one shape in a row, ace low. */
	static boolean isGroup(List<Graphic> group)
	{
		boolean set = group.size() <= 4, run = true;
		int min = 14, max = 0;
		for (Graphic c : group)
		{
			set &= c.number == group.get(0).number;
			run &= c.shape.equals(group.get(0).shape);
			min = Math.min(min, c.number);
			max = Math.max(max, c.number);
		}
		return group.size() >= 3 && (set || run && max - min == group.size() - 1);
	}

	/** Counts and saves the user's win or loss where MainActivity reads it, and names the winner. */
	void end(Player winner)
	{
		boolean won = winner == players.get(0);
		int wins, losses;
		if (s.numberOfPlayers == 2)
		{
			if (won) s.Wins2Players++; else s.Losses2Players++;
			wins = s.Wins2Players;
			losses = s.Losses2Players;
		}
		else
		{
			if (won) s.Wins4Players++; else s.Losses4Players++;
			wins = s.Wins4Players;
			losses = s.Losses4Players;
		}
		String n = s.numberOfPlayers + "Players";
		getApplicationContext().getSharedPreferences("wins" + n, MODE_PRIVATE).edit().putInt("scoreWins" + n, wins).commit();
		getApplicationContext().getSharedPreferences("losses" + n, MODE_PRIVATE).edit().putInt("scoreLosses" + n, losses).commit();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(winner.Name + " wins!\n\nYour wins: " + wins + "\nYour losses: " + losses).setCancelable(false)
		.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				finish();
			}
		}).show();
	}

	void message(String text)
	{
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
