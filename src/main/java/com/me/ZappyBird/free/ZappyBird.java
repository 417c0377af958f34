/*
 * Runs the game's lifecycle and holds the static state that the screens and helper classes share:
 * create() resets every class's static variables, loads preferences, the high score, fonts,
 * textures, the atlas, sounds and music, then shows the main menu. GetAspectCorrectedCamera fits
 * the 480x800 virtual area into the device screen and records the scale and border values that the
 * touch conversion and edge-anchored buttons depend on. Timed waits are kept in
 * MidScreen.DelayWait and MidScreen.DelayDuration and are tested against TriggerEvents.Event. The
 * sound helpers play only while SoundOn is true.
 */
package com.me.ZappyBird.free;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.TimeUtils;

public class ZappyBird extends Game implements ApplicationListener {
	public static final int GAME_WIDTH = 480;
	public static final int GAME_HEIGHT = 800;
	
	/**
	 * When true, SwitchToMainMenu asks ExternalHandler to show ads.
	 */
	static boolean AdSupportedLayout = true;
	
	static SpriteBatch batch;
	static BitmapFont font, fontAckba20, fontAckba25, fontAckba35, fontAckbaLarge;
	static FreeTypeFontGenerator generator;
	static Texture cloudsTexture;
	static TextureAtlas atlas;
	static Sprite sprite;
	public static OrthographicCamera cameraBG, cameraFG;
	public static float acu, physicalWidth, physicalHeight;
	/**
	 * acu is physical pixels per virtual unit, tal is the left offset in pixels of the scaled
	 * virtual area, and VWBorder and VHBorder are the spare width and height in virtual units.
	 */
	public static int taw, tah, tal, VWBorder, VHBorder; // Translation Adjusted Height & Width.
	
	static Sound Click, GotBonus, Clink, Pop, Shoot, Tinkle1, CracknScream, Bomb, Bricks, Target, Tortoise, Web, TickTock, Sigh, BirdLaugh, Gong, Applause, BirdSizeChange, Misc, Boing;
	static Music Intro, FireWorks;
	
	static int[] font1size, font2size;
	static Sprite[] font1Sprite,font2Sprite;
	static int levelRenderOffset;
	static boolean ConfirmBoxVisible;
	static int ConfirmResult, rowOffset;
	static String UserID;
	static boolean SoundOn;
	static LevelItemOb[][] levelObs;
	static boolean GameInProgress;
	static ScoreObject Hi;
	static ScoreObject CurrentGame;
	static ZapButtons[] ZapButtons;
	static int GamePaused;
	static boolean ScreenFading;
	static float ScreenFadingAlpha;
	static int BirdStrikeCount;
	
	GameScreen GScreen;
	MidScreen MDScreen;
	MainMenuScreen MMScreen;
	
	/**
	 * Set by the constructor and used here only for the showAds request.
	 */
	public static IReqHandler ExternalHandler;
	
	public ZappyBird(IReqHandler irh) {
        ExternalHandler = irh;
    }
	
	public static void IniZappyBirdVars() {
		ConfirmBoxVisible = false;
        ConfirmResult = 0;
        UserID = "";
        SoundOn = true;
		GameInProgress = false;
        tal = 0;
        taw = 0;
        tah = 0;
        acu = 0;
        GamePaused = 0;
        ScreenFading = false;
        ScreenFadingAlpha = 0;
        BirdStrikeCount = 0;
    }
	
	public static void IniClassVars() {
        IniZappyBirdVars();
        BuildLevel.IniBuildLevelVars();
        Collision.IniCollisionVars();
        DisplayLevelBlocks.IniDisplayLevelBlocksVars();
        DisplayObjects.IniDisplayObjectsVars();
        EndOfLevel.IniEndOfLevelVars();
        GameInput.IniGameInputVars();
        GameLoop.IniGameLoopVars();
        GameScreen.IniGameScreenVars();
		MainMenuScreen.IniMainMenuScreenVars();
        MidScreen.IniMidScreenVars();
        Points.IniPointsVars();
        Preferences.IniPreferencesVars();
        TriggerEvents.IniTriggerEventsVars();
        Tutorial.IniTutorialVars();
        LifeRing.IniLifeRingVars();        
    }
	
