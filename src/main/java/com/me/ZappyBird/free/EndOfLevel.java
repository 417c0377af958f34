/*
 * Runs the end-of-level sequence that empties the banked bonus items into the score, then shows
 * either the next in-play tutorial page or a level title. IniEndOfLevelVars resets the shared
 * static state. Ini scatters the banked items above the bag and fixes their multipliers. Display
 * is then called each frame and steps through numbered delay waits: it rotates the bag, then
 * either cascades items into it until the banked bonus reaches zero or bounces the empty bag.
 * After that it fades and checks achievements. DisplayNext then waits on delay 12 before switching
 * to screen 11.
 */
package com.me.ZappyBird.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Random;

public class EndOfLevel {
	
	/**
	 * Falling speed, in pixels per second, given to an item when it is released; the item count is
	 * added, so with 3 items it starts at 73.
	 */
	static float cascadeStartSpeed;
	/**
	 * Per-frame speed factor, so a falling item's speed grows by 5% each frame rather than each
	 * second.
	 */
	static float cascadeAcceleration;
	/**
	 * Bag sprite position and rotation in degrees; Ini places it at (165, 450) and RotateBag turns
	 * it down to -180.
	 */
	static int BonusBagX;
	static int BonusBagY;
	static int BonusBagRotation;
	static String BonusMultiplierText;
	static int layoutOffset;
	
	
	public static void IniEndOfLevelVars(){
		 cascadeStartSpeed = 70f;
		 cascadeAcceleration = 1.05f;
		 BonusBagX = 0;
		 BonusBagY = 0;
		 BonusBagRotation = 0;
		 BonusMultiplierText = "";
		 layoutOffset = 0;
		 // layoutOffset is subtracted from every y drawn on this screen, so 30 shifts everything
		 // down by 30.
		 if(ZappyBird.AdSupportedLayout == true)layoutOffset = 30;
	 }
	
	/**
	 * Must run before the cascade: it sets each item's start position, and the speed of the last
	 * item, which is the only one released at first.
	 */
	public static void Ini(){
		BonusBagX = 165;
		BonusBagY = 450;
		BonusBagRotation = 0;
		BonusMultiplierText = "";
		Random rand = new Random();
		int itemXpos = 240;
		int itemYpos = 500;
		int multiplier = 1;
		
		    // Item codes above 49 count as fruit and 40 to 49 as treasure; the achievement id
		    // passed is the code minus 40.
		    for(int x=0;x<Points.BankedBonusArray.arrayLength;x++){
		    	if(Points.BankedBonusArray.arrayEl(x).item > 49){
		    		ZappyBird.CurrentGame.FruitCount++;
		    	}
		    	else if(Points.BankedBonusArray.arrayEl(x).item > 39){
		    		ZappyBird.CurrentGame.TreasureCount++;
		    	}
		    	Points.AddAchievement(Points.BankedBonusArray.arrayEl(x).item-40);
		    	// Scatters items over x 190 to 229 and y 480 to 519, above the bag, where
		    	// CascadeItems keeps them hidden until they pass y 420.
		    	Points.BankedBonusArray.arrayEl(x).x = (rand.nextInt(40) - 50) + itemXpos;
		    	Points.BankedBonusArray.arrayEl(x).y = (rand.nextInt(40) - 20) + itemYpos;
		    	// An item with no multiplier inherits the last nonzero one before it, starting
		    	// from 1, so multipliers 0, 3, 0 become 1, 3, 3.
		    	if(Points.BankedBonusArray.arrayEl(x).multiplier == 0){
		    		Points.BankedBonusArray.arrayEl(x).multiplier = multiplier;
		    	}
		    	else{
		    		multiplier = Points.BankedBonusArray.arrayEl(x).multiplier;
		    	}
		    }
		    if(Points.BankedBonusArray.arrayLength > 0){
		    	// CascadeItems releases each earlier item once the item after it drops below y
		    	// 495.
		    	Points.BankedBonusArray.arrayEl(Points.BankedBonusArray.arrayLength-1).speed = cascadeStartSpeed + Points.BankedBonusArray.arrayLength;
		    }
	}

