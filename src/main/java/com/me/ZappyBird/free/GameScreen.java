package com.me.ZappyBird.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.TimeUtils;

public class GameScreen implements Screen {
	ZappyBird game;
	/**
	 * layoutOffset is a vertical offset for the pause screen: 30 when the ad layout is on, so text and
	 * buttons move down clear of the banner.
	 */
	static int PausedEvent, layoutOffset;
	static Screen PausedGameScreen;
	static TextureAtlas PausedAtlas;
	static long PausedMidScreenDelayDuration;


	public static void IniGameScreenVars(){
		PausedEvent = 0;
		layoutOffset = 0;
		if (ZappyBird.AdSupportedLayout){
			layoutOffset = 30;
		}
	}

	public GameScreen(final ZappyBird gam) {
		game = gam;
		ZappyBird.batch = new SpriteBatch();
		ZappyBird.cameraBG = new OrthographicCamera();
		// Fixed 480x800 virtual area with y pointing up; all screen coordinates in the game use
		// this space.
		ZappyBird.cameraBG.setToOrtho(false, ZappyBird.GAME_WIDTH, ZappyBird.GAME_HEIGHT);
		ZappyBird.cameraBG.update();
	}

	@Override
	public void render(float delta) {
		// Touch state is cleared at the start of every frame, before the pause screen or game
		// input reads it.
		GameInput.ResetTouch();

		if (ZappyBird.GamePaused > 0) {
			GamePaused(game);
		}else {

			//Check Events here and change screens if one has finished
			if (TriggerEvents.Event > 0) {
				// DoEvent returns 1 for game over and 2 for an event that ended; 2 is still game
				// over when BirdStrikeCount is 0.
				int scrn = TriggerEvents.DoEvent();
				if (scrn == 1) {
					//Game Over so ... Change to MidScreen
					ZappyBird.ResetFading();
					StartGameOver();
					//Switch Atlas Here
					ZappyBird.atlas.dispose();
					ZappyBird.atlas = new TextureAtlas(Gdx.files.internal("Atlas2.atlas"));
					if (ZappyBird.AdSupportedLayout){
						ZappyBird.ExternalHandler.showAds(true);
					}
					game.setScreen(game.MDScreen);
					// Return right after the screen switch so this frame does not also run input
					// and the game loop.
					return;
				} else if (scrn == 2) {
					ZappyBird.ResetFading();
					if (ZappyBird.BirdStrikeCount == 0) {
						StartGameOver();
					}else{
						//End of Level
						//Goto next Level
						MainMenuScreen.LevelCounter++;
						EndOfLevel.Ini();
						MidScreen.ScreenId = 2;
					}
					//Switch Atlas Here
					ZappyBird.atlas.dispose();
					ZappyBird.atlas = new TextureAtlas(Gdx.files.internal("Atlas2.atlas"));
					if (ZappyBird.AdSupportedLayout){
						ZappyBird.ExternalHandler.showAds(true);
					}
					game.setScreen(game.MDScreen);
					return;
				}
			}
			//Check for Input and then do game loop
			GameInput.GameScreen(game);
			// GameInput may have switched screens or paused the game, so the loop runs only if
			// neither happened.
			if ((game.getScreen() == game.GScreen) && (ZappyBird.GamePaused == 0)) {
				GameLoop.DoGameLoop(game);
			}
		}

	}

	@Override
	public void resize(int width, int height) {
		ZappyBird.DoResize(width,height);

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		// A paused app lands on the pause screen; StartGamePause ignores repeat calls.
		StartGamePause(game);
	}

	@Override
	public void resume() {
		ZappyBird.IniFonts();
	}

	@Override
	public void dispose() {
		
	}

	public static void StartGameOver(){
		ZappyBird.CurrentGame.SetEndGame();
		MidScreen.ScreenId = 1;
		ZappyBird.GameInProgress = false;
		// Every game over starts the next game at level 1.
		MainMenuScreen.LevelCounter = 1;  //Reset for next game
	}

	public static void StartGamePause(ZappyBird game){
		// Guard so a second pause does not overwrite the state saved by the first.
		if (ZappyBird.GamePaused==0) {
			StopLongSounds();
			ZappyBird.GamePaused = 1;
			// PauseStates saves the current atlas, so it must run before the atlas switch below.
			PauseStates(game);
			MainMenuScreen.ButtonsIni();
			ZappyBird.SwitchAtlas(2);
		}
	}

