/*
 * Main menu screen. onCreate inflates the main layout, hides the scroll view's bars and gives each
 * button its own click listener. Most buttons fire a custom action string, which the platform
 * resolves to a matching activity. One button opens the system live wallpaper chooser, and one
 * opens a developer store page in whatever app handles the link.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.xploom.ads.wrapper.PloomWrapperActivity1457838303896;

public class VertigoActivity extends PloomWrapperActivity1457838303896 {
	/**
	 * Request code passed to startActivityForResult when the wallpaper chooser opens; any result
	 * the chooser returns comes back tagged with this value.
	 */
	private int REQUEST_CODE = 1;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Turning off both bars hides only the indicators. The content still scrolls.
		ScrollView sView = (ScrollView) findViewById(R.id.ScrollView02);
		sView.setVerticalScrollBarEnabled(false);
        sView.setHorizontalScrollBarEnabled(false);
		
		Button bButton03 = (Button) findViewById(R.id.Button03);
			bButton03.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				// Implicit intent: the platform starts whichever activity declares this action,
				// and startActivity throws ActivityNotFoundException if none does. The other
				// action-string buttons below follow the same pattern.
				startActivity(new Intent("usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone.BUTTONTHREE"));
				}
			});
			
		Button bButton04 = (Button) findViewById(R.id.Button04);
			bButton04.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				startActivity(new Intent("usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone.BUTTONFOUR"));
				}
			});
			
		Button bButton05 = (Button) findViewById(R.id.Button05);
			bButton05.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				startActivity(new Intent("usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone.BUTTONFIVE"));
				}
			});
			
		Button bButton06 = (Button) findViewById(R.id.Button06);
			bButton06.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				startActivity(new Intent("usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone.BUTTONSIX"));
				}
			});
			
		Button bButton07 = (Button) findViewById(R.id.Button07);
			bButton07.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
		        Intent intent = new Intent();
		        // This action opens the system screen that lists installed live wallpapers so the
		        // user can pick one.
		        intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		        startActivityForResult(intent, REQUEST_CODE);
				}
			});
			
		Button bButton08 = (Button) findViewById(R.id.Button08);
			bButton08.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example-Developer");
				// ACTION_VIEW on an https link lets the system choose the handler, such as the
				// store app or a browser.
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				}
			});
			
		Button bButton09 = (Button) findViewById(R.id.Button09);
			bButton09.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				startActivity(new Intent("usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone.BUTTONNINE"));
				}
			});
			
		Button bButton11 = (Button) findViewById(R.id.Button11);
			bButton11.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				startActivity(new Intent("usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone.BUTTONELEVIN"));
				}
			});
			
	}
	 
	@Override
	public void onResume() {
	    super.onResume();
	}
	
	@Override
	public void onBackPressed() {
	      super.onBackPressed();
	      // finish() is called after the base back handling, so this activity is ended explicitly
	      // here.
	      finish();
	}
	
}