    public static void Display(){
    	ZappyBird.fontAckba25.setColor(1f, 1f, 1f, 1);
    	ZappyBird.fontAckba35.setColor(1f, 1f, 1f, 1);
    	
    	// The branches are tested in order, so only one stage runs per frame. Each stage after the
    	// first is keyed on a delay id and ends by starting the next id's wait.
    	if(TriggerEvents.Event == 0){
    		ZappyBird.StartDelayWait(1.25f,1);
    	}
        else if(ZappyBird.DelayWaitFinished(1) == true){
    			RotateBag();
    	}
    	else if(ZappyBird.DelayWaitFinished(2) == true){
    		CascadeItems(); //Item must stop at bottom of bag
    	}
    	else if(ZappyBird.DelayWaitFinished(3) == true){
    		// Reached only for an empty bag: the bag is nudged up and down 20 px twice before the
    		// sigh.
    		BonusBagY = BonusBagY + 20;
    		ZappyBird.StartDelayWait(0.2f,4);
    	}
    	else if(ZappyBird.DelayWaitFinished(4) == true){
    		BonusBagY = BonusBagY - 20;
    		ZappyBird.StartDelayWait(0.4f, 5);
    	}
    	else if(ZappyBird.DelayWaitFinished(5) == true){
    		BonusBagY = BonusBagY + 20;
    		ZappyBird.StartDelayWait(0.2f,6);
    	}
    	else if(ZappyBird.DelayWaitFinished(6) == true){
    		BonusBagY = BonusBagY - 20;
    		ZappyBird.StartDelayWait(0.01f,7);
    	}
    	else if(ZappyBird.DelayWaitFinished(7) == true){
    		ZappyBird.PlaySoundEffects(ZappyBird.Sigh, 1f);
    		ZappyBird.StartDelayWait(1f,10);
    	}
    	else if(ZappyBird.DelayWaitFinished(9) == true){
    		ZappyBird.ScreenFading = true;
    		TriggerEvents.Event = 10;
    	}
    	else if(ZappyBird.DelayWaitFinished(10) == true){
    		ZappyBird.ScreenFading = true;
    		ZappyBird.StartDelayWait(0.75f,11);
    	}
    	else if(ZappyBird.DelayWaitFinished(11) == true){
    		ZappyBird.ResetFading();
    		// With no achievement to show, go straight to screen 3 with a 2 s wait; otherwise wait
    		// up to 4 s under id 20.
    		if(Points.CheckAchievements() == false){
    		MidScreen.ScreenId = 3;
    		ZappyBird.StartDelayWait(2f, 12);
    		}
    		else{
    			ZappyBird.StartDelayWait(4f,20);	
    		}
    		return;
    	}
      else if(TriggerEvents.Event == 20){
    	Points.CheckAchievements(); //Only displays next pop after 1 second delay
    	// The tap prompt appears and input is read only one second (10^9 ns) after
    	// MidScreen.DelayDuration. Then either a tap or the end of the 4 s wait moves on.
    	if(TimeUtils.nanoTime() - MidScreen.DelayDuration > 1000000000){
    	ZappyBird.DisplayCenterText("Tap screen to continue...", ZappyBird.fontAckba20, 20);
    	if(GameInput.ScreenTouched() == true || ZappyBird.DelayWaitFinished(20) == true){
    	MidScreen.ScreenId = 3;
        ZappyBird.StartDelayWait(2f, 12);
    	}
    	}
    	return;
      }
      else if(ZappyBird.DelayWaitFinished(21) == true){
    	MidScreen.ScreenId = 3;
        ZappyBird.StartDelayWait(2f, 12);
        return;
      }
    	
    	//Display text overlay and bonus bag
    	ZappyBird.sprite = ZappyBird.atlas.createSprite("BonusBag");
    	// Only stages that did not return above reach this drawing; every y is lowered by
    	// layoutOffset.
    	ZappyBird.sprite.setPosition(BonusBagX,BonusBagY-layoutOffset);
    	ZappyBird.sprite.setRotation(BonusBagRotation);
    	ZappyBird.sprite.draw(ZappyBird.batch);
    	
    	ZappyBird.DisplayCenterText("Collected Items",ZappyBird.fontAckbaLarge, 700-layoutOffset);
    	ZappyBird.DisplayCenterText("Bonus = " + Points.BankedBonus,ZappyBird.fontAckba25, 200-layoutOffset);
    	ZappyBird.DisplayCenterText("Score = " + ZappyBird.CurrentGame.Score,ZappyBird.fontAckba35, 150-layoutOffset);
    	
   
    
    }  // end 'display'
    
