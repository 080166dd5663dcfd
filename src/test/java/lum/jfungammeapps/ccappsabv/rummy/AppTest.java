/*
 * Robolectric tests of the menu, name, help and e-mail screens. Each test builds an activity,
 * clicks a view found by its text, then checks the intent that starts or the state left in the
 * shared Singletone and in saved preferences. Singletone is one object for every test, so tests
 * call start() first, which makes MainActivity reload it from preferences.
 */
package lum.jfungammeapps.ccappsabv.rummy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	Singletone s = Singletone.getClientInstance();

	/** Clicks the first clickable view of the screen that shows text, and returns what it starts. */
	static Intent click(Activity activity, String text)
	{
		// The assertion message is the text sought, so a missing view fails by naming it; the
		// result is null when the click starts no activity.
		assertTrue(text, click(activity.getWindow().getDecorView(), text));
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Searches depth first in child order, and Buttons match too because they are TextViews. If
	 * performClick returns false, as it does with no click listener, the search goes on to later
	 * views.
	 */
	static boolean click(View v, String text)
	{
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
		{
			return v.performClick();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
		{
			if (click(((ViewGroup) v).getChildAt(i), text)) return true;
		}
		return false;
	}

	static MainActivity start()
	{
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startLoadsSavedScoresNameAndScreenSize()
	{
		// Values are saved before start() so MainActivity reads them when it is created; the
		// unsaved Wins2Players key must come back as 0.
		RuntimeEnvironment.getApplication().getSharedPreferences("losses4Players", 0).edit().putInt("scoreLosses4Players", 3).commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("Name1", 0).edit().putString("UserName", "Dana").commit();
		start();
		assertEquals(3, s.Losses4Players);
		assertEquals(0, s.Wins2Players);
		assertEquals("Dana", s.UserName);
		assertTrue(Singletone.screenWidth > 0 && Singletone.screenHeight > 0);
	}

	@Test
	public void menuButtonsOpenTheirScreens()
	{
		MainActivity main = start();
		assertEquals(NumberOfPlayersActivity.class.getName(), click(main, "Play").getComponent().getClassName());
		assertEquals(EnterNameDialogActivity.class.getName(), click(main, "Update Name").getComponent().getClassName());
		assertEquals(HelpActivity.class.getName(), click(main, "Help").getComponent().getClassName());
		assertEquals("market://search?q=pub:\"Example Apps\"", click(main, "More Apps").getDataString());
	}

	@Test
	public void playerButtonsSetTheCountAndStartTheGame()
	{
		start();
		NumberOfPlayersActivity players = Robolectric.buildActivity(NumberOfPlayersActivity.class).setup().get();
		// The same screen is clicked twice, and each button sets the count in Singletone before it
		// starts the game.
		assertEquals(GameActivity.class.getName(), click(players, "2 Players").getComponent().getClassName());
		assertEquals(2, s.numberOfPlayers);
		assertEquals(GameActivity.class.getName(), click(players, "4 Players").getComponent().getClassName());
		assertEquals(4, s.numberOfPlayers);
	}

	@Test
	public void rateAsksThenOpensTheAppsMarketPageOnBothScreens()
	{
		Activity[] screens = {start(), Robolectric.buildActivity(NumberOfPlayersActivity.class).setup().get()};
		for (Activity screen : screens)
		{
			// The rate button is the one with no text.
			assertNull(click(screen, ""));
			// Declining starts nothing; idling the main looper first runs any work the click
			// posted.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertNull(shadowOf(screen).getNextStartedActivity());
			// The rate button is clicked again to reopen the dialog, and accepting it opens the
			// app's market page.
			click(screen, "");
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals("market://details?id=lum.jfungammeapps.ccappsabv.rummy", shadowOf(screen).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void backClosesTheMenu()
	{
		MainActivity main = start();
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void aTypedNameIsSavedAndAnEmptyOneKeepsTheOld()
	{
		start();
		// The second pass types nothing, so the first name must survive it; start() reloading it
		// proves it was saved, not only held in memory.
		for (String typed : new String[] {"Noa", ""})
		{
			EnterNameDialogActivity screen = Robolectric.buildActivity(EnterNameDialogActivity.class).setup().get();
			ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.name_box).setText(typed);
			ShadowDialog.getLatestDialog().findViewById(R.id.button01).performClick();
			ShadowLooper.idleMainLooper();
			// The screen finishes only through the dialog's dismiss listener, so this shows the
			// button closed the dialog.
			assertTrue(screen.isFinishing());
			start();
			assertEquals("Noa", s.UserName);
		}
	}

	@Test
	public void helpShowsTheRules()
	{
		start();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// The content view's first child is the ScrollView, and the help text is its only child.
		View scroll = ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		String text = ((TextView) ((ViewGroup) scroll).getChildAt(0)).getText().toString();
		assertTrue(text.contains("set") && text.contains("run") && text.contains("Done"));
	}

	@Test
	public void emailOpensTheComposer()
	{
		Email email = Robolectric.buildActivity(Email.class).setup().get();
		// Email starts the composer and finishes within onCreate, so both show right after
		// setup().
		Intent i = shadowOf(email).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, i.getAction());
		assertTrue(i.getDataString().startsWith("mailto:"));
		assertTrue(email.isFinishing());
	}
}
