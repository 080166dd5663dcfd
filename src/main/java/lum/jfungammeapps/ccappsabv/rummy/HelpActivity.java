/*
 * Shows the rules of play as one block of white text in the app's font, inside a scroll view over
 * the wood background, so every line can be reached on a short screen.
 */
package lum.jfungammeapps.ccappsabv.rummy;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * How to play, in a few lines that scroll.
 */
public class HelpActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ScrollView scroll = new ScrollView(this);
		scroll.setBackgroundResource(R.drawable.wood_n2);
		TextView tvHelp = new TextView(this);
		tvHelp.setTypeface(Typeface.createFromAsset(getAssets(), "LETRRG.TTF"));
		tvHelp.setTextColor(Color.WHITE);
		tvHelp.setTextSize(18);
		// Side padding is 5% of the screen width and top padding 3% of its height, taken from the
		// static sizes in Singletone; these stay 0 until setScreenSize runs, and then the text has
		// no padding.
		tvHelp.setPadding(Singletone.screenWidth*5/100, Singletone.screenHeight*3/100, Singletone.screenWidth*5/100, 0);
		tvHelp.setText("How to play Rummy\n\n"
		+ "Each player gets 7 cards. One card starts the discard pile, the rest is the stock.\n\n"
		+ "On your turn, tap the stock or the discard pile to take a card, tap one of your cards to throw it onto the discard pile, then press Done.\n\n"
		+ "Rummy is 7 cards that split wholly into sets and runs. A set is 3 or 4 cards of one number. "
		+ "A run is 3 or more cards of one shape in a row, the ace counting as 1.\n\n"
		+ "Press Done holding a rummy and you win. A computer that holds a rummy after its turn wins.");
		scroll.addView(tvHelp);
		setContentView(scroll);
	}
}
