/*
 * Builds the main menu screen in code and stores shared settings in the Singletone before any
 * other screen runs. On creation it starts the AppBrain ad library, records the locale's country
 * code and the application context, and copies the saved win and loss counts and the player name
 * from SharedPreferences into the Singletone. Every row and spacer is sized as a percentage of the
 * display size, so the layout scales with the device. Menu buttons open the player-count screen,
 * the name entry activity, help and store pages, and an AppBrain banner is loaded into the bottom
 * container unless the country code is "IL".
 */
package lum.jfungammeapps.ccappsabv.rummy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;

import java.util.Locale;

public class MainActivity extends Activity
{
	/**
	 * Holds the state shared between screens; NumberOfPlayersActivity reads the country and screen
	 * size that onCreate writes into it.
	 */
	Singletone s = Singletone.getClientInstance();
	Typeface font;
	Button btnBanner;
	
	/**
	 * Stays null if the AppBrain setup below throws.
	 */
	AdService adsb = null;
	/**
	 * Bottom slot for the banner; loadAd empties and refills it.
	 */
	private FrameLayout container;
	Animation mainPicAnim;
	
	@Override
	public void onBackPressed()
	{	
	super.onBackPressed();
	// Uses the country code set in onCreate, so the interstitial follows the same country rule as
	// the banner.
	if (!s.country.equals("IL"))
	{
	AppBrain.getAds().showInterstitial(this);
	}
	finish();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		
		// Any exception from ad setup is swallowed, so the menu is still built without ads and
		// adsb keeps its null value.
		try
		{
		AppBrain.init(this);
		AppBrain.getAds().setPopupBorder(Color.parseColor("#145214"), AdService.BorderSize.MEDIUM);
		AppBrain.getSettings();
		adsb = AppBrain.getAds();
		}
		catch(Exception e)
		{
		
		}
		
		// Must be set before the "IL" check near the end of onCreate and before onBackPressed
		// reads it.
		s.country = Locale.getDefault().getCountry();
		s.myContext=getApplicationContext();
		
		// A failure to load the animation is ignored and leaves mainPicAnim null.
		try
		{
		mainPicAnim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.main_pic_anim);
		}
		catch(Exception e)
		{
			
		}
		
		// Each counter has its own preferences file and key; on first launch the defaults give 0
		// wins, 0 losses and the name "Guest".
		SharedPreferences settings = getApplicationContext().getSharedPreferences("wins2Players", MODE_PRIVATE);		
		s.Wins2Players = settings.getInt("scoreWins2Players", 0);
		settings = getApplicationContext().getSharedPreferences("losses2Players", MODE_PRIVATE);		
		s.Losses2Players = settings.getInt("scoreLosses2Players", 0);
		
		settings = getApplicationContext().getSharedPreferences("wins4Players", MODE_PRIVATE);		
		s.Wins4Players = settings.getInt("scoreWins4Players", 0);
		settings = getApplicationContext().getSharedPreferences("losses4Players", MODE_PRIVATE);		
		s.Losses4Players = settings.getInt("scoreLosses4Players", 0);
				
		settings = getApplicationContext().getSharedPreferences("Name1", MODE_PRIVATE);		
		s.UserName = settings.getString("UserName", "Guest");
		
		
		// Typeface.createFromAsset throws if the font asset is missing, which would stop onCreate
		// here.
		font = Typeface.createFromAsset(getAssets(), "LETRRG.TTF");
		
		// Pixel size of the default display, saved in the Singletone so other screens can size
		// their views the same way.
		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();								
		Singletone.setScreenSize(screenWidth, screenHeight);
		
	    LinearLayout ln_ver, ln_IVandButton;
	    Button btnStart, btnMoreApps, btnHelp, btnUpdateName, btnNoAds;
	    Button btnEmail, btnReview;
	    LinearLayout ln_emailAndReview;
	    
	    FrameLayout frame_IVandButton;
	    FrameLayout frame_emailAndReview;
	    
	    s.packageName = getPackageName();
	    
	    // A single-argument setTextSize takes scaled pixels, so all four menu buttons use 16sp.
	    int btnFontSize = 16;
	    
