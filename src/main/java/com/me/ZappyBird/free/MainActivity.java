/*
 * Android start-up activity that runs the game full screen with a banner ad overlaid at the top.
 * onCreate puts the game view and then the AdView in one RelativeLayout, so the ad sits above the
 * game. The same AdView reaches the game through RequestHandler, so game code can toggle it, and
 * it is destroyed with the activity.
 */
package com.me.ZappyBird.free;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AndroidApplication {
    protected AdView adView;

	@Override
	public void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		RelativeLayout layout = new RelativeLayout(this);

		// requestWindowFeature must run before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
        cfg.useAccelerometer = false;
        cfg.useCompass = false;

		// Create the adView.
		adView = new AdView(this);
		adView .setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView .setAdSize(AdSize.SMART_BANNER);

		// initializeForView returns the game's view instead of setting it as content, so it can
		// share the layout with the ad.
		View gameView = initializeForView(new ZappyBird(new RequestHandler(adView)), cfg);
		layout.addView(gameView);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// Add the ad view to game screen.
		layout.addView(adView , params);

		setContentView(layout);

        // Listed test devices receive test ads rather than live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("4df1e3b309928fb5")
                .addTestDevice("015d4901f423f805")
                .build();

        adView.loadAd(adRequest);
	}
    @Override
    public void onDestroy() { adView.destroy(); super.onDestroy(); }
}
