/*
 * Runs game-flow side effects that depend on the static Event code and the level scroll position.
 * CheckLevelPositionEvents gets a position rp; at 27 it starts the ticking sound, and at 22 it
 * starts the level-end sequence. DoEvent consumes Event 100 or 200 only once the fade alpha
 * reaches 1. It returns 1 or 2 to the caller, and 0 while nothing is ready.
 */
package com.me.ZappyBird.free;

public class TriggerEvents {
static int Event;

public static void IniTriggerEventsVars()
{
	Event = 0;
}

public static int DoEvent()
{
    //handle pending events once the screen has fully faded
	int r = 0;
    if (Event == 100 && ZappyBird.ScreenFadingAlpha == 1) {
       	DisplayObjects.ResetZapBall();
    	ZappyBird.TickTock.stop();
    	GameLoop.ClockOnScreen = false;
    	Event = 0;
    	r = 1;
    }
    else if (Event == 200 && ZappyBird.ScreenFadingAlpha == 1) {
    	DisplayObjects.ResetZapBall();
    	Event = 0;
    	r = 2;    	
    }
    return r;
}    

public static void CheckLevelPositionEvents()
    {
        int rp = BuildLevel.LevelScreenCnt - ZappyBird.rowOffset;

        //respawn bird if needed
        BirdEvents(rp);
        
        //trigger tic-toc
        if (rp == 27) {
        	ZappyBird.LoopSoundEffects(ZappyBird.TickTock, 1);
        	GameLoop.ClockOnScreen = true;
        }

         //bird exits stage at level end
        if (Event != 100 && rp == 22) {
        	DisplayObjects.BirdExitStage = true;
        	ZappyBird.StartDelayWait(2.5f,200);
        	ZappyBird.TickTock.stop();
        	GameLoop.ClockOnScreen = false;
        	ZappyBird.ScreenFading = true;
        	DisplayObjects.ResetZapBall();
        	DisplayObjects.ZapBallOnHold = true;
        	if (ZappyBird.BirdStrikeCount == 0) ZappyBird.PlaySoundEffects(ZappyBird.Gong, 1);
        	else ZappyBird.PlaySoundEffects(ZappyBird.Applause, 1);
        }
    }

public static void BirdEvents(int rp)
    {
	if (!DisplayObjects.BirdActive) DisplayObjects.BirdRespawn();
    }


}
