/*
 * Creates one feather with random drift direction, spin, speed and size, placed anywhere on screen
 * at start-up or just above the top edge when respawned.
 */
package com.me.ZappyBird.free;

import java.util.Random;

public class Feather {
	 float x;
	 float y;
	 float Scale;
	 float Rotation;
	 float RotationSpeed;
	 int Direction = 1;
	 float Speed;
	 float Pps = 0;
	 int YLoop = 0;
	 float YLoopCnt = 0;

	public Feather(boolean IsIni) {
		Random rand = new Random();
		if(rand.nextInt(2) == 1)Direction = -1; 
		Rotation = rand.nextInt(359) + 1;
		RotationSpeed = rand.nextInt(10) + 1;
		Speed = rand.nextInt(10) + 1;
		YLoop = rand.nextInt(10) + 1;
		// Scale becomes a negative tenth from 0 to -0.8.
		Scale = rand.nextInt(9);
		Scale= Scale/10;
		Scale = Scale * -1;
		if(rand.nextInt(2) == 1)RotationSpeed = -RotationSpeed;
		x = rand.nextInt(ZappyBird.GAME_WIDTH);
		if(IsIni){
			y = rand.nextInt((int) (ZappyBird.physicalHeight / ZappyBird.acu));
		}else{
		 y = (int) ((ZappyBird.physicalHeight + 40) / ZappyBird.acu);
		}
	}

}
