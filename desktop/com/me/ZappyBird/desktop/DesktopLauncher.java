// Stand-in for the phone: runs the real ZappyBird in libGDX's own desktop backend, in a 480x800
// window with GL20 off as MainActivity sets. There is no ad banner off the phone, so the request
// handler only logs what the game asks of it.
package com.me.ZappyBird.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.me.ZappyBird.free.IReqHandler;
import com.me.ZappyBird.free.ZappyBird;

public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "ZappyBird";
		cfg.width = ZappyBird.GAME_WIDTH;
		cfg.height = ZappyBird.GAME_HEIGHT;
		cfg.useGL20 = false;
		new LwjglApplication(new ZappyBird(new IReqHandler() {
			@Override
			public void showAds(boolean show) {
				Gdx.app.log("ZappyBird", show ? "show ad banner" : "hide ad banner");
			}
		}), cfg);
	}
}
