/*
 * Runs the screen shown between play sessions. Each frame it checks back or menu input, hands the
 * frame to the pause handler while the game is paused, and otherwise draws the page chosen by the
 * static ScreenId into the shared SpriteBatch: the game-over sequence, or one of two end-of-level
 * displays. The game-over sequence is a small state machine on TriggerEvents.Event, moving from a
 * no-bird-strike message to a new hi score celebration that saves the score, and then to a stats
 * page. Setting ScreenId to 10 or 11 makes the same frame leave for the main menu or a freshly
 * built level.
 */
package com.me.ZappyBird.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;

public class MidScreen implements Screen {
	final ZappyBird game;
	/**
	 * Picks what render does: 1 is game over, 2 and 3 are end of level, and 10 and 11 are exit
	 * requests acted on after drawing.
	 */
	static int ScreenId;
	static long DelayDuration;
	static float DelayWait;
	static float deltaTime;
	/**
	 * Set to 30 with the ad-supported layout and to 0 otherwise, and subtracted from most y
	 * positions on these pages.
	 */
	static int layoutOffset;		
	public static void IniMidScreenVars(){
		ScreenId=0;
		DelayDuration=0;
		DelayWait=0;
		layoutOffset=0;
		if(ZappyBird.AdSupportedLayout){layoutOffset=30;}	
	}
	
