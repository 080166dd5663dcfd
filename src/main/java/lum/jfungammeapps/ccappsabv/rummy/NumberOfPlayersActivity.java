/*
 * Lets the user choose a 2-player or 4-player game. Each choice writes the count into the shared
 * Singletone's numberOfPlayers and then starts GameActivity. The screen is built in code like the
 * main menu, mixing the display size it measures itself with the screen size that MainActivity
 * stored in the Singletone. It also offers a rate dialog and, unless the country code is "IL", an
 * AppBrain banner. s.country is read here but set only in MainActivity.onCreate, so that screen
 * must run first.
 */
package lum.jfungammeapps.ccappsabv.rummy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;

public class NumberOfPlayersActivity extends Activity
{
	Singletone s = Singletone.getClientInstance();
	Typeface font;
	AdService adsb = null;
	private FrameLayout container;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Errors from ad setup are swallowed, leaving adsb null, and the screen is still built.
		try
		{
		AppBrain.init(this);
		AppBrain.getSettings();
		adsb = AppBrain.getAds();
		}
		catch(Exception e)
		{
		
		}
		font = Typeface.createFromAsset(getAssets(), "LETRRG.TTF");
		
		// These local sizes set the widths of the buttons and the container, while most spacers
		// use the Singletone's stored values, which come from the same default display.
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		
		LinearLayout ln_ver;		
		ln_ver = new LinearLayout(this);
		android.view.ViewGroup.LayoutParams params_ver = 
		new android.view.ViewGroup.LayoutParams(
		android.view.ViewGroup.LayoutParams.FILL_PARENT,
		android.view.ViewGroup.LayoutParams.FILL_PARENT);
		ln_ver.setLayoutParams(params_ver);
		ln_ver.setOrientation(LinearLayout.VERTICAL);
		ln_ver.setBackgroundResource(R.drawable.wood_n2);
		ln_ver.setGravity(Gravity.CENTER_HORIZONTAL);
		
		setContentView(ln_ver);
		
		// The top spacer takes 25% of the stored screen height.
		ln_ver.addView(new TextView(this), Singletone.screenWidth, Singletone.screenHeight*25/100);
		Button btnNoAdsBanner,btn2Players, btn4Players;
		btnNoAdsBanner = new Button(this);
		int color1 = Color.BLUE;	
		btnNoAdsBanner.setText("Get Rummy without ads now!!!");
		btnNoAdsBanner.setTextSize(15);
		btnNoAdsBanner.setTypeface(font);
		btnNoAdsBanner.setTextColor(color1);
		ln_ver.addView(new TextView(this), screenWidth, screenHeight*10/100);
		
		
		btn2Players = new Button(this);
		btn4Players = new Button(this);
		
		
		btn2Players.setText("2 Players");
		btn2Players.setTextSize(19);
		btn2Players.setTypeface(font);
		btn2Players.setTextColor(color1);
		btn2Players.setBackgroundResource(R.drawable.custom16);
		
		ln_ver.addView(new TextView(this), Singletone.screenWidth, Singletone.screenHeight*2/100);
		// Each player-count button is 53% wide and 10% high; on 1080x1920 that is 572x192 px.
		ln_ver.addView(btn2Players, screenWidth*53/100, screenHeight*10/100);
		
		btn4Players.setText("4 Players");
		btn4Players.setTextSize(19);
		btn4Players.setTypeface(font);
		btn4Players.setTextColor(color1);
		btn4Players.setBackgroundResource(R.drawable.custom16);
		
		// A 5% gap separates the two choices, and a 12% gap comes before the rate row.
		ln_ver.addView(new TextView(this), Singletone.screenWidth, Singletone.screenHeight*5/100);
		ln_ver.addView(btn4Players, screenWidth*53/100, screenHeight*10/100);		
		ln_ver.addView(new TextView(this), Singletone.screenWidth, Singletone.screenHeight*12/100);
		
		Button btnReview, btnNoAds;
		btnReview = new Button(this);
		btnNoAds = new Button(this);
			
		btnReview.setBackgroundResource(R.drawable.rate);
			    
		LinearLayout ln_emailAndReview = new LinearLayout(this);
		android.view.ViewGroup.LayoutParams params_email_and_review = 
		new android.view.ViewGroup.LayoutParams(
		android.view.ViewGroup.LayoutParams.FILL_PARENT,
		android.view.ViewGroup.LayoutParams.FILL_PARENT);
		
