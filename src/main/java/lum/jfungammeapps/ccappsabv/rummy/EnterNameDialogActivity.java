package lum.jfungammeapps.ccappsabv.rummy;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * Shows MyCustomDialog. A non-empty name becomes the user's name and is saved in "Name1", where
 * MainActivity reads it. The screen closes with the dialog.
 */
public class EnterNameDialogActivity extends Activity
{
	Singletone s = Singletone.getClientInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LinearLayout ln_ver = new LinearLayout(this);
		ln_ver.setBackgroundResource(R.drawable.wood_n2);
		setContentView(ln_ver);

		MyCustomDialog dialog = new MyCustomDialog(this, s.UserName, new MyCustomDialog.ReadyListener()
		{
			public void ready(String name)
			{
				if (name.length() > 0)
				{
					s.UserName = name;
					getApplicationContext().getSharedPreferences("Name1", MODE_PRIVATE).edit().putString("UserName", name).commit();
				}
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			public void onDismiss(DialogInterface d)
			{
				finish();
			}
		});
		dialog.show();
	}
}