    public static void IniFonts() {
		generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Ackbar.ttf"));
		fontAckba20 = generator.generateFont(20);
		fontAckba25 = generator.generateFont(25);
		fontAckba35 = generator.generateFont(35);
		fontAckbaLarge = generator.generateFont(48);
	}
	
	
	@Override
	public void create() {
		Gdx.input.setCatchBackKey(true);		
		// The reset runs first, so preference and high score loading come after the defaults
		// rather than being overwritten by them.
		IniClassVars();
		IniFonts();
		Preferences.LoadPrefs();
		Points.GetHiScore();
		
		cameraFG = GetAspectCorrectedCamera(GAME_WIDTH, GAME_HEIGHT);
		cameraFG.update();
		
		font1size = new int[10];
		font2size = new int[10];
		
		cloudsTexture = new Texture(Gdx.files.internal("Clouds.png"));
		// Repeat wrap makes texture coordinates outside 0..1 tile the cloud image.
		cloudsTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
		
		atlas = new TextureAtlas(Gdx.files.internal("Atlas2.atlas"));
		
		GotBonus = Gdx.audio.newSound(Gdx.files.internal("sounds/GotBonus.mp3"));
		Clink = Gdx.audio.newSound(Gdx.files.internal("sounds/Clink.mp3"));
		Pop = Gdx.audio.newSound(Gdx.files.internal("sounds/Pop.mp3"));
		Shoot = Gdx.audio.newSound(Gdx.files.internal("sounds/Shoot.mp3"));
		Tinkle1 = Gdx.audio.newSound(Gdx.files.internal("sounds/Tinkle1.mp3"));
		CracknScream = Gdx.audio.newSound(Gdx.files.internal("sounds/CracknScream.mp3"));
		Bomb = Gdx.audio.newSound(Gdx.files.internal("sounds/Bomb.mp3"));
		Bricks = Gdx.audio.newSound(Gdx.files.internal("sounds/Bricks.mp3"));
		Target = Gdx.audio.newSound(Gdx.files.internal("sounds/Target.mp3"));
		Tortoise = Gdx.audio.newSound(Gdx.files.internal("sounds/Tortoise.mp3"));
		Web = Gdx.audio.newSound(Gdx.files.internal("sounds/Web.mp3"));
		TickTock = Gdx.audio.newSound(Gdx.files.internal("sounds/TickTock.mp3"));
		Sigh = Gdx.audio.newSound(Gdx.files.internal("sounds/Sigh.mp3"));
		BirdLaugh = Gdx.audio.newSound(Gdx.files.internal("sounds/BirdLaugh.mp3"));
		Gong = Gdx.audio.newSound(Gdx.files.internal("sounds/Gong.mp3"));
		Applause = Gdx.audio.newSound(Gdx.files.internal("sounds/Applause.mp3"));
		BirdSizeChange = Gdx.audio.newSound(Gdx.files.internal("sounds/BirdSizeChange.mp3"));
		Click = Gdx.audio.newSound(Gdx.files.internal("sounds/Click.mp3"));
		Boing = Gdx.audio.newSound(Gdx.files.internal("sounds/Boing.mp3"));
		Misc = Gdx.audio.newSound(Gdx.files.internal("sounds/Click.mp3"));
		Intro = Gdx.audio.newMusic(Gdx.files.internal("sounds/Intro.mp3"));
		FireWorks = Gdx.audio.newMusic(Gdx.files.internal("sounds/Fireworks.mp3"));
		
		batch = new SpriteBatch();
		font = new BitmapFont();
		
		MainMenuScreen.IniFeathers();
		MainMenuScreen.ButtonsIni();
		
		Intro.play();
		// Starts a 3 second timer before the screens exist, keeping the current
		// TriggerEvents.Event.
		StartDelayWait(3.0f);
		MMScreen = new MainMenuScreen(this);
		MDScreen = new MidScreen(this);
		GScreen = new GameScreen(this);
		setScreen(MMScreen);
		
	}

	@Override
	public void render() { //    Be aware that when you override render() and dispose() your subclass, youll have to call super.render() and super.dispose() to actually call the same methods on the currently active Screen
		super.render();
	}
	
	@Override
	public void dispose() {
		generator.dispose();
		batch.dispose();
		font.dispose();
		fontAckba20.dispose();
		fontAckba25.dispose();
		fontAckba35.dispose();
		fontAckbaLarge.dispose();
		cloudsTexture.dispose();
		atlas.dispose();
		GotBonus.dispose();
		Clink.dispose();
		Pop.dispose();
		Shoot.dispose();
		Tinkle1.dispose();
		CracknScream.dispose();
		Bomb.dispose();
		Bricks.dispose();
		Target.dispose();
		Tortoise.dispose();
		Web.dispose();
		TickTock.dispose();
		Sigh.dispose();
		BirdLaugh.dispose();
		Gong.dispose();
		Applause.dispose();
		BirdSizeChange.dispose();
		Click.dispose();
		Boing.dispose();
		Misc.dispose();
		Intro.dispose();
		FireWorks.dispose();

		MMScreen.dispose();
		MDScreen.dispose();
		GScreen.dispose();
	}

	
	///////////////////////////////////// Display issues
	public static void DoResize(int width, int height) {
		// The width and height arguments are not read; the camera is rebuilt from the current
		// Gdx.graphics size.
		cameraFG = GetAspectCorrectedCamera(GAME_WIDTH, GAME_HEIGHT);
		cameraFG.update();
	}
	