    /**
     * Ends the sprite batch on every path, including inside DisplayInplayTutorial, so it must be
     * called with the batch begun.
     */
    public static void DisplayNext(){
    	ZappyBird.fontAckba25.setColor(1f, 1f, 1f, 1);
    	ZappyBird.fontAckba35.setColor(1f, 1f, 1f, 1);
    	
    	if(InplayTutorial() == false){
    		if(ZappyBird.DelayWaitFinished(12) == true){
    			MidScreen.ScreenId = 11;
    			ZappyBird.batch.end();
    		}
    		else{
    			// Half the offset is used here, so the ad layout lowers the title by 15 px rather
    			// than 30.
    			ZappyBird.DisplayCenterText("Level " + MainMenuScreen.LevelCounter,ZappyBird.fontAckba35, 450-(layoutOffset/2));
    			ZappyBird.batch.end();
    		}
    	}
    	
    }  // end 'DisplayNext'
    
	public static boolean InplayTutorial() {
		boolean showTutorial = true;
	
	   // The tutorial keeps showing until all four page flags are nonzero.
	   if(Preferences.T1 !=0 && Preferences.T2 !=0 && Preferences.T3 !=0 && Preferences.T4 !=0) showTutorial=false;
	   if(showTutorial){  DisplayInplayTutorial();  } //Tutorial page displayed
	   return showTutorial;
	}
	
	public static void DisplayInplayTutorial() {
		MainMenuScreen.DispFeathers(5);
		
		ZappyBird.DisplayCenterText("Level " + MainMenuScreen.LevelCounter,ZappyBird.fontAckbaLarge, 715-layoutOffset);
		MidScreen.Underline(665-layoutOffset,230);
		
	   // Only the first page whose flag is still zero is drawn.
	   if(Preferences.T1==0){ Tutorial.DispPage1(590-layoutOffset); Preferences.T1 = 0; }
	   else if(Preferences.T2==0){ Tutorial.DispPage2(620-layoutOffset); Preferences.T2 = 0; }
	   else if(Preferences.T3==0){ Tutorial.DispPage3(590-layoutOffset); Preferences.T3 = 0; }
	   else if(Preferences.T4==0){ Tutorial.DispPage4(590-layoutOffset); Preferences.T4 = 0; }
	 
	   if(ZappyBird.DelayWaitFinished(12) == true) ZappyBird.DisplayCenterText("Tap screen to continue...",ZappyBird.fontAckba20, 20);
	   
	   ZappyBird.batch.end(); // **Required
	   
	   if(ZappyBird.DelayWaitFinished(12) == true){
	   // A touch already claimed through ObjectTouched is ignored. Once delay 12 has finished, a
	   // new touch or the second wait on id 12 marks the page seen and moves to screen 11.
	   if(GameInput.ObjectTouched == false){
	   if((Gdx.input.isTouched() == true) || (ZappyBird.DelayWaitFinished2(12) == true)){
		   
		   UpdateInplayTutorials();
		   MidScreen.ScreenId = 11;
	   }
	   }
	   }
	} //end 'DisplayInplayTutorial'
	
