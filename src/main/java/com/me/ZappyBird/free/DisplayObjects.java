/*
 * Holds the static state of a spinning ball and a flying bird in a libGDX game, and updates and
 * draws both once per call. ZapBall moves the ball by GameLoop.deltaTime times its speed, or
 * steers it at the bird, then checks collisions and screen bounds, scores a bird strike and draws
 * the ball. Bird steps its animation, moves it, makes it bounce or fly off at the edges, and draws
 * it. Both draw through ZappyBird's shared sprite, atlas and batch, so they must be called while
 * that batch is drawing. ResetZapBall and ResetBird put each object back to idle, and BirdRespawn
 * puts the bird back at a screen edge.
 */
package com.me.ZappyBird.free;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.Random;

public class DisplayObjects {

    public static final int COFFSET = 47;
    static int SpecialAniFrame ;     
    static long SpecialAniFrameDuration;
    public static final int ZAPBALL_SIZE = 35;
    	

    /**
     * Non-zero while a ball is in play; ZapBall does nothing when it is 0.
     */
    static int ZapBallActive ;
	static int ZapBallX;
	static int ZapBallY;
	static int ZapBallRotation ;
	/**
	 * 1 adds to Y, 2 subtracts from Y, 3 moves X left, and any other value moves X right; 3 and
	 * other values also drift Y with the level scroll GameLoop.Lpxps.
	 */
	static int ZapBallDirection ;
	static int ZapBallNextDirection ;
	static int ZapBallCol ;
	static int ZapBallRow ;
	static int ZapBallSpeed;
	static int ZapBallpxps ;
	/**
	 * StartZapBallPause sets this to 3 and ZapBallPaused clears it to 0. ZapBall only holds the
	 * ball when it equals 1, while CheckZapBallOnScreen treats any positive value as paused.
	 */
	static int ZapBallPause ;
	static int ZapBallPauseTime; 
	static boolean ZapBallOnHold; 
	static long ZapBallPauseDuration ;
	static long ZapBallDuration ;
	static int ZapBallSpecial;
	static boolean ZapBallSlowMoOn;
	
