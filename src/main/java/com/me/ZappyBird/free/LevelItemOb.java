/*
 * Stores a level item's type, opacity, fixed-object flag and position, and sets its colour
 * channels when built.
 */
package com.me.ZappyBird.free;

import java.util.Random;

public class LevelItemOb {

	int Type, IsFixedOb, X, Y;
	float Opacity, R, G, B;
	
	public LevelItemOb(int t, float opac, int ifo, int x, int y) {
		Type = t;
		Opacity = opac;
		IsFixedOb = ifo;
		X = x;
		Y = y;
		R = 1; G = 1; B = 1;
		// Level 1 turns only fixed items (ifo 1) red; other levels pick one of eight cases at
		// random.
		if (MainMenuScreen.LevelCounter==1) {
			if (ifo==1) {G = 0; B = 0;}
		}else {
			Random rand = new Random();
			int rnd = rand.nextInt(8);
			switch (rnd) {
			case 0:
				G = 0; B = 0;
				break;
			case 1:
				R = 0; B = 0;
				break;
			case 2:
				R = 0; G = 0;
				break;
			case 3:
				R = 0;
				break;
			case 4:
				B = 0;
				break;
			case 5:
				G = 0;
				break;
			case 6:
				break;
			case 7:
				R = rand.nextInt(2); G = rand.nextInt(2); B = rand.nextInt(2);
				break;
			}

		}
	}
}
