/*
 * Detail screen opened from the main menu through its custom action. onCreate loads the button04
 * layout and hides the scroll bars. One button sends an ACTION_VIEW intent for a store listing.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

public class buttonFour extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.button04);
		
		ScrollView sView = (ScrollView) findViewById(R.id.ScrollView02);
		sView.setVerticalScrollBarEnabled(false);
        sView.setHorizontalScrollBarEnabled(false);
		
		Button Button98 = (Button) findViewById(R.id.Button98);
		Button98.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri;
				// The system picks the handler for this https link, and startActivity throws if no
				// app can view it.
				uri = Uri.parse("https://play.google.com/store/apps/details?id=usa.lwp.live.wallpaper.apkandy.shark.tank");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
	}
}
