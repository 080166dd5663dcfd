/*
 * A dialog that shows a name field from R.layout.custom_dialog; pressing its button passes the
 * typed text to the ReadyListener given in the constructor and then closes the dialog.
 */
package lum.jfungammeapps.ccappsabv.rummy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class MyCustomDialog extends Dialog
{
	EditText etName;
	private String name;
	private ReadyListener readyListener;

    public MyCustomDialog(Context context, String name, ReadyListener readyListener)
    {
        super(context);
        this.name = name;
        this.readyListener = readyListener;
    }
	 @Override
	 public void onCreate(Bundle savedInstanceState)
	 {
		 super.onCreate(savedInstanceState);
		 
		 setContentView(R.layout.custom_dialog);
		 setTitle("Enter your Name ");
		 Button buttonOK = findViewById(R.id.button01);
		 buttonOK.setOnClickListener(new OKListener());
		 // etName is bound here, so OKListener depends on onCreate having run first.
		 etName = findViewById(R.id.name_box);
	 }
	 
	 private class OKListener implements android.view.View.OnClickListener
	 {
		  public void onClick(View v)
		  {
			  // String.valueOf turns the field's Editable into a String; the listener runs before
			  // the dialog is dismissed.
			  readyListener.ready(String.valueOf(etName.getText()));
		  MyCustomDialog.this.dismiss();		 
		  }
	 }

    public interface ReadyListener 
    {
        public void ready(String name);
    }
}
