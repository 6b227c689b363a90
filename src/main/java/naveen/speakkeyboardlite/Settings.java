/*
 * Drives the keyboard's settings screen, which shows a banner ad, loads an interstitial on some
 * actions and lets the user choose numbered options and a picture. Each b handler writes its fixed
 * number under "new" in the private "Score" preferences and empties "path", and each k handler
 * writes its number under "key"; a gallery pick instead saves 11 with the image file path. Camera
 * and gallery requests go out with startActivityForResult and come back through onActivityResult,
 * which acts only after a button has set the static picking flag to 1. Other handlers open system
 * settings, the input method picker, the store page, the preview screen and, on Back, Endpage.
 */
package naveen.speakkeyboardlite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Settings extends Activity{
	LinearLayout fram1,fram2;
	Button settings,galary,came,settings1,dialog;
	public SoftKeyboard softview;
	public LatinKeyboardView lan;
	AdView mAdView;
	/**
	 * Created in onCreate but not loaded there; only setting() and preview() call loadAd, and its
	 * listener shows it once loaded.
	 */
	private InterstitialAd mInterstitial = null;

	/**
	 * Static, so the drawable from the latest successful camera or gallery result outlives this
	 * activity instance; each such result replaces it.
	 */
	static BitmapDrawable background;
	/**
	 * Instance field, so every new Settings screen starts at 0 and interstitials may show again
	 * until Back is pressed.
	 */
	int leaving=0;
    /**
     * Set true by the settings button and never set back to false in this class; being static, it
     * stays true for the rest of the process.
     */
    static boolean back=false;
	/**
	 * Every handler in this class that assigns it sets 1, and none resets it, so after the first
	 * such tap the check in onActivityResult always passes until the process ends.
	 */
	static int picking=0;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);
		settings=(Button)findViewById(R.id.settings);

		// The banner is built in code, appended after the existing children of rootViewGroup and
		// starts loading at once. Its plain ToastAdListener does nothing on any ad event.
		mAdView = new AdView(this);
		mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdListener(new ToastAdListener(this));
		LinearLayout layout = (LinearLayout) findViewById(R.id.rootViewGroup);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(mAdView,params);
		AdRequest adRequest = new AdRequest.Builder().
				build();
		mAdView.loadAd(adRequest);

		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		mInterstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Shows the ad only while leaving is 0, so a load that finishes after Back has
				// sent the user to Endpage is dropped. A load started by setting() or preview()
				// can finish after the next screen has opened.
				if (mInterstitial.isLoaded()) {
					if (leaving==0)
						mInterstitial.show();
				}
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});
		came=(Button)findViewById(R.id.came);
		galary=(Button)findViewById(R.id.galary);
		fram1=(LinearLayout) findViewById(R.id.fram1);
		fram2=(LinearLayout) findViewById(R.id.fram2);
		softview=new SoftKeyboard();
		lan=new LatinKeyboardView(getApplicationContext(),null);
		settings.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Each tap switches fram2 between visible and invisible. It also sets the static
				// flags back and picking.
				back=true;
				picking=1;
				Log.d("picking is",""+picking);
				if(fram2.getVisibility()== View.INVISIBLE ){  
                    fram2.setVisibility(View.VISIBLE);  
               } else {  
                     fram2.setVisibility(View.INVISIBLE);  
               } 
			}
		});
		came.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0){
				picking=1;
				// Uses request code 0. When no output location is given, the camera app returns a
				// small bitmap in the "data" extra, which case 0 of onActivityResult reads.
				Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);                        
		        startActivityForResult(takePicture, 0);
}
		});
		galary.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				picking=1;
				 Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			        photoPickerIntent.setType("image/*");
			        // Request code 1 routes the result to the gallery branch of onActivityResult,
			        // which also stores the file path.
			        startActivityForResult(Intent.createChooser(photoPickerIntent, "complete action using"), 1);
			}
		});
	}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) { 
    super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
    String newpath;
    // Results are handled only after a camera or gallery button has set picking to 1. Since picking
    // is static, a value set in an earlier instance still applies here.
    if(picking==1){
    switch(requestCode) { 
    // Request code 0 is shared with keyboard(), so returning from input method settings also lands
    // here. The branch acts only on RESULT_OK, and it only replaces the static drawable: nothing
    // goes to preferences, so "new" keeps its previous value.
    case 0:
        if(resultCode == RESULT_OK){  
            Bundle extras = imageReturnedIntent.getExtras(); 
            Bitmap thePic = extras.getParcelable("data");
            Log.d("hi","hi");
            // Holds the camera bitmap in memory only, so it is lost when the process ends.
            background = new BitmapDrawable(thePic);
        }
        break; 
    case 1:
        if(resultCode == RESULT_OK){  
            Uri selectedImage = imageReturnedIntent.getData();
            // May return null when the query gives no cursor, no row or no data column. decodeFile
            // then returns null and the drawable is built with no bitmap.
            newpath = getRealPathFromURI(selectedImage);
            Bitmap thePic=BitmapFactory.decodeFile(newpath);
            background = new BitmapDrawable(thePic);
            // Every method here opens the same private "Score" file, which SoftKeyboard reads.
            SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
            sf2.edit();
            sf2.getInt ("new", 0);
            SharedPreferences.Editor se = sf2.edit () ;
            // 11 is written only here, to mark a picked picture, with "path" holding its file
            // path. b1 to b10 write 1 to 10 and clear "path", so a picture choice and a preset
            // replace each other.
            se.putInt ("new", 11) ; 
            se.putString ("path",newpath);
            se.commit();
        }
        break; 
    }
    }
}


/**
 * Reads the DATA column of the first row for the given content URI. Returns null when the query
 * returns no cursor, the column is absent or the cursor is empty.
 */
