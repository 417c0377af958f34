package com.me.ZappyBird.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.TimeUtils;

public class GameLoop {

	static int ClockPointerRotation;
	static float scrollTimer;
	static float levelSpeed;
	static float deltaTime;
	static long FrameTime;
	static int Lpxps;
	static boolean ClockOnScreen;
	
    public static void IniGameLoopVars(){
    	scrollTimer = 0;
   	    levelSpeed = 10f;
   	    ClockPointerRotation = 0;
   	    ClockOnScreen = false;
    }

    public static void DoGameLoop(ZappyBird game){
    	
    	// A pause state of 3 lasts only one frame before dropping to 1.
    	if(DisplayObjects.ZapBallPause == 3) DisplayObjects.ZapBallPause = 1;
    	
    	deltaTime = Gdx.graphics.getDeltaTime();

    	FrameTime = TimeUtils.nanoTime();
    	
	    //*Display scrolling clouds in background
    	scrollTimer=scrollTimer+(deltaTime / 16);
    	if(scrollTimer > 1){
    		scrollTimer = 0;
    	}
    	ZappyBird.sprite = new Sprite(ZappyBird.cloudsTexture);
        ZappyBird.sprite.setSize(ZappyBird.GAME_WIDTH, 700);
        ZappyBird.sprite.setPosition(0,100);
        ZappyBird.sprite.setV(-scrollTimer);  // texture offset
        ZappyBird.sprite.setV2(-scrollTimer+1);
     	ZappyBird.batch.setProjectionMatrix(ZappyBird.cameraBG.combined);
     	// The background is opaque, so blending is off while drawing it. It must be turned back on
     	// before anything else is drawn.
     	ZappyBird.batch.disableBlending();
     	ZappyBird.batch.begin();       
        ZappyBird.sprite.draw(ZappyBird.batch);
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Ground"); // collect ground sprite
        ZappyBird.sprite.setPosition(0,0);
        ZappyBird.sprite.draw(ZappyBird.batch);
        ZappyBird.batch.end();
        
        //Must Restore blending after a disableBlending was called
        ZappyBird.batch.enableBlending();
    	//Tell the spriteBatch to use the FG camera to draw items to the screen
        ZappyBird.batch.setProjectionMatrix(ZappyBird.cameraFG.combined);
     	ZappyBird.batch.begin();
     	
     	// Later draws appear on top, so the bird, points and buttons cover the level objects.
     	if(ClockOnScreen == true)DispClock();
     	
     	if(ZappyBird.SoundOn == false) DispMute();
     			
     	DisplayLevelBlocks.DisplayLevelObjects();
     	
        DisplayObjects.ZapBall();
     	
     	LifeRing.DisplayLifeRing();
     	
     	DisplayObjects.Bird();
     		
     	Points.InGameDisplay();
     	
     	DispInfoPane();
     	
        //Game control graphics
        ZappyBird.InGameButtons(); 
        
        
     	ZappyBird.batch.end();
     	
     	if((ZappyBird.ScreenFading == true) && (ZappyBird.DelayWaitFinished() == true))ZappyBird.DoFading(deltaTime); 
     	
     	UpdateFrame(); //when screen scrolls the frame data is processed
    	
    }
    
    public static void DispClock(){
    	            ZappyBird.sprite = ZappyBird.atlas.createSprite("ClockFace");
                    ZappyBird.sprite.setPosition(-ZappyBird.VWBorder + 10, 58);
                    ZappyBird.sprite.draw(ZappyBird.batch);
                    // The pointer turns 150 degrees per second and is kept in 0..359. It is
                    // negated because setRotation turns counterclockwise.
                    ClockPointerRotation = (int) (ClockPointerRotation + (deltaTime * 150));
                    while(ClockPointerRotation > 359){
                      ClockPointerRotation = ClockPointerRotation - 360;
                    }
                    ZappyBird.sprite = ZappyBird.atlas.createSprite("ClockPointer");
                    // Rotates about (15,15) rather than the corner.
                    ZappyBird.sprite.setOrigin(15,15);
                    ZappyBird.sprite.setRotation(-ClockPointerRotation);
                    ZappyBird.sprite.setPosition(-ZappyBird.VWBorder + 10, 58);
                    ZappyBird.sprite.draw(ZappyBird.batch);
    }
    
    public static void DispMute(){
    	ZappyBird.sprite = ZappyBird.atlas.createSprite("Mute");
        ZappyBird.sprite.setPosition(ZappyBird.VWBorder + ZappyBird.GAME_WIDTH - 30,60);
        ZappyBird.sprite.draw(ZappyBird.batch);
    }
    
    public static void DispInfoPane(){
        //Show "Get Ready" Message     
        if(ZappyBird.DelayWaitFinished(1) == true){ //new bird flying in
          //New bird now on screen      
          TriggerEvents.Event = 0;
          DisplayObjects.ZapBallOnHold = false;
          ZappyBird.PlaySoundEffects(ZappyBird.Misc, 1f);
          DisplayObjects.ForceBirdRespawn();
        }
        else if(TriggerEvents.Event == 1){ //Show "Get ready" text above bird
          ZappyBird.sprite = ZappyBird.atlas.createSprite("GetReady");
          ZappyBird.sprite.setPosition(90,472);
          ZappyBird.sprite.draw(ZappyBird.batch);
        }
        else if((TriggerEvents.Event == 200 && ZappyBird.BirdStrikeCount == 0) || TriggerEvents.Event == 100) { //Show "Game Over" text above bird
          ZappyBird.sprite = ZappyBird.atlas.createSprite("Game Over");
          ZappyBird.sprite.setPosition(83, 472);
          ZappyBird.sprite.draw(ZappyBird.batch);
        }
        else if(TriggerEvents.Event == 200) { //Show "Level Complete" text above bird
          ZappyBird.sprite = ZappyBird.atlas.createSprite("LevelComplete");
          ZappyBird.sprite.setPosition(99, 405);
          ZappyBird.sprite.draw(ZappyBird.batch);
        }
    } //*end 'DispInfoPane'
    
    public static void UpdateFrame(){
    	//Move scrolling screen background
    	Lpxps = (int) (deltaTime * levelSpeed); //pixels to scroll this frame
    	// levelSpeed 10 gives 10 / 60 = 0.16 at 60 fps, which truncates to 0. Forcing 1 px makes
    	// the scroll speed depend on frame rate.
    	if(Lpxps ==0) Lpxps = 1;
        ZappyBird.levelRenderOffset = (ZappyBird.levelRenderOffset + Lpxps); //screen shift in px
        // Blocks are 60 px high. Subtracting 60 keeps the leftover pixels, so the scroll stays
        // smooth.
        if(ZappyBird.levelRenderOffset >= DisplayLevelBlocks.OB_HEIGHT){
               //A whole block has scrolled off bottom of screen, move the alignment back
               ZappyBird.levelRenderOffset = ZappyBird.levelRenderOffset - DisplayLevelBlocks.OB_HEIGHT;
               ZappyBird.rowOffset++; //as screen scrolls one row closer to the end level callback
               DisplayObjects.ZapBallRow--; //ZapBall scrolls with background, so update it
               
            //End of level callback
               TriggerEvents.CheckLevelPositionEvents();
        }
        
        
        // Collision data moves with the same pixels as the level and is reset once it passes y 0.
        Collision.CollY = Collision.CollY - Lpxps;
        if(Collision.CollY < 0) DisplayObjects.ResetCollisionData();
        
    } //*end 'UpdateFrame' procedure
	
}//*end 'GameLoop' class