        ln_ver = new LinearLayout(this);
	    android.view.ViewGroup.LayoutParams params_ver = 
	    new android.view.ViewGroup.LayoutParams(
	    android.view.ViewGroup.LayoutParams.FILL_PARENT,
	    android.view.ViewGroup.LayoutParams.FILL_PARENT);
	    ln_ver.setLayoutParams(params_ver);
	    ln_ver.setOrientation(LinearLayout.VERTICAL);
	    ln_ver.setBackgroundResource(R.drawable.wood_n2);
	    ln_ver.setGravity(Gravity.CENTER_HORIZONTAL);
	    
		ImageView mainPic;
		mainPic = new ImageView(this);
		RotateAnimation r = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		r.setDuration(3*1000);
		r.setRepeatCount(100);
				
		btnBanner = new Button(this);
			
		// Empty TextViews serve as vertical spacers. Integer math truncates, so on a 1080x1920
		// display 8% of the height is 15360/100 = 153 px.
		ln_ver.addView(new TextView(this), screenWidth, screenHeight*8/100);
		
		ln_IVandButton = new LinearLayout(this);
		ln_IVandButton.setLayoutParams(new android.view.ViewGroup.LayoutParams(
		android.view.ViewGroup.LayoutParams.FILL_PARENT,
		android.view.ViewGroup.LayoutParams.FILL_PARENT));
		ln_IVandButton.setOrientation(LinearLayout.HORIZONTAL);			    
		frame_IVandButton = new FrameLayout(this);
		frame_IVandButton.addView(ln_IVandButton);			    
		ln_ver.addView(new TextView(this), screenWidth*50/100, screenHeight*30/100);
		
		// The root is attached here, and views added to it afterwards still show, because they
		// join the same live hierarchy.
		setContentView(ln_ver);
			
		btnStart = new Button(this);
		btnUpdateName = new Button(this);
		btnMoreApps = new Button(this);
		btnHelp = new Button(this);
		int color1 = Color.BLUE;
		
		btnStart.setBackgroundResource(R.drawable.custom16);	
		btnUpdateName.setBackgroundResource(R.drawable.custom16);
		btnMoreApps.setBackgroundResource(R.drawable.custom16);
		btnHelp.setBackgroundResource(R.drawable.custom16);
		
		btnStart.setText("Play");
		btnStart.setTextColor(color1);
		btnUpdateName.setText("Update Name");
		btnUpdateName.setTextColor(color1);
		btnMoreApps.setText("More Apps");
		btnMoreApps.setTextColor(color1);
		btnHelp.setText("Help");
		btnHelp.setTextColor(color1);
		
		btnStart.setTextSize(btnFontSize);
		btnUpdateName.setTextSize(btnFontSize);
		btnMoreApps.setTextSize(btnFontSize);
		btnHelp.setTextSize(btnFontSize);
		
		btnStart.setTypeface(font);
		btnMoreApps.setTypeface(font);
		btnUpdateName.setTypeface(font);
		btnHelp.setTypeface(font);
		
		// Each menu button is 68% wide and 8% high; on 1080x1920 that is 734x153 px, with 2%
		// spacers between the buttons.
		ln_ver.addView(btnStart, screenWidth*68/100, screenHeight*8/100);
		ln_ver.addView(new TextView(this), screenWidth, screenHeight*2/100);		
		ln_ver.addView(btnUpdateName, screenWidth*68/100, screenHeight*8/100);
		ln_ver.addView(new TextView(this), screenWidth, screenHeight*2/100);
		ln_ver.addView(btnHelp, screenWidth*68/100, screenHeight*8/100);
		ln_ver.addView(new TextView(this), screenWidth, screenHeight*2/100);
		ln_ver.addView(btnMoreApps, screenWidth*68/100, screenHeight*8/100);
		ln_ver.addView(new TextView(this), screenWidth, screenHeight*1/100);
			    
		// A horizontal row that centers the rate button.
		ln_emailAndReview = new LinearLayout(this);
	    android.view.ViewGroup.LayoutParams params_email_and_review = 
	    new android.view.ViewGroup.LayoutParams(
	    android.view.ViewGroup.LayoutParams.FILL_PARENT,
	    android.view.ViewGroup.LayoutParams.FILL_PARENT);
	    ln_emailAndReview.setLayoutParams(params_email_and_review);
	    ln_emailAndReview.setOrientation(LinearLayout.HORIZONTAL);
		
		btnEmail = new Button(this);
		btnReview = new Button(this);
		btnNoAds = new Button(this);
		
