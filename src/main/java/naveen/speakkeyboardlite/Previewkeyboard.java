/*
 * Gives a screen for trying the keyboard. onCreate focuses the one text field and asks for the
 * soft keyboard to be visible, and the button shows the typed text in a long toast before closing
 * the screen.
 */
package naveen.speakkeyboardlite;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Previewkeyboard extends Activity{
	EditText eText;
	Button btn;
	@Override 
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.preview);
		eText = (EditText) findViewById(R.id.edittext);
		eText.requestFocus();
		// Requests the soft keyboard as soon as the window appears, so the user need not tap the
		// field first.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		btn = (Button) findViewById(R.id.button);
		btn.setOnClickListener(new View.OnClickListener() {
			 
				@Override
				public void onClick(View v) {
					Toast.makeText(getBaseContext(),
							eText.getText().toString(), Toast.LENGTH_LONG).show();
					finish();
				}
			});
        
    }
    @Override 
    public boolean onCreateOptionsMenu(Menu menu)
    {         
        // Adds no items and returns true to allow the menu.
        return true; 
    }

}