	public static OrthographicCamera GetAspectCorrectedCamera(float virtualWidth,float virtualHeight) {

		//The aspect ratio of our virtual resolution. All devices with this same aspect ratio is guaranteed to work.
		acu = 1f;
		float aspect = virtualWidth/virtualHeight;

		//Note that ALL the device characteristics are in pixels!
		physicalWidth = Gdx.graphics.getWidth();
		physicalHeight = Gdx.graphics.getHeight();
		
		float viewportHeight;
		float viewportWidth;
		// Compares width/height ratios so the virtual area keeps its 0.6 ratio and the spare space
		// goes to one axis only. For 1200x1600, 0.75 >= 0.6, so acu = 2, viewport = 600x800, taw =
		// 960, tal = 120, VWBorder = 60, VHBorder = 0.
		if( physicalWidth /physicalHeight >= aspect) { // device is wider than the target resolution, translate
			viewportHeight = virtualHeight; // will work
			acu = physicalHeight/virtualHeight;
			viewportWidth = physicalWidth * viewportHeight/ physicalHeight; // must be larger than targeted virtual resolution
		}
		else { // device is taller than the target resolution
			// For 1080x1920, 0.5625 < 0.6, so acu = 2.25, viewport = 480x853.3, tah = 1800, tal =
			// 0, VWBorder = 0, VHBorder = (1920-1800)/2.25 = 53.
			viewportWidth = virtualWidth; // will work
			acu = physicalWidth/virtualWidth;
			viewportHeight = physicalHeight * viewportWidth/ physicalWidth; // must be larger than targeted virtual resolution
		}
		OrthographicCamera camera = new OrthographicCamera(viewportWidth, viewportHeight);
		// Centering on x = 240 with a wider viewport leaves VWBorder units visible on each side,
		// from -VWBorder to 480 + VWBorder, while y = 0 stays at the bottom edge.
		camera.position.set(virtualWidth/2f, viewportHeight/2f, 0);

		camera.update();
		taw = (int)(acu*virtualWidth); 
		tah = (int)(acu*virtualHeight);
		tal = (int)((physicalWidth-taw)/2f); 
		VWBorder = (int)(tal/acu); // virtual border size
		VHBorder = (int)((physicalHeight-tah)/acu);
		
		return camera;
	}
	
	public static int TouchToViewportX() {
			// Removes the left pixel offset, then scales down. With tal = 120 and acu = 2, a touch
			// at x = 120 maps to 0 and one at x = 1080 maps to 480.
			return (int)((Gdx.input.getX()-tal)/ZappyBird.acu);
	}
		
	public static int TouchToViewportY() {
			// Touch y counts down from the top, so it is flipped against the physical height. No
			// vertical offset is needed because the virtual origin sits at the screen bottom.
			int y = (int)(ZappyBird.physicalHeight - Gdx.input.getY());
			return (int)(y/ZappyBird.acu);
	}
	
	public static void DoFading(float dt) {
		// Alpha grows by three per second and is clamped at 1, so the overlay is fully opaque
		// after about a third of a second.
		ScreenFadingAlpha += (dt * 3);
		if (ScreenFadingAlpha>1) ScreenFadingAlpha = 1;
		ShapeRenderer FadeRenderer = new ShapeRenderer();
		FadeRenderer.setProjectionMatrix(cameraBG.combined);
		// Blending must be on for the overlay's alpha to darken what is already drawn, and it is
		// switched off again afterwards.
		Gdx.gl.glEnable(GL20.GL_BLEND);
	    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	    FadeRenderer.begin(ShapeRenderer.ShapeType.Filled);
	    FadeRenderer.setColor(0, 0, 0.2f, ScreenFadingAlpha);
	    FadeRenderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	    FadeRenderer.end();
	    FadeRenderer.dispose();
	    Gdx.gl.glDisable (GL20.GL_BLEND);
	}
	
	public static void ResetFading() {
		ScreenFading = false;
		ScreenFadingAlpha = 0;
	}
	
	public static boolean DelayWaitFinished() {
		return(DelayWaitFinished(-1));
	}
	
