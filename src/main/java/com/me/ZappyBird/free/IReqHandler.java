/*
 * Lets game code switch the banner ad on or off through showAds.
 */
package com.me.ZappyBird.free;

public interface IReqHandler {
	public void showAds(boolean show);
}
