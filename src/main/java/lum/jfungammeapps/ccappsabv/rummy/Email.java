package lum.jfungammeapps.ccappsabv.rummy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the e-mail composer with a message about the app, then closes.
 */
public class Email extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@example.com"));
		i.putExtra(Intent.EXTRA_SUBJECT, "Rummy");
		startActivity(i);
		finish();
	}
}
