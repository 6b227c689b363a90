package naveen.speakkeyboardlite;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;

/**
 * The input method: a qwerty keyboard with the key style and background that Settings saved in the
 * "Score" preferences, read each time the input view is made.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener{
	/**
	 * Indexed by the saved key style minus one, so styles 1 to 9.
	 */
	static final int[] STYLES = {R.layout.input1, R.layout.input2, R.layout.input3, R.layout.input4,
			R.layout.input5, R.layout.input6, R.layout.input7, R.layout.input8, R.layout.input9};
	/**
	 * Indexed by the saved background minus one; 11 means a picture file at the saved "path"
	 * instead.
	 */
	static final int[] BACKGROUNDS = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
			R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10};

	@Override
	public View onCreateInputView() {
		SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ;
		// Key style 1 until one is chosen.
		int key=Math.max(sf2.getInt ("key", 0), 1);
		// Only saved key values 1 to 9 fit STYLES.
		LatinKeyboardView view=(LatinKeyboardView) getLayoutInflater().inflate(STYLES[key-1], null);
		view.setKeyboard(new Keyboard(this, R.xml.qwerty));
		view.setOnKeyboardActionListener(this);
		// A camera or gallery choice of this process comes first, then the saved one.
		int background=sf2.getInt ("new", 0);
		if(Settings.background!=null)
			view.setBackground(Settings.background);
		else if(background>=1 && background<=10)
			view.setBackgroundResource(BACKGROUNDS[background-1]);
		else if(background==11)
			view.setBackground(new BitmapDrawable(getResources(), sf2.getString ("path", "")));
		return view;
	}
	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		// Delete removes one character before the cursor; every other code, space and newline
		// included, is sent as its char.
		if(primaryCode==Keyboard.KEYCODE_DELETE)
			getCurrentInputConnection().deleteSurroundingText(1, 0);
		else
			sendKeyChar((char) primaryCode);
	}
	/**
	 * The listener requires these callbacks; they do nothing here.
	 */
	@Override
	public void onPress(int primaryCode) {
	}
	@Override
	public void onRelease(int primaryCode) {
	}
	@Override
	public void onText(CharSequence text) {
	}
	@Override
	public void swipeLeft() {
	}
	@Override
	public void swipeRight() {
	}
	@Override
	public void swipeDown() {
	}
	@Override
	public void swipeUp() {
	}
}
