/*
 * Checks that the input method types into a focused field and that the key style and background
 * chosen in Settings reach the view SoftKeyboard builds. Settings gives the tests a Context for
 * resources and the "Score" preferences, and its handlers are called directly to save choices.
 * Settings.background is static and SoftKeyboard prefers it to any saved value, so it is cleared
 * before each test.
 */
package naveen.speakkeyboardlite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
	private Settings settings;

	@Before
	public void setUp() {
		// Cleared first because it outlives a single test; a value left over would replace the
		// saved background in every later input view.
		Settings.background = null;
		settings = Robolectric.buildActivity(Settings.class).setup().get();
	}

	/**
	 * Builds a new service on each call because onCreateInputView reads "Score" only when it runs,
	 * so a view made earlier keeps the old style.
	 */
	private static LatinKeyboardView inputView() {
		return (LatinKeyboardView) Robolectric.buildService(SoftKeyboard.class).create().get().onCreateInputView();
	}

	/**
	 * Taps every key whose first code matches by sending a down and then an up touch at its
	 * centre; for example, a key at x 0 with width 45 is touched at x 22.5.
	 */
	private static void tap(LatinKeyboardView view, int code) {
		for (Keyboard.Key key : view.getKeyboard().getKeys())
			if (key.codes[0] == code) {
				float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
				long now = SystemClock.uptimeMillis();
				view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
			}
	}

	@Test
	public void keysTypeIntoTheFocusedField() {
		Previewkeyboard preview = Robolectric.buildActivity(Previewkeyboard.class).setup().windowFocusChanged(true).get();
		EditText field = preview.findViewById(R.id.edittext);
		SoftKeyboard keyboard = Robolectric.buildService(SoftKeyboard.class).create().get();
		EditorInfo info = new EditorInfo();
		keyboard.onCreateInputMethodInterface().startInput(field.onCreateInputConnection(info), info);
		LatinKeyboardView view = (LatinKeyboardView) keyboard.onCreateInputView();
		// Attaches the view to the activity so it is laid out and can take the touches.
		preview.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Traced: h, i and x give "hix"; the delete code calls deleteSurroundingText(1, 0),
		// leaving "hi"; space, a, newline and b are sent as characters, giving "hi a\nb".
		for (int code : new int[] {'h', 'i', 'x', Keyboard.KEYCODE_DELETE, ' ', 'a', '\n', 'b'}) {
			tap(view, code);
			// Runs the work queued on the main looper after each tap, so one key is delivered
			// before the next.
			shadowOf(getMainLooper()).idle();
		}
		assertEquals("hi a\nb", field.getText().toString());
	}

	@Test
	public void savedKeyStyleReachesTheKeys() {
		// Nothing is saved yet, so "key" reads 0, Math.max raises it to 1 and layout input1 is
		// inflated.
		assertEquals(settings.getColor(R.color.key1), keyColour(inputView()));
		// Saves key style 3, so the next view inflates STYLES[2].
		settings.k3(null);
		assertEquals(settings.getColor(R.color.key3), keyColour(inputView()));
	}

	private static int keyColour(LatinKeyboardView view) {
		// Reads KeyboardView's private key drawable by reflection; a key drawable whose current
		// state is not a ColorDrawable makes the cast throw.
		Drawable key = ReflectionHelpers.getField(view, "mKeyBackground");
		return ((ColorDrawable) key.getCurrent()).getColor();
	}

	@Test
	public void savedBackgroundReachesTheInputView() throws Exception {
		// A view with no attributes shows the default background; with "new" at 0
		// onCreateInputView sets none, so both views must come from the same resource.
		int own = shadowOf(new LatinKeyboardView(settings, null).getBackground()).getCreatedFromResId();
		assertEquals(own, shadowOf(inputView().getBackground()).getCreatedFromResId());
		settings.b5(null);
		assertEquals(R.drawable.bg5, shadowOf(inputView().getBackground()).getCreatedFromResId());
		File image = new File(settings.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The value 11 makes onCreateInputView decode the file at "path"; a width of 6 shows that
		// this image was used.
		settings.getSharedPreferences("Score", 0).edit().putInt("new", 11).putString("path", image.getPath()).commit();
		assertEquals(6, ((BitmapDrawable) inputView().getBackground()).getBitmap().getWidth());
		// A non-null static background wins over the saved value 11, so the very same object is
		// expected.
		Settings.background = new BitmapDrawable(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
		assertSame(Settings.background, inputView().getBackground());
	}
}
