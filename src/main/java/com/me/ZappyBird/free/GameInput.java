package com.me.ZappyBird.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.TimeUtils;

public class GameInput {
	
	/**
	 * This latch lets one press act only once. It is set when a touch is consumed and cleared only
	 * in ResetTouch.
	 */
	static boolean ObjectTouched;
	
	 public static void IniGameInputVars(){
		  ObjectTouched = false;
	  }
	 
	 
	public static void GameScreen(ZappyBird game) {
	    // standard game controls
		
		if(ObjectTouched == true) return;
		
		TestBackOrMenu(game);
		
    	if(Gdx.input.isTouched() == false) return;
    	
     	// The 50x50 icon sits at the left border. The one at 480 - 50 + VWBorder only pauses.
     	if(AreaPressed(-ZappyBird.VWBorder, 0, 50,50)){
 			//pause icon tapped
       	   GameScreen.StartGamePause(game);
       	   ZappyBird.GamePaused = 0;
       	   //Tell main game to switch to the main menu screen
           ZappyBird.SwitchToMainMenu(game);
        }
       else if(AreaPressed(ZappyBird.VWBorder + ZappyBird.GAME_WIDTH - 50, 0, 50,50)){
    	   GameScreen.StartGamePause(game);
       }
       else{
           FireZapBall();
       }
		
	}  //*end 'GameScreen' procedure
	 
	public static boolean AreaPressed(int x, int y, int w, int h){
		boolean areaPushed = true;
		int tx = ZappyBird.TouchToViewportX();
		int ty = ZappyBird.TouchToViewportY();
		// Bounds are strict, so touches exactly on the edges miss.
		if(ty > y &&  ty < y+h && tx > x && tx < x + w ){	
    		ObjectTouched = true;
    	}
    	else{
    		areaPushed = false;
    	}
		return areaPushed;
	} //*end 'AreaPressed'
	
	public static boolean ScreenTouched(){
		boolean screenTouched = true;
    	if(ObjectTouched == false && Gdx.input.isTouched() == true){	
    		ObjectTouched = true;
    	}
    	else{
    		screenTouched = false;
    	}
		return screenTouched;
	} //*end 'ScreenTouched'
	
	public static boolean ResetTouch(){
		boolean touchReset = true;
		if(ObjectTouched == true){
			// Clears only after the finger is lifted and both BACK and MENU are released. It
			// returns false while any of them is still held.
			if(Gdx.input.isTouched() == false && Gdx.input.isKeyPressed(Keys.BACK) == false && Gdx.input.isKeyPressed(Keys.MENU) == false){
				ObjectTouched = false;
				}
			else{
				touchReset = false;
				}
		}
		return touchReset;
	} //*end 'ResetTouch'
	
	public static void TestBackOrMenu(ZappyBird game){
		if(ObjectTouched == true)return;
		
		if((Gdx.input.isKeyPressed(Keys.BACK) == true) || Gdx.input.isKeyPressed(Keys.MENU)){
			ObjectTouched = true;
			if(Gdx.input.isKeyPressed(Keys.BACK) == true){
				// BACK first closes an open confirm box with result 0. On main menu page 1 it
				// opens the box instead of leaving.
				if(ZappyBird.ConfirmBoxVisible == true){
				   ZappyBird.ConfirmBoxVisible = false;
				   ZappyBird.ConfirmResult = 0;
				   return;
				}
				else if(game.getScreen() == game.MMScreen){
					  if(MainMenuScreen.MainMenuPage==1){
						  //Tap back button from main menu
						  ZappyBird.ConfirmBoxVisible = true;
						  return;
					  }
				}
			}
			//Tap Menu Or back button
			// The menu pages have no game to pause; pausing there would overwrite the state saved
			// for a game left to resume.
	    	 if(game.getScreen() != game.MMScreen) GameScreen.StartGamePause(game);
	    	 ZappyBird.GamePaused = 0;
	    	 //Tell main game to switch to the main menu screen
	 		 ZappyBird.SwitchToMainMenu(game);
			}
	} //*end 'TestBackOrMenu'
	
	public static void FireZapBall(){
		   // Only one ZapBall can be active at a time.
		   if(ObjectTouched == true ) return;
		   if(DisplayObjects.ZapBallActive == 1) return;
		   if(DisplayObjects.ZapBallOnHold) return;
		   int x = ZappyBird.TouchToViewportX();
		   if(x > 479 || x < 0) return;
		  
		   // The x location of the tap selects the column the ZapBall is fired in
		   DisplayObjects.ZapBallDirection = 1;
		   DisplayObjects.ZapBallY = 90; //Under bird
		   ObjectTouched = true;
		   
		   // Columns are 60 px wide, 8 in all, and ZapBallX = col * 60 + 13. For example, x 250
		   // gives column 4 and X 253.
		   if (x > 419){
		     DisplayObjects.ZapBallX = 433;
		     DisplayObjects.ZapBallCol = 7;
		   }
		   else if (x > 359){
		     DisplayObjects.ZapBallX = 373;
		     DisplayObjects.ZapBallCol = 6;
		   }
		   else if (x > 299){
		     DisplayObjects.ZapBallX = 313;
		     DisplayObjects.ZapBallCol = 5;
		   }
		   else if (x > 239){
		     DisplayObjects.ZapBallX = 253;
		     DisplayObjects.ZapBallCol = 4;
		   }
		   else if (x > 179){
		     DisplayObjects.ZapBallX = 193;
		     DisplayObjects.ZapBallCol = 3;
		   }
		   else if (x > 119){
		     DisplayObjects.ZapBallX = 133;
		     DisplayObjects.ZapBallCol = 2;
		   }
		   else if (x > 59){
		     DisplayObjects.ZapBallX = 73;
		     DisplayObjects.ZapBallCol = 1;
		   }
		   else{
		     DisplayObjects.ZapBallX = 13;
		     DisplayObjects.ZapBallCol = 0;
		   }
		   
		   	    ZappyBird.PlaySoundEffects(ZappyBird.Shoot, 1);
		   		DisplayObjects.ZapBallRow = -1;
		   		DisplayObjects.ZapBallActive = 1;
			    DisplayObjects.ZapBallDirection = 1;
			   	DisplayObjects.ZapBallDuration = TimeUtils.nanoTime();
				Collision.FindNext();      
	} //*end 'FireZapBall'
	
}