			ln_emailAndReview.setLayoutParams(params_email_and_review);
			ln_emailAndReview.setOrientation(LinearLayout.HORIZONTAL);			    
			// The rate button uses the same 23% by 12% size as on the main menu.
			ln_emailAndReview.addView(btnReview, screenWidth*23/100, screenHeight*12/100);
			ln_emailAndReview.setGravity(Gravity.CENTER);
			    
			FrameLayout frame_emailAndReview = new FrameLayout(this);

			frame_emailAndReview.addView(ln_emailAndReview);

			ln_ver.addView(frame_emailAndReview);	
		
		ln_ver.addView(new TextView(this), Singletone.screenWidth, Singletone.screenHeight*2/100);
		
		container = new FrameLayout(this);
		// The banner slot here is 13% of the screen height, and it must exist before loadAd is
		// called.
		ln_ver.addView(container, screenWidth, screenHeight*13/100);
		
		// No banner ads for this country
		if (!s.country.equals("IL"))
		{
			loadAd();
		}
		
		btn2Players.setOnClickListener(new OnClickListener()
		{		
			@Override
			public void onClick(View v) 
			{    		 
				// Set before GameActivity starts, so that activity can read the chosen count from
				// the Singletone.
				s.numberOfPlayers = 2;				
				startActivity (new Intent(NumberOfPlayersActivity.this, GameActivity.class));
				
			}
   	    });
		
		
		btn4Players.setOnClickListener(new OnClickListener()
		{		
			@Override
			public void onClick(View v) 
			{    		 
				// Same flow as the 2-player button, with a count of 4.
				s.numberOfPlayers = 4;
				startActivity (new Intent(NumberOfPlayersActivity.this, GameActivity.class));
			}
   	    });	
		
		btnNoAdsBanner.setOnClickListener(new OnClickListener()
		{		
			@Override
			public void onClick(View v) 
			{
			// Opens the store page of the package named here, not this app's own page.
			String packageName = "com.example.rummypaid";
			String myUrl ="market://details?id="+packageName;
       		 Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
       		 startActivity(i);
       		 return;
			}
   	    });
				
		
		btnNoAds.setOnClickListener(new OnClickListener()
		{		
			@Override
			public void onClick(View v) 
			{
			String packageName = "com.example.rummypaid";
			String myUrl ="market://details?id="+packageName;
       		 Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
       		 startActivity(i);
       		 return;
			}
   	    });
		
		btnReview.setOnClickListener(new OnClickListener()
		{		
			@Override
			public void onClick(View v) 
			{
			// Rate opens this app's store page, built from getPackageName(); Cancel only closes
			// the dialog.
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
			{
    		 @Override
    		 public void onClick(DialogInterface dialog, int which)
    		 {
    	      switch (which)
    	      {
    	      case DialogInterface.BUTTON_POSITIVE:
    	    	      	   	    	      
    	    	  String myUrl ="market://details?id="+getPackageName();
    	    	  Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
    	    	  startActivity(i);       		 
    	            break;

    	      case DialogInterface.BUTTON_NEGATIVE:
    	    	  //No button clicked
    	          break;
    	      }
    		 }
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(NumberOfPlayersActivity.this);
			builder.setMessage("If you liked this application, we would be very happy if you will rate us at the market!").setPositiveButton("Rate", dialogClickListener)
    		 .setNegativeButton("Cancel", dialogClickListener).show();
			}
   	    });
	}
	
	/**
	 * Same banner setup as MainActivity: it clears the slot, configures the banner, attaches it to
	 * the container and only then requests an ad.
	 */
	private void loadAd()
	{
		container.removeAllViews();
	    AppBrainBanner banner = new AppBrainBanner(this);
	    banner.setBannerListener(new BannerListener() {
	    @Override
	        public void onClick() {
	        }
	    @Override
	        public void onAdRequestDone(boolean adAvailable) {
	        }
	    });
	    banner.setTitleIndex(0);
	    banner.setButtonTextIndex(2);
	    banner.setDesign(3);
	    banner.setColors(4);
	    container.addView(banner);
	    banner.requestAd();
	}
}