		btnReview.setBackgroundResource(R.drawable.rate);
		// The rate button is 23% by 12% of the screen; on 1080x1920 that is 248x230 px.
		ln_emailAndReview.addView(btnReview, screenWidth*23/100, screenHeight*12/100);
		ln_emailAndReview.setGravity(Gravity.CENTER);
		  
		frame_emailAndReview = new FrameLayout(this);
		frame_emailAndReview.addView(ln_emailAndReview);
		ln_ver.addView(frame_emailAndReview);
				
		container = new FrameLayout(this);
		// The banner slot is 11% of the screen height. It must exist before loadAd runs, because
		// loadAd writes into it.
		ln_ver.addView(container, screenWidth, screenHeight*11/100);
		
		// No banner ads for this country
		if (!s.country.equals("IL"))
		{
			loadAd();
		}
		
		btnBanner.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				String packageName = "com.example.checkers";
				String myUrl ="market://details?id="+packageName;
       		 		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
       		 		startActivity(i);
       		 		return;
			}
		});
		
		
		btnStart.setOnClickListener(new OnClickListener()
		{		
			@Override
			public void onClick(View v) 
			{						
				// The next screen sets s.numberOfPlayers before the game starts.
				Intent intent = new Intent(MainActivity.this, NumberOfPlayersActivity.class);
				startActivity(intent);
			}
   	    });
		
		btnUpdateName.setOnClickListener(new OnClickListener()
		{		
			@Override
			public void onClick(View v) 
			{				
				Intent intent = new Intent(MainActivity.this, EnterNameDialogActivity.class);
				
				startActivity(intent);
			}
   	    });
		
		btnMoreApps.setOnClickListener(new OnClickListener()
		{		
			@Override
			public void onClick(View v) 
			{    	    		
				// Opens a store search by publisher instead of a single app page.
				Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=pub:\"Example Apps\""));
    		 	MainActivity.this.startActivity(goToMarket); 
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
		
		btnEmail.setOnClickListener(new OnClickListener()
		{		
			public void onClick(View v) 
			{
			// One listener serves both dialog buttons, and the which argument tells them apart;
			// Cancel does nothing and lets the dialog close.
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
			{
    		 @Override
    		 public void onClick(DialogInterface dialog, int which)
    		 {
    	      switch (which)
    	      {
    	      case DialogInterface.BUTTON_POSITIVE:
    	    	      				
    	    	  startActivity(new Intent(MainActivity.this, Email.class));
    	    	  				
    	          break;

    	      case DialogInterface.BUTTON_NEGATIVE:
    	          //No button clicked
    	          break;
    	      }
    		 }
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			builder.setMessage("We would be very happy if you will help us improving this application!").setPositiveButton("Send E-mail", dialogClickListener)
    		 .setNegativeButton("Cancel", dialogClickListener).show();
			
				
			}
   	    });
		
		btnHelp.setOnClickListener(new OnClickListener()
		{		
			public void onClick(View v) 
			{    		 
				Intent intent  = new Intent(MainActivity.this, HelpActivity.class);
				startActivity(intent);
			}
   	    });
		
		btnReview.setOnClickListener(new OnClickListener()
		{		
			@Override
			public void onClick(View v) 
			{
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
			{
    		 @Override
    		 public void onClick(DialogInterface dialog, int which)
    		 {
    	      switch (which)
    	      {
    	      case DialogInterface.BUTTON_POSITIVE:
    	    	      	  
    	    	  // Builds the store URL from this app's own package name, so it follows the
    	    	  // application id.
    	    	  String myUrl ="market://details?id="+getPackageName();
    	    	  Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
    	    	  startActivity(i);
    	    	  return;

    	      case DialogInterface.BUTTON_NEGATIVE:
    	          //No button clicked
    	          break;
    	      }
    		 }
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			builder.setMessage("If you liked this application, we would be very happy if you will rate us at the market!").setPositiveButton("Rate", dialogClickListener)
    		 .setNegativeButton("Cancel", dialogClickListener).show();
			
			}
   	    });		
    }
    
    /**
     * Removes any earlier banner first, so repeated calls leave only one in the container. The
     * banner is added to the container before requestAd runs, and its listener callbacks are
     * empty, so the screen does not react when an ad is or isn't available.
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
