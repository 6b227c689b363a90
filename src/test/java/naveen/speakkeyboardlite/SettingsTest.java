/*
 * Drives the Settings activity by its buttons and checks what each one saves in the "Score"
 * preferences, which intents it starts and which toasts it shows. Camera and gallery results are
 * sent back with receiveResult and the request code that Settings used, and the tests then check
 * how the picked images become Settings.background. An interstitial counts as shown when the
 * "InterstitialAd" log tag has an entry, which only show() writes. Endpage after the back key and
 * the Previewkeyboard screen are covered too. The static Settings fields are reset before each
 * activity is built.
 */
package naveen.speakkeyboardlite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The exact toast text expected after style and background choices; any change to its wording
	 * in Settings fails these asserts.
	 */
	private static final String RESTART = "you have to restart phone or once change orientation for settings changes.";
	private Settings settings;

	@Before
	public void setUp() {
		// Static fields outlive a single test, so both are reset before the activity is built.
		Settings.background = null;
		Settings.picking = 0;
		settings = Robolectric.buildActivity(Settings.class).setup().get();
		// Android 7 and later refuse world-readable preferences to apps built for them.
		settings.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
	}

	/**
	 * Clicks each child of fram1 whose text matches; every child is cast to Button, and a text
	 * with no match clicks nothing, so a renamed button shows up as a failed assert later rather
	 * than here.
	 */
	private void click(String text) {
		ViewGroup fram1 = settings.findViewById(R.id.fram1);
		for (int n = 0; n < fram1.getChildCount(); n++)
			if (((Button) fram1.getChildAt(n)).getText().toString().equals(text))
				fram1.getChildAt(n).performClick();
	}

	private SharedPreferences score() {
		return settings.getSharedPreferences("Score", Activity.MODE_PRIVATE);
	}

	/**
	 * Each call removes the intent it returns, so repeated calls step through the started
	 * activities and give null once none are left.
	 */
	private Intent next() {
		return shadowOf(settings).getNextStartedActivity();
	}

	/**
	 * InterstitialAd posts its load callback to the main looper, so that work is run before the
	 * log is checked.
	 */
	private boolean interstitialShown() {
		shadowOf(getMainLooper()).idle();
		return !ShadowLog.getLogsForTag("InterstitialAd").isEmpty();
	}

	@Test
	public void launcherOpensSettingsWithBanner() {
		// Asks for the launch intent as a launcher would, then builds the activity from that
		// intent.
		Intent launch = settings.getPackageManager().getLaunchIntentForPackage(settings.getPackageName());
		assertEquals(Settings.class.getName(), launch.getComponent().getClassName());
		Settings started = Robolectric.buildActivity(Settings.class, launch).setup().get();
		assertTrue(started.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		ViewGroup root = started.findViewById(R.id.rootViewGroup);
		// The banner is expected as the root's last child.
		assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void settingsButtonShowsAndHidesCameraAndGallery() {
		View fram2 = settings.findViewById(R.id.fram2);
		// The camera and gallery row starts hidden; the first click shows it and sets picking to
		// 1, and a second click hides it again.
		assertEquals(View.INVISIBLE, fram2.getVisibility());
		settings.findViewById(R.id.settings).performClick();
		assertEquals(View.VISIBLE, fram2.getVisibility());
		assertEquals(1, Settings.picking);
		settings.findViewById(R.id.settings).performClick();
		assertEquals(View.INVISIBLE, fram2.getVisibility());
	}

	@Test
	public void cameraThumbnailBecomesBackground() {
		settings.findViewById(R.id.settings).performClick();
		settings.findViewById(R.id.came).performClick();
		IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		// Code 0 is the camera request; receiveResult hands the result back under it.
		assertEquals(0, request.requestCode);
		Bitmap thumbnail = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
		// The "data" extra is handled as a camera thumbnail, and the same Bitmap object must end
		// up wrapped.
		assertSame(thumbnail, Settings.background.getBitmap());
	}

	@Test
	public void galleryImageIsDecodedAndSaved() throws Exception {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		// Inserts a MediaStore row and reads its DATA column to learn the file path the resolver
		// gave it. A real 4x4 PNG is then written there so the pick can be decoded.
		Uri uri = settings.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		File image;
		try (Cursor row = settings.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
			row.moveToFirst();
			image = new File(row.getString(0));
		}
		image.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		click("Background from gallery");
		IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
		assertEquals(1, request.requestCode);
		assertEquals("image/*", request.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
		shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(4, Settings.background.getBitmap().getWidth());
		// 11 and the file path are the pair that SoftKeyboard's case 11 reads back.
		assertEquals(11, score().getInt("new", 0));
		assertEquals(image.getPath(), score().getString("path", null));
		settings.findViewById(R.id.galary).performClick();
		request = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(1, request.requestCode);
		// Id 999 has no row, and after picking it the earlier "path" must be removed entirely.
		Uri missing = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 999);
		shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(missing));
		assertFalse(score().contains("path"));
	}

	@Test
	public void resultsAreIgnoredWhenCancelledOrNoPickerWasOpened() {
		click("Enable keyboard");
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		// Enable keyboard opens no picker, so a photo result sent to its intent must leave the
		// background unset.
		shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK, photo);
		assertNull(Settings.background);
		click("Background from gallery");
		// A cancelled result with null data must change neither the background nor "new".
		shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(Settings.background);
		assertEquals(0, score().getInt("new", 0));
	}

	@Test
	public void presetBackgroundIsSavedWithoutPath() {
		// A gallery choice is saved first, so the test shows that a preset overwrites it: "new"
		// becomes 3 and "path" becomes the empty string rather than being removed.
		score().edit().putInt("new", 11).putString("path", "/sdcard/photo.png").commit();
		click("Background 3");
		assertEquals(3, score().getInt("new", 0));
		assertEquals("", score().getString("path", null));
		assertEquals(RESTART, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void keyStyleIsSavedAndOnlyStyleNineHasNoToast() {
		click("Key style 2");
		assertEquals(2, score().getInt("key", 0));
		assertEquals(RESTART, ShadowToast.getTextOfLatestToast());
		// The toast count is taken before style 9 and must be unchanged after it.
		int toasts = ShadowToast.shownToastCount();
		click("Key style 9");
		assertEquals(9, score().getInt("key", 0));
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void phoneSettingsOpensAndInterstitialShows() {
		click("Phone settings");
		assertEquals(android.provider.Settings.ACTION_SETTINGS, next().getAction());
		assertTrue(interstitialShown());
	}

	@Test
	public void rateOpensStorePage() {
		click("Rate this app");
		// The store page is opened through a market: URI with the package id.
		assertEquals("market://details?id=naveen.speakkeyboardlite", next().getDataString());
	}

	@Test
	public void keyboardOpensInputMethodSettings() {
		click("Enable keyboard");
		IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS, request.intent.getAction());
	}

	@Test
	public void withoutStoreOrInputSettingsTheFallbacksOpen() {
		// With checkActivities on, starting an intent that no activity resolves fails. Only the
		// web store page and general settings are registered, so the market and input-method
		// intents have no handler, and the fallbacks must start.
		shadowOf(settings.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=naveen.speakkeyboardlite"));
		shadowOf(settings.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.Settings.ACTION_SETTINGS), new ResolveInfo());
		click("Rate this app");
		assertEquals(web.getData(), next().getData());
		click("Enable keyboard");
		assertEquals(android.provider.Settings.ACTION_SETTINGS, next().getAction());
	}

	@Test
	public void chooseKeyboardShowsPickerWithoutLeaving() {
		click("Choose keyboard");
		// No activity intent is started.
		assertNull(next());
	}

	@Test
	public void backKeyOpensEndpageAndStopsPendingInterstitial() {
		click("Phone settings");
		// Drains the Phone settings intent so the next call returns the one the back key starts.
		next();
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent endpage = next();
		assertEquals(Endpage.class.getName(), endpage.getComponent().getClassName());
		assertTrue(settings.isFinishing());
		// The load callback is still queued at this point; once Settings has finished, running it
		// must not lead to show().
		assertFalse(interstitialShown());
		Endpage page = Robolectric.buildActivity(Endpage.class, endpage).setup().get();
		// The first child of Endpage's content view is expected to be a text view with some text
		// in it.
		TextView text = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.getText().length() > 0);
	}

	@Test
	public void previewOpensTestScreenAndInterstitialShows() {
		click("Try the keyboard");
		assertEquals(Previewkeyboard.class.getName(), next().getComponent().getClassName());
		assertTrue(interstitialShown());
	}

	@Test
	public void previewShowsTypedTextAndCloses() {
		Previewkeyboard preview = Robolectric.buildActivity(Previewkeyboard.class).setup().get();
		((EditText) preview.findViewById(R.id.edittext)).setText("hello");
		// The button is expected to toast the field's text and finish the preview.
		preview.findViewById(R.id.button).performClick();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertTrue(preview.isFinishing());
	}
}