public String getRealPathFromURI(Uri contentUri) {
    String res = null;
    String[] proj = { MediaStore.Images.Media.DATA };
    // The activity manages this cursor's lifecycle, so it is not closed here.
    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
    if(cursor != null){
       int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
       if(column_index >= 0 && cursor.moveToFirst())
           res = cursor.getString(column_index);
    }
    return res;
}


/**
 * Stores 1 under "new" and empties "path", so a saved gallery picture is no longer referenced.
 * commit writes synchronously before the toasts appear. b2 to b10 repeat this with their own
 * number.
 */
public void b1(View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("new", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("new", 1) ; 
    se.putString ("path","");
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
}
public void b2(View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("new", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("new", 2) ; 
    se.putString ("path","");
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
}
public void b3(View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("new", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("new", 3) ; 
    se.putString ("path","");
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
}
public void b4(View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("new", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("new", 4) ; 
    se.putString ("path","");
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
}
public void b5(View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("new", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("new", 5) ; 
    se.putString ("path","");
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
}
public void b6(View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("new", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("new", 6) ; 
    se.putString ("path","");
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
}
public void b7(View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("new", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("new", 7) ; 
    se.putString ("path","");
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
}
public void b8(View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("new", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("new", 8) ; 
    se.putString ("path","");
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
}
public void b9(View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("new", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("new", 9) ; 
    se.putString ("path","");
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
}
/**
 * The highest preset number; the gallery branch of onActivityResult uses the next value, 11.
 */
public void b10(View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("new", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("new", 10) ; 
    se.putString ("path","");
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
}
/**
 * Starts the same gallery request as the galary button, with the View parameter of a click
 * handler. Request code 1 sends the picked image to the path-saving branch of onActivityResult.
 */
public void click2(View v){
	picking=1;
	Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
    photoPickerIntent.setType("image/*");
    startActivityForResult(Intent.createChooser(photoPickerIntent, "complete action using"), 1);
}
/**
 * Writes 1 under "key" in the same "Score" file. Unlike the b methods, it leaves "new" and "path"
 * untouched. k2 to k9 store their own numbers the same way.
 */
public void k1 (View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("key", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("key", 1) ; 
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();

}public void k2 (View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("key", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("key", 2) ; 
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
  	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();

}public void k3 (View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("key", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("key", 3) ; 
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
  Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();

}public void k4 (View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("key", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("key", 4) ; 
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
  	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();

}public void k5 (View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("key", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("key", 5) ; 
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
 	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();

}
public void k6 (View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("key", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("key", 6) ; 
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
  	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();

}public void k7 (View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("key", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("key", 7) ; 
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
   	Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();

}public void k8 (View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("key", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("key", 8) ; 
    se.commit();
    Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();
 Toast.makeText(getBaseContext(),"you have to restart phone or once change orientation for settings changes.", 9).show();

}public void k9 (View v){
	SharedPreferences sf2=getSharedPreferences ("Score", MODE_PRIVATE) ; 
    sf2.edit();
    sf2.getInt ("key", 0);
    SharedPreferences.Editor se = sf2.edit () ; 
    se.putInt ("key", 9) ; 
    se.commit();
}
public void setting (View v){
	// Loads an interstitial ad before leaving for system settings. onAdLoaded shows it only while
	// leaving is still 0.
	mInterstitial.loadAd(new AdRequest.Builder().build());
    // Started straight after loadAd, so the ad keeps loading after system settings opens.
    Intent i11=new Intent(android.provider.Settings.ACTION_SETTINGS);
	startActivity(i11);
}
/**
 * Tries the store app's market scheme first. If startActivity throws, for example because no app
 * handles that scheme, it opens the web page for the same package id instead.
 */
public void rate(View v) {
	
	try {
	String url = "market://details?id=naveen.speakkeyboardlite";
	Intent i1 = new Intent(Intent.ACTION_VIEW);
	i1.setData(Uri.parse(url));
	startActivity(i1);
	}catch(Exception e) {
		String url = "https://play.google.com/store/apps/details?id=naveen.speakkeyboardlite";
		Intent i1 = new Intent(Intent.ACTION_VIEW);
		i1.setData(Uri.parse(url));
		startActivity(i1);
	}
	}
public void keyboard(View v) {
	try {
	Intent i2=new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
	// Opens input method settings. Its request code 0 is the one the camera branch of
	// onActivityResult uses. Any exception falls back to the general system settings screen.
	startActivityForResult(i2, 0);}catch (Exception e) {
		Intent i2=new Intent(android.provider.Settings.ACTION_SETTINGS);
	     startActivity(i2);
	}
}
/**
 * Shows the system picker for switching the current input method. If that throws, it opens system
 * settings instead.
 */
public void input(View v){
	try {
	final InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
	im.showInputMethodPicker();
	}catch (Exception e) {
    Intent i2=new Intent(android.provider.Settings.ACTION_SETTINGS);
     startActivity(i2);
}
}

/**
 * Back sends the user to Endpage and finishes this screen. super.onKeyDown is not called, and
 * false is returned for every key, Back included.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
           // Setting leaving to a nonzero value stops a pending interstitial from showing once this
           // screen has been left for Endpage.
           leaving=12;
           Intent intent=new Intent().setClass(this, Endpage.class);
	       startActivity(intent);
	       finish(); 
         }
         return false;
}
public void preview(View v){
	// Loads an interstitial as setting() does, then opens the preview screen. Because leaving is
	// still 0, onAdLoaded shows the ad once it arrives.
	mInterstitial.loadAd(new AdRequest.Builder().build());
	Intent intent=new Intent().setClass(this, Previewkeyboard.class);
	startActivity(intent);
}

}