	static int BirdY ;
	static int BirdX;
	static int BirdSpeed;
	static int Birdpxps;
	static int BirdWidth;
	static int BirdHeight;
	static boolean BirdDirectionLeft ;
	static int BirdAniFrame ;
	static long BirdAniFrameDuration;
	static boolean BirdActive;
	static int BirdHit;		
	static int MinBirdSpeed;
	static int BirdYOffset;
	static boolean BirdExitStage;

	
public static void  IniDisplayObjectsVars(){
	ZapBallActive = 0;
	ZapBallX = 0;
	ZapBallY = 740;
	ZapBallRotation = 0;
	ZapBallDirection = 0;
	ZapBallNextDirection  = 0;
	ZapBallCol = 0;
	ZapBallRow = 0;
	ZapBallSpeed = 1000;
	ZapBallpxps = 0;
	ZapBallPause = 0;
	ZapBallPauseTime = 0; 
	ZapBallOnHold = false; 
	SpecialAniFrame = 0;
	SpecialAniFrameDuration = 0;
	ZapBallSpecial = 0;
	ZapBallPauseDuration = 0;
	ZapBallDuration = 0;
	ZapBallSlowMoOn = false;
	BirdX = 0;
	BirdY = 0;
	BirdYOffset = 0;
	MinBirdSpeed = 150;
	BirdSpeed = 0;
	Birdpxps = 0;
	BirdDirectionLeft = false;
	BirdAniFrame = 0;
	BirdAniFrameDuration = 0;
	BirdHit = 0;
	BirdActive = true;
	BirdExitStage = false;
}



//----------------	

public static void ZapBall(){

if (ZapBallActive != 0){
// A ball is reset 20 seconds (20,000,000,000 ns) after the time stamped in ZapBallDuration.
if ((TimeUtils.nanoTime() - ZapBallDuration) > 20000000000L ){
	ResetZapBall();
}else{
// While a pause holds, the ball only drifts with the scroll. ZapBallPaused clears ZapBallPause
// once time runs out, so the next call moves the ball normally.
if (ZapBallPause == 1 && ZapBallPaused()){
	ZapBallY = ZapBallY - GameLoop.Lpxps;
	CheckZapBallOnScreen();
}else {
	// For example, deltaTime 0.016 × speed 1000 gives 16 px this frame. A very short frame such as
	// 0.0005 s rounds to 0, so it is raised to 1 to keep the ball moving.
	ZapBallpxps = (int) (GameLoop.deltaTime * ZapBallSpeed);

	if (ZapBallpxps == 0){ ZapBallpxps = 1;}
	
	
  	// Order matters: move first, then test the life ring, then the bounds check, which may reset
  	// the ball before collision and strike tests run.
  	MoveZapBall();
	LifeRing.CheckLifeRingCollision();
  	CheckZapBallOnScreen();

if (Collision.CollY != 0){
	Collision.ZapBallCollision();
}

if (BirdActive && Collision.IsBirdStrike()) {
	// A multiplier of 0 counts as 1, so a strike scores at least 10; a multiplier of 3 adds 30.
	if (Points.ZapMultiplier == 0){Points.ZapMultiplier = 1;}
	ZappyBird.BirdStrikeCount++;
	ZappyBird.CurrentGame.Score = ZappyBird.CurrentGame.Score + (Points.ZapMultiplier * 10);
	Points.BankBonus();
	ResetZapBall();
	BirdHit = 1;
	BirdAniFrame = 0;
	ZappyBird.StartDelayWait(1.2f,2);
	ZappyBird.PlaySoundEffects(ZappyBird.CracknScream,1);
	// Returning skips drawing, because ResetZapBall has already cleared the ball.
	return;
}

}

// Checked again because CheckZapBallOnScreen may have reset the ball during this call.
if (ZapBallActive != 0){
	DrawZapBall(ZapBallX, ZapBallY);
}
}

	
}
	
}



public static void DrawZapBall(int X, int Y){
	DrawZapBall(X, Y , 0);
}

	

public static void DrawZapBall(int X, int Y, float s){
	DrawZapBall(X, Y, s , false);
}


public static void DrawZapBall(int X, int Y, float s, boolean DispBackgroundImage){

// The spin advances 2 degrees per draw and wraps to 0 once past 360.
ZapBallRotation = ZapBallRotation + 2;
if (ZapBallRotation > 360){ZapBallRotation = 0;}

if (DispBackgroundImage){
	ZappyBird.sprite = ZappyBird.atlas.createSprite("Ball3");
	ZappyBird.sprite.setPosition(X, Y);
	// Sprite.scale adds s to a fresh sprite's scale of 1, so the default 0 draws it at natural
	// size.
	ZappyBird.sprite.scale(s);
	ZappyBird.sprite.draw(ZappyBird.batch);		

}


	ZappyBird.sprite = ZappyBird.atlas.createSprite("Ball1");
	ZappyBird.sprite.setPosition(X, Y);
	ZappyBird.sprite.setRotation(ZapBallRotation);
	ZappyBird.sprite.scale(s);
	ZappyBird.sprite.draw(ZappyBird.batch);
	
		ZappyBird.sprite = ZappyBird.atlas.createSprite("Ball2");
		// Ball2 turns the opposite way at 70% alpha over Ball1, so the two layers counter-rotate.
		ZappyBird.sprite.setRotation(-ZapBallRotation);
		ZappyBird.sprite.setPosition(X, Y); 
		ZappyBird.sprite.setColor(1, 1, 1, 0.7f);
		ZappyBird.sprite.scale(s);
		ZappyBird.sprite.draw(ZappyBird.batch);
}



//------------------------------------------


public static void CheckZapBallOnScreen(){
	
// Leaving past either side border, or sinking below Y 100 unless moving in direction 1 unpaused,
// counts as a miss: the bonus is lost and the ball is cleared.
if ((ZapBallX < -(ZAPBALL_SIZE * ZappyBird.acu + ZappyBird.VWBorder)) || (ZapBallX > ZappyBird.GAME_WIDTH + ZappyBird.VWBorder) ||
		((ZapBallY < 100) && ((ZapBallDirection != 1) || (ZapBallPause > 0)))){
	ZappyBird.PlaySoundEffects(ZappyBird.Sigh,0.5f);
	Points.ResetBonus();
	ResetZapBall();
	return;
}

// Passing the top border ends the ball with a laugh, sets the hold flag and starts a screen fade.
if (ZapBallY > ZappyBird.GAME_HEIGHT + ZappyBird.VHBorder){
	ZappyBird.PlaySoundEffects(ZappyBird.BirdLaugh,1);
	ResetZapBall();
	ZappyBird.StartDelayWait(2,100);  // pause till new ball
	ZapBallOnHold = true;
	ZappyBird.ScreenFading = true;
	return;
}

}




//-----------------------------------------



public static void MoveZapBall(){
	
	int Speed = ZapBallpxps;
	
// Tracking overrides both the direction and slow motion.
if (BirdActive && Collision.ZappyBirdTracking){
	TrackBird(Speed);
	return;
}	

if (ZapBallSlowMoOn){
	Speed = ZapBallInSlowMo();
}


if (ZapBallDirection == 1){
	ZapBallY = ZapBallY + Speed;
}
else if (ZapBallDirection == 2){
	ZapBallY = ZapBallY - Speed;
}
else if (ZapBallDirection == 3){
	ZapBallY = ZapBallY - GameLoop.Lpxps;
	ZapBallX = ZapBallX - Speed;
	
}
else {
	ZapBallY = ZapBallY - GameLoop.Lpxps;
	ZapBallX = ZapBallX + Speed;
}

}


public static int ZapBallInSlowMo(){
	
	// In slow motion the ball moves at the scroll speed, or one pixel more when moving in
	// direction 2.
	int Speed = GameLoop.Lpxps;

	if (ZapBallDirection == 2){Speed = GameLoop.Lpxps + 1;}  
	
	return Speed;	
}

public static void TrackBird(int Speed){

	// The Speed argument is ignored. For example, pxps 16 gives 24; with the bird 240 above, 10
	// steps remain, so X closes a tenth of the gap to the bird's left edge this frame and lines up
	// as it reaches the bird's height.
	Speed = (int) (ZapBallpxps * 1.5);
	
	int YDiff = BirdY - ZapBallY;
	
	// Both clamps keep the divisor at least 1 once the ball is level with or past the bird.
	if (YDiff < 1){YDiff = 1;}
	
	int YUnitsRemaining = YDiff / Speed;
	
	if (YUnitsRemaining < 1){YUnitsRemaining = 1;}
	
	ZapBallX = ZapBallX + (BirdLeftEdge() - ZapBallX) / YUnitsRemaining;
	ZapBallY = ZapBallY + Speed;
	
}

//-----------------------------------

public static void StartZapBallPause(int Seconds){

	// ZapBallPaused compares the elapsed nanoseconds with Seconds × 1,000,000,000, so 3 gives a
	// 3,000,000,000 ns hold.
	ZapBallPauseTime = Seconds;

	ZapBallPauseDuration = TimeUtils.nanoTime();
	ZapBallPause = 3;
}

public static boolean ZapBallPaused(){

boolean BallPaused = false;

if (TimeUtils.nanoTime() - ZapBallPauseDuration < 1000000000L * ZapBallPauseTime ){
	BallPaused = true;
}else {
	ZapBallPause = 0;	
}		

return BallPaused;

}

//--------------------

public static void ResetCollisionData(){
	Collision.CollX = 0;
	Collision.CollY = 0;
	Collision.ObX = 0;
	Collision.ObY = 0;
	
}

//-------------------------
	
	
	public static void ResetZapBall(){
		// This also ends tracking, zeroes the multiplier and clears the collision coordinates, so
		// the next ZapBall call does not act on an old CollY.
		Collision.ZappyBirdTracking = false;
		ZapBallActive = 0;
		ZapBallNextDirection  = 0;
		ZapBallX = 0;
		ZapBallY = 0;
		ZapBallRotation = 0;
		ZapBallCol = 0;
		ZapBallRow = 0;
		ZapBallDuration = 0;
		ZapBallPauseDuration = 0;
		ZapBallPause = 0;
		ZapBallSlowMoOn = false;
		Points.ZapMultiplier = 0;
		ResetCollisionData();
	}

//----------------------------------------


public static void ResetBird(){
	
	BirdActive = false;
	BirdExitStage = false;
	BirdYOffset = 0;
	BirdDirectionLeft = false;
	BirdAniFrame = 1;
	BirdHit = 0;
	BirdSpeed = MinBirdSpeed;
	Birdpxps = 0;
	// Stamping the current frame time makes the next animation step wait a full interval.
	BirdAniFrameDuration = GameLoop.FrameTime;
}





public  static  void BirdChangeSize(int s){
	
// 1 selects the small size, 2 the medium, and any other value the large size, which also sits
// lower at Y 720.
if (s == 1){
	BirdWidth = 65;
	BirdHeight = 41;
	BirdY = 740;
}else if (s == 2){
	BirdWidth = 84;
	BirdHeight = 53;
	BirdY = 740;
}else{
	BirdWidth = 115;
	BirdHeight = 72;
	BirdY = 720;
}

}
	
public static int BirdLeftEdge(){
	
	// The hitbox is inset 14% of the width on each side; a width of 84 gives an inset of 11.76, so
	// the left edge is BirdX + 11.
	return (int) (BirdX + (BirdWidth * 0.14));
}

public static int BirdRightEdge(){
	return (int) (BirdX + BirdWidth - (BirdWidth * 0.14));
}

public static int BirdBoundaryOffset(){
	return (int)(BirdWidth * 0.14);
}

//------------------------------------------------------------------------------------
	public static void Bird(){

// A copy lets the hit animation bob the sprite without changing BirdY.
int BirdBaseY = BirdY;
int r;

// An inactive bird is skipped, unless the ball is tracking it; then it is respawned without the
// random skip.
if (! BirdActive){
	if (! (Collision.ZappyBirdTracking)){
		return;
	}else{
		ForceBirdRespawn();
	}
} 
	
	Random rand = new Random();
	
	// A fresh hit (frame 0) advances at once. Otherwise frames step 1 to 6 every 100000000 ticks
	// of GameLoop.FrameTime.
	if ((BirdHit == 1 && BirdAniFrame == 0)||((BirdAniFrameDuration + 100000000L) <  GameLoop.FrameTime)){
	  BirdAniFrameDuration = GameLoop.FrameTime;	
	  if (BirdAniFrame < 6){
		BirdAniFrame ++;
	  }else{
		BirdAniFrame = 1;  
	  }
	}  
  
	Birdpxps = (int) (GameLoop.deltaTime * BirdSpeed);

	
	  // From level 7, a bird reaching an edge has a 1 in 3 chance to fly off instead of turning,
	  // but never while tracked.
	  int rnd = rand.nextInt(3);
	  
if (BirdDirectionLeft){		
	BirdX = BirdX - Birdpxps;
if (BirdLeftEdge() < 0 && ! BirdExitStage){
	if (MainMenuScreen.LevelCounter >= 7 && rnd == 1 && ! Collision.ZappyBirdTracking) {
		BirdExitStage =  true;
	}else {
	  // Snapping back puts the hitbox edge exactly at 0 before the turn.
	  BirdX = - BirdBoundaryOffset();
	  BirdDirectionLeft = false;
	}      
  }
	
}else {
	BirdX = BirdX + Birdpxps;
if (BirdRightEdge() > ZappyBird.GAME_WIDTH && ! BirdExitStage){
	if (MainMenuScreen.LevelCounter >= 7 && rnd == 1 && ! Collision.ZappyBirdTracking) {
		BirdExitStage =  true;
	}else {
	  BirdX = ZappyBird.GAME_WIDTH - BirdWidth + BirdBoundaryOffset();
	  BirdDirectionLeft = true;
	}  
  }  
}  
// An exiting bird is reset only once its hitbox is wholly off screen.
if (BirdExitStage){
	if (BirdLeftEdge() > ZappyBird.GAME_WIDTH || BirdRightEdge() < 0 ){
		ResetBird();
		return;
	}	
}	
r = 0;	
  // A strike plays frames 1 to 5, with tilt easing from 45 to 7 degrees while Y shifts. Frame 5
  // clears BirdHit so normal flight frames resume.
  if ( BirdHit == 1){
	  switch (BirdAniFrame){
	  case 1:
	     ZappyBird.sprite = ZappyBird.atlas.createSprite("BirdSquawk");
	     r = 45;
	     BirdBaseY = BirdBaseY + 15;
	     break;
	  case 2:
		 ZappyBird.sprite = ZappyBird.atlas.createSprite("BirdSquawk");
		   r = 35; 
		   BirdBaseY = BirdBaseY + 5;
		   break;
	  case 3:
		 ZappyBird.sprite = ZappyBird.atlas.createSprite("Bird1");
	     r = 25;
	     BirdBaseY = BirdBaseY - 2;
	     break;
	  case 4:
		 ZappyBird.sprite = ZappyBird.atlas.createSprite("Bird1");
		   r = 15;
		   BirdBaseY = BirdBaseY - 4;
		   break;
	  case 5:
		 ZappyBird.sprite = ZappyBird.atlas.createSprite("Bird2");
		   r = 7;
		   BirdBaseY = BirdBaseY - 8;
		   BirdHit = 0;
		   break;
	  default:
		 ZappyBird.sprite = ZappyBird.atlas.createSprite("Bird1");
		   
	  }
  }else{	  
	 // Normal flight cycles sprites Bird1 to Bird6 by frame number.
	 ZappyBird.sprite = ZappyBird.atlas.createSprite("Bird" + BirdAniFrame);
  
  }
  
	ZappyBird.sprite.setOrigin(BirdWidth / 2, BirdHeight / 2);
	ZappyBird.sprite.flip(BirdDirectionLeft, false);
	  
if (BirdDirectionLeft){
	// When facing left the sprite is flipped and the tilt negated, so it mirrors.
	r = -r;
}
	ZappyBird.sprite.setSize(BirdWidth, BirdHeight);
	ZappyBird.sprite.setRotation(r);
	ZappyBird.sprite.setPosition(BirdX, BirdBaseY);
  ZappyBird.sprite.draw(ZappyBird.batch);
  
  
  }
  

	
  //-----------------------	
  