	//Display Pause Screen
	public static void GamePaused(ZappyBird game){
		//Draw "Game Paused" background
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		ZappyBird.batch.begin();
		MainMenuScreen.DisplayCopyright();
		DisplayObjects.DrawZapBall(ZappyBird.CenterSprite(61),100,0,true);
		MainMenuScreen.DispFeathers(5);
		ZappyBird.DisplayCenterText("Game Paused",ZappyBird.fontAckbaLarge,710-layoutOffset);
		// Continue works only while a game is in progress.
		if (ZappyBird.GameInProgress){
			ZappyBird.ZapButtons[1].active = true;
		}else{
			ZappyBird.ZapButtons[1].active = false;
		}
		ZappyBird.ZapButtons[4].DispButton(530-layoutOffset);  //Main Menu
		ZappyBird.ZapButtons[1].DispButton(430-layoutOffset);  //Continue
		ZappyBird.batch.end();

		//Handle Press From Pause Screen
		if (!GameInput.ObjectTouched){
			if(ZappyBird.ZapButtons[1].pressed) { //Game Resume
				ZappyBird.GamePaused = 0;
				ZappyBird.SwitchAtlas(1);
				MainMenuScreen.ButtonsIni();
				UnPauseStates(game);
			} else if(ZappyBird.ZapButtons[4].pressed) { //Main Menu
				ZappyBird.GamePaused = 0;
				ZappyBird.SwitchToMainMenu(game);
			}
		}
	}

	public static void PauseStates(ZappyBird game){
		// Stop Long Soundfiles
		StopLongSounds();

		//Record Current Status
		PausedGameScreen = game.getScreen();
		PausedEvent = TriggerEvents.Event;
		PausedAtlas = ZappyBird.atlas;

		//Change Long events to Delta Values while paused:
		if (DisplayObjects.ZapBallDuration > 0){
			// Running timers hold a start time; while paused they hold elapsed time instead. Start
			// 1000, pause at 1600 gives 600; resuming at 5000 gives start 4400, so elapsed stays
			// 600. A value of 0 means the timer is off and is left alone.
			DisplayObjects.ZapBallDuration = TimeUtils.nanoTime() - DisplayObjects.ZapBallDuration;
			if (DisplayObjects.ZapBallPauseDuration > 0){
				DisplayObjects.ZapBallPauseDuration = TimeUtils.nanoTime() - DisplayObjects.ZapBallPauseDuration;
			}
		}
		// The MidScreen delay is always converted, with no check for zero.
		PausedMidScreenDelayDuration = TimeUtils.nanoTime() - MidScreen.DelayDuration;

		if (ZappyBird.AdSupportedLayout) {
			//Show Ad
			ZappyBird.ExternalHandler.showAds(true);
		}
	}



	public static void StopLongSounds(){
		//Stop Long Soundfiles

		ZappyBird.Intro.stop();
		ZappyBird.FireWorks.stop();
		ZappyBird.TickTock.stop();
	}

	public static void UnPauseStates(ZappyBird game) {
		ZappyBird.Intro.stop();

		//Return Long Events to Previous Time Before Paused
		if (DisplayObjects.ZapBallDuration > 0){
			DisplayObjects.ZapBallDuration = TimeUtils.nanoTime() - DisplayObjects.ZapBallDuration;
			if (DisplayObjects.ZapBallPauseDuration > 0){
				DisplayObjects.ZapBallPauseDuration = TimeUtils.nanoTime() - DisplayObjects.ZapBallPauseDuration;
			}
		}
		MidScreen.DelayDuration = TimeUtils.nanoTime() - PausedMidScreenDelayDuration;
		GameLoop.deltaTime = Gdx.graphics.getDeltaTime(); //Clear The Delta
		MidScreen.deltaTime = Gdx.graphics.getDeltaTime(); //Clear The Delta
		MainMenuScreen.deltaTime = Gdx.graphics.getDeltaTime(); //Clear The Delta

		// Restore the event and atlas saved in PauseStates, releasing the one loaded on resuming.
		TriggerEvents.Event = PausedEvent;
		ZappyBird.atlas.dispose();
		ZappyBird.atlas = PausedAtlas;

		//Restart Long Sound Events
		if (GameLoop.ClockOnScreen){
			ZappyBird.LoopSoundEffects(ZappyBird.TickTock,1);
		}

		if (ZappyBird.AdSupportedLayout) {
			// The banner stays hidden only when resuming into the game screen itself.
			if (PausedGameScreen.equals(game.GScreen)) {
				//Keep Ad off
				ZappyBird.ExternalHandler.showAds(false);
			}
		}
		game.setScreen(PausedGameScreen);
	}

}