	/**
	 * Marks only the first unseen page as seen and saves, so each level end shows the next page
	 * until all four are done.
	 */
	public static void UpdateInplayTutorials(){
		  if(Preferences.T1 == 0) { Preferences.T1 = 1; }
		   else if(Preferences.T2 == 0) { Preferences.T2 = 1; }
		   else if(Preferences.T3 == 0) { Preferences.T3 = 1; }
		   else if(Preferences.T4 == 0) { Preferences.T4 = 1; }
		   Preferences.SavePrefs();
	} //end 'UpdateInplayTutorials'
    
    public static void RotateBag(){
    	// Turns 500 degrees per second. At 60 fps a frame is about 0.0167 s and adds 8 degrees, so
    	// the bag reaches -180 in about 23 frames.
    	BonusBagRotation = BonusBagRotation - (int)(GameLoop.deltaTime*500);   //rotate -180
    	
    	if(BonusBagRotation < -180){
    		BonusBagRotation = -180;
    	       ZappyBird.Misc = Gdx.audio.newSound(Gdx.files.internal("sounds/CoinDrop.mp3"));
    	    	// An empty bag earns achievement 20 and goes to the bounce under delay 3;
    	    	// otherwise the cascade under delay 2 starts.
    	    	if(Points.BankedBonusArray.arrayLength == 0){
    	    		Points.AddAchievement(20);
    	    		ZappyBird.StartDelayWait(1f, 3);
    	    	}else{
    	    	  ZappyBird.StartDelayWait(0.01f, 2);
    	    	}
    	}
    }
    
    public static void CascadeItems(){
    	for(int x=0;x<Points.BankedBonusArray.arrayLength;x++){
    		BonusOb bo;
    		int pxps;
    		bo = Points.BankedBonusArray.arrayEl(x);
    		// An x of -1 marks an item that has already landed, and a speed of 0 marks one not yet
    		// released.
    		if(bo.x == -1 || bo.speed <= 0) continue;
    		// Truncated to whole pixels: at speed 73 and 0.0167 s this moves 1 px per frame.
    		pxps = (int)(GameLoop.deltaTime * bo.speed);
    		bo.y = bo.y - pxps;
    		// Below y 180 the item lands, and value times multiplier moves from the banked bonus
    		// to the score, so value 50 at X3 moves 150.
    		if(bo.y < 180){
    			//Item hit bottom of bag
    			ZappyBird.PlaySoundEffects(ZappyBird.Misc, 1f);
    			BonusMultiplierText = "Multiplier X " + bo.multiplier;
    			ZappyBird.CurrentGame.Score = ZappyBird.CurrentGame.Score + (bo.value * bo.multiplier);
    			Points.BankedBonus = Points.BankedBonus - (bo.value * bo.multiplier);
    			Points.BankedBonusArray.arrayEl(x).x = -1;
    	    	// The cascade ends when the banked bonus reaches exactly zero, which starts delay
    	    	// 10 and skips the remaining items this frame.
    	    	if(Points.BankedBonus == 0){
    	    		ZappyBird.StartDelayWait(1.75f,10);
    	    		return; //force loop to end
    	    	}
    		}
    		else{
    			// Releasing the previous item once this one drops below 495 makes the items fall
    			// one after another, from the last to the first.
    			if(bo.y < 495 && x > 0){
    				if(Points.BankedBonusArray.arrayEl(x-1).speed == 0)Points.BankedBonusArray.arrayEl(x-1).speed = cascadeStartSpeed + Points.BankedBonusArray.arrayLength;
    			}
    			Points.BankedBonusArray.arrayEl(x).speed = Points.BankedBonusArray.arrayEl(x).speed * cascadeAcceleration;
    			// Items above 420 are still above the bag opening and are not drawn.
    			if(bo.y > 420) continue;  // y position of items must be less than the bonus bag height
    			if(bo.item > 49){
    			DisplayLevelBlocks.GetFruitSprite(bo.item); 
    			}
    			else{
        			DisplayLevelBlocks.GetTreasureSprite(bo.item);
    			}
    		  	ZappyBird.sprite.setPosition(bo.x,bo.y-layoutOffset);
    			ZappyBird.sprite.draw(ZappyBird.batch);
    		}
    	}
    	
    }

}