  public static void ForceBirdRespawn(){
	  BirdRespawn(false);
  }
  
    public static void BirdRespawn(){
    	BirdRespawn(true);
    }
	
    public static void BirdRespawn(boolean r){   // true allows a random chance of not respawning
    	
	  Random rand = new Random();
    int rnd;
    
	  rnd = rand.nextInt(3);
	  
// With r true, 1 call in 3 returns without respawning.
if (r && (rnd == 1)){
   return;	  
}
  
 BirdActive = true;
  
 int dif;
 
 // Below level 6 the speed is 150 by default, level 6 gives 225, and higher levels pick 150 to 299
 // at random.
 if (MainMenuScreen.LevelCounter < 6){
   BirdSpeed = MinBirdSpeed;
 }else if (MainMenuScreen.LevelCounter == 6){  
	BirdSpeed = (int) (MinBirdSpeed * 1.5);  
 }else {
	 rnd = rand.nextInt(MinBirdSpeed);
	BirdSpeed = MinBirdSpeed + rnd;
 }

 rnd = rand.nextInt(2);

if (Collision.ZappyBirdTracking){	 
	 // While tracking, a ball left of 240 minus half the bird's width (198 for width 84) makes the
	 // bird enter from the left moving right; otherwise it enters from the right.
	 if (ZapBallX < 240 - BirdWidth / 2){
		 rnd = 0;
	 }else {
		 rnd = 1;
	 }
}

if (rnd == 1){
		BirdDirectionLeft = true;
		dif = BirdBoundaryOffset();
		// The hitbox's near edge starts exactly on the screen edge, so the bounce test does not
		// fire at once.
		BirdX = ZappyBird.GAME_WIDTH - dif; 
	}else {
		BirdDirectionLeft = false;
		dif = BirdBoundaryOffset();
		BirdX = -BirdWidth + dif;		
	}
	  
  }
  
  }