	/**
	 * Replaces the shared ZappyBird.batch with a new SpriteBatch.
	 */
	public MidScreen(ZappyBird g) {game = g; ZappyBird.batch = new SpriteBatch();}
	@Override
	public void render(float delta) {	
		GameInput.TestBackOrMenu(game);
		GameInput.ResetTouch();
		// While paused, the pause handler takes the frame and nothing below runs.
		if(ZappyBird.GamePaused>0){GameScreen.GamePaused(game);return;}
		deltaTime = Gdx.graphics.getDeltaTime();
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		ZappyBird.cameraFG.update();
		ZappyBird.batch.setProjectionMatrix(ZappyBird.cameraFG.combined);
		ZappyBird.batch.begin();	
		// For ScreenId 3, render returns before batch.end, so the fading and exit checks below
		// don't run.
		if(ScreenId==1){GameOverScreen();}
		else if(ScreenId==2){EndOfLevel.Display();}
		else if(ScreenId==3){EndOfLevel.DisplayNext();return;}	
		ZappyBird.batch.end();
		if(ZappyBird.ScreenFading==true){ZappyBird.DoFading(deltaTime);}
		// Checked after drawing, so a tap in DispGameStats that sets ScreenId to 10 switches to
		// the main menu in that same frame.
		if(ScreenId==10){ZappyBird.SwitchToMainMenu(game);}
		if(ScreenId==11){
			// The level is built before the ads are hidden and the game screen is set.
			BuildLevel.LevelIni();
			if(ZappyBird.AdSupportedLayout){ZappyBird.ExternalHandler.showAds(false);}				
			game.setScreen(game.GScreen);}
		
	}
	@Override
	public void resize(int width, int height) {ZappyBird.DoResize(width,height);}
	@Override
	public void show() {}
	@Override
	public void hide() {}
	@Override
	public void pause() {GameScreen.StartGamePause(game);}
	@Override
	public void resume() {ZappyBird.IniFonts();}
	@Override
	public void dispose() {}
	public static void GameOverScreen(){
		// Event 0 is the entry step. If there were no bird strikes and LevelScreenCnt minus
		// rowOffset is under 22, wait 1 starts. Otherwise a score above the stored hi score starts
		// the celebration, and any other score goes straight to the stats.
		if(TriggerEvents.Event==0){
			if(ZappyBird.BirdStrikeCount==0&&(BuildLevel.LevelScreenCnt-ZappyBird.rowOffset)<22){ZappyBird.StartDelayWait(2,1);}
			else if(ZappyBird.CurrentGame.Score>ZappyBird.Hi.Score){NewHiScore();}
			else{TriggerEvents.Event=3;}
		}	
		if(TriggerEvents.Event==1){DispNoBirdStrike();}
		else if(TriggerEvents.Event==2){DispNewHiScore();}
		else if(TriggerEvents.Event==3){DispGameStats();}	
	}
	/**
	 * Runs once, when the higher score is found: it starts wait 2, saves the current game as the
	 * hi score and plays the fireworks sound.
	 */
	public static void NewHiScore(){ZappyBird.StartDelayWait(10, 2);Points.StoreEndGameData();ZappyBird.PlayLongSound(ZappyBird.FireWorks);}
	public static void DispNoBirdStrike(){
		ZappyBird.DisplayCenterText("No Bird Strikes", ZappyBird.fontAckba35,450-layoutOffset/2);
		// When wait 1 ends, the same hi score test as the entry step picks the next page.
		if(ZappyBird.DelayWaitFinished(1)){
			if(ZappyBird.CurrentGame.Score>ZappyBird.Hi.Score){NewHiScore();}
			else{TriggerEvents.Event=3;}
		}
	}
	public static void DispNewHiScore(){
		MainMenuScreen.DispFeathers(MainMenuScreen.MaxOnScreenFeathers);
		ZappyBird.DisplayCenterText("Congratulations", ZappyBird.fontAckbaLarge,720-layoutOffset);
		ZappyBird.sprite=ZappyBird.atlas.createSprite("Trophy");
		ZappyBird.sprite.setPosition(ZappyBird.CenterSprite(207),300-layoutOffset);
		ZappyBird.sprite.draw(ZappyBird.batch);
		ZappyBird.DisplayCenterText("New Hi Score", ZappyBird.fontAckba35,180-layoutOffset);
		ZappyBird.DisplayCenterText("Score: "+ZappyBird.CurrentGame.Score, ZappyBird.fontAckba35,130-layoutOffset);
		// The prompt appears once more than 1,000,000,000 ns (one second) have passed since
		// DelayDuration; a tap, or the end of wait 2, moves on to the stats.
		if(TimeUtils.nanoTime() - DelayDuration > 1000000000){
			ZappyBird.DisplayCenterText("Tap screen to continue...", ZappyBird.fontAckba20,20);
			if(GameInput.ScreenTouched()||(ZappyBird.DelayWaitFinished(2))){TriggerEvents.Event=3;}	
		}
	}
	public static void DispGameStats(){
		MainMenuScreen.DispFeathers(5);
		ZappyBird.DisplayCenterText("Game Stats", ZappyBird.fontAckbaLarge,710 -layoutOffset);
		Underline(660-layoutOffset,320);
		// Rebuilt every frame so the stats show the current achievement state.
		ZappyBird.CurrentGame.AchievementString=Points.GetAchievementsString();
		Dispstats(ZappyBird.CurrentGame,640-layoutOffset);
		if(TimeUtils.nanoTime() - DelayDuration > 1000000000){
			ZappyBird.DisplayCenterText("Tap screen to continue...", ZappyBird.fontAckba20,20);
			if(GameInput.ScreenTouched()){ScreenId=10;}	
		}	
	}
	/**
	 * Opens and closes the batch itself, unlike the other pages. A Hi with Level 0 is shown as no
	 * hi score, and a tap returns to main menu page 1.
	 */
	public static void DispHiScoreStats(){
		ZappyBird.batch.begin();
		MainMenuScreen.DispFeathers(5);
		ZappyBird.DisplayCenterText("Hi Score Stats", ZappyBird.fontAckbaLarge,710-layoutOffset);
		Underline(660-layoutOffset,380);
		 if(ZappyBird.Hi.Level==0){
			ZappyBird.DisplayCenterText("No Hi Score Set", ZappyBird.fontAckba35,440-layoutOffset);
		}
		else {Dispstats(ZappyBird.Hi,640-layoutOffset);}
		if(TimeUtils.nanoTime() - DelayDuration > 1000000000){
			ZappyBird.DisplayCenterText("Tap screen to continue...", ZappyBird.fontAckba20,20);
			if(GameInput.ScreenTouched()){MainMenuScreen.MainMenuPage=1;}
		}
		ZappyBird.batch.end();
	}
	/**
	 * y is the top line; each later line sits 30, 55 or 60 px lower. Ranking shows ranking.length
	 * minus Rating, so with 33 ranks a Rating of 0 shows 33 and a Rating of 32 shows 1; the text
	 * under the underline is ranking[Rating].
	 */
	public static void Dispstats(ScoreObject score,int y){
		ZappyBird.fontAckba25.setColor(1,1,1,1);
		ZappyBird.fontAckba35.setColor(1,1,1,1);
		ZappyBird.DisplayCenterText("Score = "+score.Score, ZappyBird.fontAckba35,y);y-=55;
		ZappyBird.DisplayCenterText("Level = "+score.Level, ZappyBird.fontAckba25,y);y-=60;
		ZappyBird.DisplayCenterText("Game Start = "+score.GameStarted(), ZappyBird.fontAckba25,y);y-=30;
		ZappyBird.DisplayCenterText("Game End = "+score.GameEnded(), ZappyBird.fontAckba25,y);y-=55;
		ZappyBird.DisplayCenterText("Bird Strikes = "+score.BirdStrikeCount, ZappyBird.fontAckba25,y);y-=55;
		ZappyBird.DisplayCenterText("Fruit = "+score.FruitCount, ZappyBird.fontAckba25,y);y-=30;
		ZappyBird.DisplayCenterText("Treasure = "+score.TreasureCount, ZappyBird.fontAckba25,y);y-=30;
		ZappyBird.DisplayCenterText("Specials = "+score.SpecialCount, ZappyBird.fontAckba25,y);y-=55;
		ZappyBird.DisplayCenterText("Achievements = "+score.CountAchievements()+"/"+Points.AchievementsReached.length, ZappyBird.fontAckba25,y);y-=60;
		ZappyBird.DisplayCenterText("Ranking = "+(Points.ranking.length-score.Rating), ZappyBird.fontAckba25,y);y-=30;
		Underline(y,200);y-=15;
		PrintRankText(y,Points.ranking[score.Rating]);
	}
	/**
	 * Text narrower than 400 px in the 25 font goes on one line; otherwise the second piece is
	 * drawn 30 px lower and begins with the space it was split at.
	 */
	public static void PrintRankText(int y,String t){
		if(ZappyBird.fontAckba25.getBounds(t).width<400){ZappyBird.DisplayCenterText(t,ZappyBird.fontAckba25,y);return;}
		// Too wide for one line: split at the first space after the middle
		int i=t.length()/2;while(t.charAt(i)!=' '){i++;}
		ZappyBird.DisplayCenterText(t.substring(0,i),ZappyBird.fontAckba25,y);
		ZappyBird.DisplayCenterText(t.substring(i),ZappyBird.fontAckba25,y-30);
	}
	public static void Underline(int y,int w){Underline( y, w,4);}
	/**
	 * Takes a fresh atlas sprite, stretches it to w by h and centres it horizontally at y; the
	 * short overload uses a height of 4.
	 */
	public static void Underline(int y,int w,int h){  
		ZappyBird.sprite=ZappyBird.atlas.createSprite("Underline");
		ZappyBird.sprite.setSize(w,h);
		ZappyBird.sprite.setPosition(ZappyBird.CenterSprite(w),y);
		ZappyBird.sprite.draw(ZappyBird.batch);
	}
}
