/*
 * A menu button with a text label, drawn into a batch that is already open. Each DispButton call
 * draws the MenuButton sprite that matches the width and greys the label when inactive. Otherwise
 * it tests the current touch against a 70-high box; a hit sets pressed, claims the touch, plays a
 * click and tints the label.
 */
package com.me.ZappyBird.free;

import com.badlogic.gdx.Gdx;

public class ZapButtons {
	int width;
	String text;
	boolean active = true;
	boolean pressed = false;
	float r;
	float g;
	float b;
	
	public ZapButtons(int w, String t, int red, int green, int blue) {
		width = w;
		text = t;
		r = red;
		g = green;
		b = blue;
	}
	
	public ZapButtons(int w, String t) {
		this(w,t,1,1,1);
	}
	

	public void DispButton(int y) {
		DispButton(y, ZappyBird.CenterSprite(width));
	}

	public void DispButton(int y, int x) {
		//text offset on button
		int tx = (int) ZappyBird.fontAckba25.getBounds(text).width;
		// Clamping keeps the offset from going negative: on a 150 button, text 160 wide gives 0,
		// and text 90 wide gives (150 - 90) / 2 = 30.
		if (tx > width) tx = width;
		tx = (width - tx) / 2;
		//draw
		ZappyBird.sprite = ZappyBird.atlas.createSprite("MenuButton-"+width);
		ZappyBird.sprite.setPosition(x,y);
		ZappyBird.sprite.draw(ZappyBird.batch);
		//highlight
		if (!active) ZappyBird.fontAckba25.setColor(0.65f, 0.65f, 0.65f, 1);
		else {
			ZappyBird.fontAckba25.setColor(r,g,b,1);
			CheckIfPressed(x,y);
		}
		ZappyBird.fontAckba25.draw(ZappyBird.batch, text, x+tx, y + 42);

	}

	private void CheckIfPressed(int x, int y) {
		if (!ZappyBird.ConfirmBoxVisible) {
			if (Gdx.input.isTouched() && !GameInput.ObjectTouched) {
				int tx = ZappyBird.TouchToViewportX();
				int ty = ZappyBird.TouchToViewportY();
				if (ty > y && ty < y + 70 && tx > x && tx < width + x) {
					//on button
					pressed = true;
					GameInput.ObjectTouched = true;
		            ZappyBird.PlaySoundEffects(ZappyBird.Click, 1f);
					r = 0.7f;
					g = 1;
					b = 0.7f;
					ZappyBird.StartDelayWait(0.1f, 1000);
				}
			}
		}
	}
}
