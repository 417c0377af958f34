/*
 * Drives the front-end menus. Each render clears the screen and then picks a page from the shared
 * static MainMenuPage: splash, main menu, options, high scores, credits or tutorial. Each page
 * draws inside one SpriteBatch begin/end pair, then reads button presses to change page, start or
 * resume a game, or exit. State lives in static fields shared with ZappyBird and GameInput.
 * IniMainMenuScreenVars, IniFeathers and ButtonsIni must therefore have run before the first page
 * is drawn.
 */
package com.me.ZappyBird.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MainMenuScreen implements Screen
{
	
	ZappyBird game;
	
	static int MainMenuPage;
	/**
	 * Y position of the credits title; it grows every frame so the roll scrolls upward, and is set
	 * back to 710 when the credits page opens.
	 */
	static int CreditsY;
	/**
	 * Sets the size of Feathers; DispFeathers indexes from 0, so its count must stay at or below
	 * this.
	 */
	static int MaxOnScreenFeathers;
	/**
	 * Set once per frame in render before any page draws; feather motion and the credits scroll
	 * both read it.
	 */
	static float deltaTime;
	static int layoutOffset; // vertical offset used when AdSupportedLayout is set
	
	static int LevelCounter;

	
   public static void IniMainMenuScreenVars()
	{
	MainMenuPage = 0; // 0=Splash page  1=Main Menu   2=Options   3=HiScoreStats	 4=Credits 5=Help	
	LevelCounter = 1;
	MaxOnScreenFeathers = 40;
	CreditsY = 710;

	layoutOffset = 0;
	// Computed only here, so a later change to AdSupportedLayout has no effect until this runs
	// again.
	if (ZappyBird.AdSupportedLayout) layoutOffset = 35;
	}	
		
	
	public MainMenuScreen (ZappyBird g) 
	{
		this.game = g;
			
		// Replaces the shared batch that every page here draws with.
		ZappyBird.batch = new SpriteBatch();
	}
	
			
@Override
public void render (float d) 
	{
	GameInput.TestBackOrMenu(game);
	GameInput.ResetTouch();
	
	// While paused, drawing is handed to GameScreen and deltaTime is not updated, so feathers and
	// credits do not jump on return.
	if (ZappyBird.GamePaused > 0)
		{
		GameScreen.GamePaused(game);
		return;
		}
	
	deltaTime = Gdx.graphics.getDeltaTime();
	
	Gdx.gl.glClearColor(0f, 0f, 0.2f, 1.0f);
	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

	ZappyBird.cameraFG.update();
	ZappyBird.batch.setProjectionMatrix(ZappyBird.cameraFG.combined);
	
	// A value outside 0 to 5 draws nothing but the cleared background.
	if (MainMenuPage == 0) DispSplashPage();
	else if (MainMenuPage == 1) DispMainMenu(game);
	else if (MainMenuPage == 2) DispOptionsMenu(game);
	else if (MainMenuPage == 3) MidScreen.DispHiScoreStats();
	else if (MainMenuPage == 4) DispCredits();
	else if (MainMenuPage == 5) Tutorial.DispTutorial();

	}

	
@Override
public void pause() 
	{
	GameScreen.StopLongSounds();
	}

@Override
public void resize (int width, int height) 
	{
	ZappyBird.DoResize(width, height);
	}

@Override
public void show() 
	{
	}

@Override
public void hide() 
	{
	}

@Override
public void resume() 
	{
	ZappyBird.IniFonts();
	}

@Override
public void dispose() 
	{
	}

		
public static void DispSplashPage()
	{
	ZappyBird.batch.begin();
	
	DisplayCopyright();
	
	DispFeathers(5);
	
	ZappyBird.sprite = ZappyBird.atlas.createSprite("ZappyBirdText");
	ZappyBird.sprite.setPosition(ZappyBird.CenterSprite(402), 660); 
	ZappyBird.sprite.draw(ZappyBird.batch);
	
	ZappyBird.sprite = ZappyBird.atlas.createSprite("LogoBird");
	ZappyBird.sprite.setPosition(ZappyBird.CenterSprite(300), 290);
	ZappyBird.sprite.draw(ZappyBird.batch);
	
	DisplayObjects.DrawZapBall(80, 150, 0, true);
	
	ZappyBird.batch.end();
	
	// The splash moves to the main menu on a touch or when the pending delay wait ends, whichever
	// happens first.
	if (GameInput.ScreenTouched() || ZappyBird.DelayWaitFinished())  MainMenuPage = 1; 
	
	}
	
	
public static void DispMainMenu(ZappyBird game)
	{
	ZappyBird.batch.begin();
	
	DisplayCopyright();
	
	DisplayObjects.DrawZapBall(ZappyBird.CenterSprite(61), 100 - layoutOffset/2, 0, true);
	
	DispFeathers(5);
		
	ZappyBird.sprite = ZappyBird.atlas.createSprite("ZappyBirdText");
	ZappyBird.sprite.setPosition(ZappyBird.CenterSprite(402), 660 - layoutOffset); 
	ZappyBird.sprite.draw(ZappyBird.batch);

	
	// Resume is enabled only while a game is in progress.
	if (ZappyBird.GameInProgress) ZappyBird.ZapButtons[1].active = true;
	else ZappyBird.ZapButtons[1].active = false;
			
	ZappyBird.ZapButtons[0].DispButton(530 - layoutOffset);
	ZappyBird.ZapButtons[1].DispButton(430 - layoutOffset);
	ZappyBird.ZapButtons[2].DispButton(330 - layoutOffset);
	ZappyBird.ZapButtons[9].DispButton(230 - layoutOffset);

	ZappyBird.sprite = ZappyBird.atlas.createSprite("Exit");
	ZappyBird.sprite.setPosition(ZappyBird.VWBorder + ZappyBird.GAME_WIDTH - 40, 5); 
	ZappyBird.sprite.draw(ZappyBird.batch);
	
	if (ZappyBird.ConfirmBoxVisible)
		{
		// A result of 1 draws the marker and ends the batch before exiting, so begin and end stay
		// paired; a result of 2 hides the box and marks the touch as used, so the same tap cannot
		// also press a menu button this frame.
		ZappyBird.ConfirmResult = ZappyBird.ShowConfirmationBox(335 - layoutOffset);
		
		if (ZappyBird.ConfirmResult == 1)
			{
			ZappyBird.sprite = ZappyBird.atlas.createSprite("ConfirmMarker");
			ZappyBird.sprite.setPosition(170, 374 - layoutOffset); 
			ZappyBird.sprite.draw(ZappyBird.batch);
			
			ZappyBird.batch.end();
			Gdx.app.exit();
			return;
			}
		else if (ZappyBird.ConfirmResult == 2) 
			{
			ZappyBird.ConfirmBoxVisible = false;
			GameInput.ObjectTouched = true;
			}
		}
		
	
	ZappyBird.batch.end();

	
	// Presses are acted on only when no object claimed the touch this frame, and buttons only once
	// DelayWaitFinished(1000) is true. Each branch calls ButtonsIni first, which rebuilds the
	// buttons so no pressed state carries into the next page.
	if (!GameInput.ObjectTouched)
		{
		if (ZappyBird.DelayWaitFinished(1000))
			{
			if (ZappyBird.ZapButtons[0].pressed) 
				{
				ButtonsIni();
				StartNewGame(game);
				return;
				}
			else if (ZappyBird.ZapButtons[1].pressed) 
				{
				ZappyBird.GamePaused = 0;
				ZappyBird.SwitchAtlas(1);
				ButtonsIni();
				GameScreen.UnPauseStates(game);
				return;
				}
			else if (ZappyBird.ZapButtons[2].pressed)
				{
				ButtonsIni();
				MainMenuPage = 2;	
				return;
				}
			else if (ZappyBird.ZapButtons[9].pressed)
				{
				ButtonsIni();
				Tutorial.Page = 1;
				MainMenuPage = 5;		
				return;
				}

			}
			
		if (Gdx.input.isTouched())
			{
			// The 35 by 33 hit area matches the Exit sprite drawn near the bottom-right corner.
			if (GameInput.AreaPressed(ZappyBird.VWBorder + ZappyBird.GAME_WIDTH - 40, 5, 35, 33)) ZappyBird.ConfirmBoxVisible = true;
			} 
		
		}
	
	}


public static void DispOptionsMenu(ZappyBird game)
	{
	// This local shadows the static field and uses 40 instead of 35.
	int layoutOffset = 0;
	if (ZappyBird.AdSupportedLayout) layoutOffset = 40;
	
	ZappyBird.batch.begin();
	
	DisplayCopyright();

	DisplayObjects.DrawZapBall(ZappyBird.CenterSprite(61), 70 - layoutOffset/2, 0, true);

	DispFeathers(5);

	ZappyBird.DisplayCenterText("Game Options", ZappyBird.fontAckbaLarge, 720 - layoutOffset);
		
	// Rows step down by ButGap from 560: 560, 465, 370, 275 and 180, each less the offset.
	int ButPos = 560;
	int ButGap = 95;
	
	ZappyBird.ZapButtons[4].DispButton(ButPos - layoutOffset);

	// The second row shows button 6 or 7 depending on SoundOn, and the intro music button is
	// disabled while sound is off.
	if (ZappyBird.SoundOn)
		{
		ZappyBird.ZapButtons[5].active = true;
		ZappyBird.ZapButtons[6].DispButton(ButPos - ButGap - layoutOffset);
		}
	else
		{
		ZappyBird.ZapButtons[5].active = false;
		ZappyBird.ZapButtons[7].DispButton(ButPos - ButGap - layoutOffset);
		}
	
	ZappyBird.ZapButtons[5].DispButton(ButPos - (ButGap * 2) - layoutOffset);
	
	ZappyBird.ZapButtons[8].DispButton(ButPos - (ButGap * 3) - layoutOffset);
	ZappyBird.ZapButtons[3].DispButton(ButPos - (ButGap * 4) - layoutOffset);
	
	ZappyBird.batch.end();
	
	if (!GameInput.ObjectTouched)
		{
		if (ZappyBird.ZapButtons[4].pressed) 
			{
			ZappyBird.GamePaused = 0;
			ZappyBird.SwitchToMainMenu(game);
			}
		else if (ZappyBird.ZapButtons[5].pressed) 
			{
			ButtonsIni();
			// Stopping before playing restarts the intro from its beginning instead of layering a
			// second copy.
			ZappyBird.Intro.stop();
			ZappyBird.Intro.play();
			}

		else if (ZappyBird.ZapButtons[6].pressed) 
			{
			ButtonsIni();
			ZappyBird.Intro.stop();
			ZappyBird.SoundOn = false;
			}
		
		else if (ZappyBird.ZapButtons[7].pressed) 
			{
			ButtonsIni();
			ZappyBird.SoundOn = true;
			ZappyBird.PlaySoundEffects(ZappyBird.Click, 1f);
			}
		
		else if (ZappyBird.ZapButtons[8].pressed)
			{
			ButtonsIni();
			MainMenuPage = 3;	
			}
		else if (ZappyBird.ZapButtons[3].pressed)
			{
			ButtonsIni();
			// Starting at 710 lets the roll begin near the top of the layout each time the page
			// opens.
			CreditsY = 710;
			MainMenuPage = 4;	
			}	
		}
	}


public static void DispCredits()
	{
	ZappyBird.fontAckba25.setColor(1f, 1f, 1f, 1f);
	ZappyBird.fontAckba35.setColor(1f, 1f, 1f, 1f);
	
	ZappyBird.batch.begin();
	
	DispFeathers(5);

	// Scroll speed is deltaTime times 100, truncated, with a minimum of 1 pixel per frame. For
	// example, at deltaTime 0.0167 this gives 1 pixel, and at 0.05 it gives 5.
	int pxps = (int) (deltaTime * 100);
	if (pxps == 0) pxps = 1;
	
	CreditsY = CreditsY + pxps;
	int y = CreditsY;
	
	// Off-screen, the title is skipped, but y still drops by 50 so the lines below keep their
	// spacing.
	if (y < ZappyBird.VHBorder + ZappyBird.GAME_HEIGHT + 35 && y > 0) 
		{
		ZappyBird.DisplayCenterText("Credits", ZappyBird.fontAckbaLarge, y);
	
		y = y - 50;
		MidScreen.Underline(y, 220);
		}
	else y = y - 50;
	
	y = y - 70;
	
	DispCreditsCategory("Game Design & Programming", y);
		
	y = y - 50;
	DispCredit("Alex Porter", y);

	
	y = y - 80;
	DispCreditsCategory("Intro Music", y);

	y = y - 50;
	DispCredit("www.SoundJay.com", y);
		
	
	y = y - 80;
	DispCreditsCategory("Graphics", y);

	y = y - 50;
	DispCredit("www.clker.com", y);
	
	y = y - 35;
	DispCredit("openclipart.org", y);	
	
	y = y - 35;
	DispCredit("Alex Porter", y);  

	
	y = y - 80;
	DispCreditsCategory("Sound Effects", y);

	y = y - 50;
	DispCredit("soundbible.com", y);
	

	y = y - 35;
	DispCredit("www.soundjay.com", y);
	
	y = y - 35;
	DispCredit("www.freesound.org", y);

	y = y - 35;
	DispCredit("Alex Porter", y);  

	
	y = y - 80;
	DispCreditsCategory("Game Testers", y);

	y = y - 50;
	DispCredit("Robin Hale", y);

	y = y - 35;
	DispCredit("Sam Porter", y);
	
	y = y - 35;
	DispCredit("Chris Dalton", y);
	
	y = y - 35;
	DispCredit("Pat Morgan", y);
	
	y = y - 35;
	DispCredit("Lee Barnes", y);

	ZappyBird.batch.end();
	
	// Once the last line has scrolled above the top band, CreditsY wraps to 0 and the roll
	// restarts from the bottom.
	if (y > ZappyBird.VHBorder + ZappyBird.GAME_HEIGHT + 30) CreditsY = 0;
	
	if (GameInput.ScreenTouched()) MainMenuPage = 1;
	
	}

public static void DispCreditsCategory(String text, int y)
	{
	// Drawn only within 0 to the top band plus 35; the underline sits 25 below the text and is 10
	// wider than it.
	if (y <= ZappyBird.VHBorder + ZappyBird.GAME_HEIGHT + 35 && y >= 0) 
		{
		ZappyBird.DisplayCenterText(text, ZappyBird.fontAckba25, y);
		int w = (int) ZappyBird.fontAckba25.getBounds(text).width;
		MidScreen.Underline(y - 25, w + 10, 2);	
		}
	}


public static void DispCredit(String text, int y)
	{
	if (y <= ZappyBird.VHBorder + ZappyBird.GAME_HEIGHT + 30 && y >= 0) 
		{
		ZappyBird.DisplayCenterText(text, ZappyBird.fontAckba25, y);
		}
	}


/**
 * Resets the per-game state, including score, achievements, life-ring variables, both bonus lists
 * and the level counter. It sets MidScreen.ScreenId to 3 and a delay wait before switching to the
 * MDScreen screen.
 */
public static void StartNewGame(ZappyBird game)
	{
	ZappyBird.Intro.stop();
	
	TriggerEvents.Event = 0;
	ZappyBird.ScreenFading = false;
	ZappyBird.CurrentGame = new ScoreObject(); 
	Points.IniAchievements();
		
	MidScreen.ScreenId = 3;
		
	LevelCounter = 1;
	
	LifeRing.IniLifeRingVars();
	
	Points.BankedBonusArray.clear();
	Points.BonusArray.clear();
	
	ZappyBird.StartDelayWait(1.5f, 12);
	ZappyBird.GameInProgress = true;
	
	game.setScreen(game.MDScreen);
	
	}



	
/**
 * Replaces the whole array, which clears every pressed and active flag. The menus depend on these
 * fixed indices, for example 0 for Start New Game and 9 for Tutorial.
 */
public static void ButtonsIni()
	{
	int ButtonCnt = 11;
	
	ZappyBird.ZapButtons = new ZapButtons [ButtonCnt];
	
	ZappyBird.ZapButtons[0] = new ZapButtons(320, "Start New Game");
	ZappyBird.ZapButtons[1] = new ZapButtons(320, "Resume Game");
	ZappyBird.ZapButtons[2] = new ZapButtons(320, "Options");
	ZappyBird.ZapButtons[3] = new ZapButtons(320, "Credits");
	ZappyBird.ZapButtons[4] = new ZapButtons(320, "Main Menu");
	ZappyBird.ZapButtons[5] = new ZapButtons(320, "Play Intro Music");
	ZappyBird.ZapButtons[6] = new ZapButtons(320, "Sound Effects On");
	ZappyBird.ZapButtons[7] = new ZapButtons(320, "Sound Effects Off");
	ZappyBird.ZapButtons[8] = new ZapButtons(320, "View Hi-Score");
	ZappyBird.ZapButtons[9] = new ZapButtons(320, "Tutorial");
	ZappyBird.ZapButtons[10] = new ZapButtons(320, "");
	
	}	
	
	
	
static Feather[] Feathers;

/**
 * Must run after IniMainMenuScreenVars, because MaxOnScreenFeathers is 0 until then and the array
 * would be empty.
 */
public static void IniFeathers()
	{
	Feathers = new Feather[MaxOnScreenFeathers];
	
	for (int i = 0; i < MaxOnScreenFeathers; i++)
		{
		Feathers[i] = new Feather(true);
		}	
	}


public static void DispFeathers(int n)
	{
	for (int i = 0; i < n; i++)
		{
		DrawFeather(i);
		}
	}
	
public static void DrawFeather(int i)
	{
	float FeatherWidth = 40f;
	
	// Pps builds up fractional movement. It is raised to at least 1, y and YLoopCnt move by the
	// full value, and only the fraction is kept. For example, 2.7 moves the feather 2.7 down and
	// leaves 0.7 for the next frame.
	Feathers[i].Pps += deltaTime * Feathers[i].Speed; 
	if (Feathers[i].Pps < 1) Feathers[i].Pps = 1;
	Feathers[i].y -= Feathers[i].Pps;
	Feathers[i].YLoopCnt += Feathers[i].Pps;
	Feathers[i].Pps -= (int) Feathers[i].Pps;
	
	// Each time accumulated fall exceeds YLoop, x shifts one Direction step, which gives a
	// sideways drift tied to distance fallen.
	while (Feathers[i].YLoopCnt > Feathers[i].YLoop)
		{
		Feathers[i].YLoopCnt -= Feathers[i].YLoop;
		Feathers[i].x += Feathers[i].Direction;
		}
	
	// Rotation is wrapped by whole turns so it stays below 360.
	Feathers[i].Rotation += deltaTime * Feathers[i].RotationSpeed;
	
	while (Feathers[i].Rotation > 359) Feathers[i].Rotation -= 360;
	
	// Feathers leaving the left, right or bottom edge are replaced with a fresh Feather(false).
	if (Feathers[i].x < -(ZappyBird.acu * FeatherWidth + ZappyBird.VWBorder) || Feathers[i].x > ZappyBird.VWBorder + ZappyBird.GAME_WIDTH 
		|| Feathers[i].y < -(36 * ZappyBird.acu)) Feathers[i] = new Feather(false);
	
	ZappyBird.sprite = ZappyBird.atlas.createSprite("Feather");
	ZappyBird.sprite.setPosition(Feathers[i].x, (int) Feathers[i].y); 
	// createSprite returns a new sprite each call, so this scale does not build up across frames.
	ZappyBird.sprite.scale(Feathers[i].Scale);
	ZappyBird.sprite.setRotation(Feathers[i].Rotation);
	ZappyBird.sprite.draw(ZappyBird.batch);
	}



public static void DisplayCopyright()
	{
	// Shared by the splash, main menu and options pages; it assumes the batch has already begun.
	ZappyBird.sprite = ZappyBird.atlas.createSprite("Copyright");
	ZappyBird.sprite.setPosition(ZappyBird.CenterSprite(284), 5);
	ZappyBird.sprite.draw(ZappyBird.batch);
	}


}
