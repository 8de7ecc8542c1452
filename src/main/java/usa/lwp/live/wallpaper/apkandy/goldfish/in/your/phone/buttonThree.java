/*
 * Detail screen opened from the main menu through its custom action. onCreate inflates the
 * button03 layout and hides the scroll bars. One button launches a store listing page through
 * ACTION_VIEW.
 */
package usa.lwp.live.wallpaper.apkandy.goldfish.in.your.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

public class buttonThree extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.button03);
		
		ScrollView sView = (ScrollView) findViewById(R.id.ScrollView02);
		sView.setVerticalScrollBarEnabled(false);
        sView.setHorizontalScrollBarEnabled(false);
		
		Button Button99 = (Button) findViewById(R.id.Button99);
		Button99.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri;
				// The listing shown depends only on the id parameter of this link.
				uri = Uri.parse("https://play.google.com/store/apps/details?id=usa.lwp.live.wallpaper.apkandy.metal.skull.on.fire");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
	}
}
