package naveen.speakkeyboardlite;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The keyboard's view. The input layouts give it the key style that Settings saved.
 */
public class LatinKeyboardView extends KeyboardView{
	/**
	 * Layouts inflate this view, so this two-argument constructor has to stay.
	 */
	public LatinKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
