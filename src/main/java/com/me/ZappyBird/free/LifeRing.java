package com.me.ZappyBird.free;

public class LifeRing {
	/**
	 * Game-wide state: there is only one life ring at a time.
	 */
	public static int Status, x, y, LevelCount;  //Status 0-Inactive, 1-Falling, 2-Waiting for ZAp Ball to collect, 3-Leaving the screen
	public static float Rotation, Speed, Pps;
	
	
	public static void IniLifeRingVars() {
		LevelCount = 0;
		Status = 0;
        Rotation = 0;
		Speed = 500;
		Pps = 0;
        x = 0;
        y = 0;
	}
	
	/**
	 * LevelCount counts rings spawned. The x offset from the Zap Ball depends on ZapBallDirection.
	 */
	public static void NewLifeRing() {
		LevelCount++;
		Status = 1;  //Status 0-Inactive, 1-Falling, 2-Waiting for ZAp Ball to collect
		//Start Position is the collision Y from Collision.CollY
		if (DisplayObjects.ZapBallDirection==1) {
			y = Collision.CollY;
			x = DisplayObjects.ZapBallX - 13;  //Above Zap Ball
		}else if (DisplayObjects.ZapBallDirection==2) {
			y = Collision.CollY;
			x = DisplayObjects.ZapBallX - 13;  //Above Zap Ball
		}else if (DisplayObjects.ZapBallDirection==3) {
			y = Collision.CollY ;
			x = DisplayObjects.ZapBallX - 9;  //Above Zap Ball
		}else {
			y = Collision.CollY ;
			x = DisplayObjects.ZapBallX - 18;  //Above Zap Ball
		}
		Speed = 500;

		DrawLifeRing();
	}
	
	public static void DisplayLifeRing() {
		MoveLifeRing();
		DrawLifeRing();
	}
	
	public static void DrawLifeRing() {
		if (Status!=0) {
			Rotation += 2;
			// Turns 2 degrees per frame and wraps past 360.
			if (Rotation>360) {Rotation = 0; }
        
			ZappyBird.sprite = ZappyBird.atlas.createSprite("LifeRing");
			ZappyBird.sprite.setRotation(-Rotation);
			ZappyBird.sprite.setPosition(x, y);
			ZappyBird.sprite.draw(ZappyBird.batch);
		}
	}

	public static void CheckLifeRingCollision() {
		if (Status!=0) {
			// Needs an exact x match with ZapBallX - 13, the spot MoveLifeRing snaps to. The ball
			// is put 35 above the ring and sent in direction 2.
			if ((x == (DisplayObjects.ZapBallX - 13)) && ((DisplayObjects.ZapBallY + DisplayObjects.ZAPBALL_SIZE)>=y)) {
				DisplayObjects.ZapBallY = y - DisplayObjects.ZAPBALL_SIZE;
				DisplayObjects.ZapBallDirection = 2;
				ZappyBird.PlaySoundEffects(ZappyBird.Boing,1f);

				DisplayObjects.ResetCollisionData();
				Collision.FindNext();
				// A hit while waiting sends the ring off the screen.
				if (Status==2) {
					Status = 3;
				}
			}
		}
	}
	
	public static void MoveLifeRing() {
		//Move LifeRing
        if (Status!=0) {
        	//Follow the Zap Ball horizontally while waiting to be hit
        	Pps = (int)(GameLoop.deltaTime * (DisplayObjects.ZapBallSpeed * 1.5));
        	if ((Status==2) && (DisplayObjects.ZapBallActive==1)) {
        		if (x>(DisplayObjects.ZapBallX - 13)) {
        			x -= Pps;
        			// Clamp so the ring stops on the target and does not overshoot.
        			if (x<(DisplayObjects.ZapBallX - 13)) {  x = DisplayObjects.ZapBallX - 13; }
        		}else if (x<(DisplayObjects.ZapBallX - 13)) {
        			x += Pps;
        			if (x>(DisplayObjects.ZapBallX - 13)) {  x = DisplayObjects.ZapBallX - 13; }
        		}
        	}
        	//Move along Y
        	Pps = (int)(GameLoop.deltaTime * Speed);
        	if ((Status==1) || (Status==3)) {
	        	// At least 1 px per frame, so a very small delta still moves the ring.
	        	if (Pps==0) {Pps = 1;}
	        	y += Pps;
	        	if (Status==1) {
	        		// Stops at y 790 and doubles speed to 1000 (16 px per frame at delta 0.016)
	        		// for the exit.
	        		if (y>790) {
	        			y = 790;
	        			Speed = 1000;  //Ready to go up when hit by Zap Ball
	        			Status = 2;  //Ready to be hit by zap Ball
	        		}
	        	}else if (Status==3) {
    				// Becomes inactive only once past 800 plus VHBorder.
    				if (y>(ZappyBird.GAME_HEIGHT + ZappyBird.VHBorder)) {
    					Status = 0;
    				}
	        	}
        	}
        }
	}
}
