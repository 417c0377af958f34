/*
 * Launches MainActivity under Robolectric from its manifest and checks the window and view tree it
 * builds, then how the ad banner answers the show and hide requests the game sends through
 * ZappyBird.ExternalHandler.
 */
package com.me.ZappyBird.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from its own manifest, as the phone does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsFullScreenGameUnderACentredTopBannerThatTheGameShowsAndHides() {
		// The libGDX natives can't load in a JVM.
		GdxNativesLoader.disableNativesLoading = true;
		// setup runs the activity's create, start and resume before any view is checked.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		// The layout holds exactly the GL surface and then the banner, added after it and so drawn
		// on top.
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		assertSame(activity.adView, layout.getChildAt(1));
		int[] rules = ((RelativeLayout.LayoutParams) activity.adView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// AdView.loadAd sets a dark grey background, so a non-null background shows a request was
		// loaded.
		assertNotNull("no ad request was loaded", activity.adView.getBackground());

		ZappyBird.ExternalHandler.showAds(false);
		// Idling the main looper runs any work posted to the UI thread before the banner is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.adView.getVisibility());
		// A disabled banner is what AdView.pause leaves, and an enabled one what AdView.resume
		// does.
		assertFalse(activity.adView.isEnabled());

		ZappyBird.ExternalHandler.showAds(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		assertTrue(activity.adView.isEnabled());
	}
}