	public static boolean DelayWaitFinished(int e) {
		// Elapsed nanoseconds are compared with DelayWait seconds times 1e9. An e of -1 accepts
		// any event; any other value also requires TriggerEvents.Event to equal e.
		return ((TimeUtils.nanoTime() - MidScreen.DelayDuration > MidScreen.DelayWait * 1000000000f ) && (e==-1 || e==TriggerEvents.Event ));
	}
	
	public static boolean DelayWaitFinished2(int dw) {
		// Takes whole seconds and a long multiplier, and ignores the event.
		return (TimeUtils.nanoTime() - MidScreen.DelayDuration > dw * 1000000000L );
	}

	public static void StartDelayWait(float dw) {
		StartDelayWait(dw, TriggerEvents.Event);
	}
	
	public static void StartDelayWait(float dw, int e) {
		// The event, duration and start time are stored together, so a later DelayWaitFinished
		// measures from this call.
		TriggerEvents.Event = e;
		MidScreen.DelayWait = dw;
		MidScreen.DelayDuration = TimeUtils.nanoTime();
	}
	
	public static int CenterSprite(int w) {
		// For a 228-wide sprite the result is (480-228)/2 = 126.
		return ((GAME_WIDTH-w)/2);
	}
	
	/**
	 * 
	 * @param t = Text to display
	 * @param f = BitmapFont used
	 * @param y = Y coordinate to display
	 */
	public static void DisplayCenterText(String t, BitmapFont f, int y) {
		float w = f.getBounds(t).width;
		// Measures the text width with the given font so it is centered on the 480 virtual width.
		f.draw(batch, t, (int)(GAME_WIDTH-w)/2, y);
	}
	
	public static void SwitchToMainMenu(ZappyBird game) {
		// Stops the fireworks music, resets the menu buttons and loads Atlas2 before the menu
		// screen is shown on page 1.
		FireWorks.stop();
		MainMenuScreen.ButtonsIni();
		SwitchAtlas(2);
		MainMenuScreen.MainMenuPage = 1;
		if (ZappyBird.AdSupportedLayout)
		       ExternalHandler.showAds(true);
		game.setScreen(game.MMScreen);
	}
	
	public static void SwitchAtlas(int n) {
		// Stops these two sounds before the atlas is swapped.
		Misc.stop();
		TickTock.stop();
		// The atlas a paused game returns to is kept; any other is released before it is replaced.
		if (atlas != GameScreen.PausedAtlas) atlas.dispose();
		// The file name is built from n, so 2 gives Atlas2.atlas, the same atlas create loads.
		atlas = new TextureAtlas(Gdx.files.internal("Atlas" + n + ".atlas"));
	}
	
	public static void InGameButtons() {
		sprite = ZappyBird.atlas.createSprite("MenuBut");
		// Offsetting by VWBorder puts the menu button at the left screen edge and the pause button
		// 50 units from the right edge, rather than at the edges of the 480-wide area.
		sprite.setPosition(-ZappyBird.VWBorder, 0);
		sprite.draw(batch);
		sprite = ZappyBird.atlas.createSprite("PauseBut");
		sprite.setPosition(ZappyBird.VWBorder+GAME_WIDTH-50, 0);
		sprite.draw(batch);
	}

	
	public static void PlayLongSound(Music m) {
		// Music plays only while sound is on; the same rule applies to the two helpers below.
		if (SoundOn) m.play(); 
	}
	
	public static void PlaySoundEffects(Sound s, float volume) {
		if (SoundOn) s.play(volume); 
	}
	
	public static void LoopSoundEffects(Sound s, float volume) {
		if (SoundOn) s.loop(volume);
	}
	
	/**
	 * Draws the confirmation box and returns 1 or 2 for the pressed button, 0 when none is pressed.
	 */
	public static int ShowConfirmationBox(int y) {
		int w = 228;
		// With w = 228, x = 126, so the first button area starts at 170 and the second at
		// 126+56+66 = 248, both at y+39 and 59x28 in size.
		int x = CenterSprite(w);
		sprite = atlas.createSprite("Confirmation1");
		sprite.setPosition(x, y);
		sprite.draw(batch);
		// This is tested on every draw, so the result stays 0 until a frame has a touch inside one
		// of the button areas.
		if (Gdx.input.isTouched()) {
			if (GameInput.AreaPressed(x+30+14, y+25+14, 59, 28)) {
				GameInput.ObjectTouched = true;			
				return 1;
			}
			if (GameInput.AreaPressed(x+30+26+ (x-60), y+25+14, 59, 28)) {
				GameInput.ObjectTouched = true;
				return 2;
			}
		}
		// Returned both when nothing is touched and when a touch lands outside both buttons.
		return 0; 
	}
}
