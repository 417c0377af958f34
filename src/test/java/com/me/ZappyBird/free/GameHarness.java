package com.me.ZappyBird.free;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.mockito.MockedConstruction;
import org.mockito.stubbing.Answer;

/**
 * Starts the real ZappyBird on a 480x800 screen with Gdx.*, the GL objects (batch, atlas, fonts,
 * textures, cameras, shape renderer) and sound replaced by Mockito mocks, so neither GL nor the
 * libGDX natives are needed. Sprites and texts that the game draws are recorded by name; saved
 * files go to a temporary folder. Time is simulated: each frame moves the game's clock 1/60 s.
 */
public abstract class GameHarness {
	static final float FRAME = 1 / 60f;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	final List<String> sprites = new ArrayList<String>();
	final List<String> texts = new ArrayList<String>();
	final IReqHandler ads = mock(IReqHandler.class);
	private final List<MockedConstruction<?>> constructions = new ArrayList<MockedConstruction<?>>();
	private final Sprite sprite = mock(Sprite.class, withSettings().stubOnly());
	MockedConstruction<TextureAtlas> atlases;
	boolean touched;
	int touchX, touchY, keyDown = -1;
	ZappyBird game;

	@Before
	public void startGame() {
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(ZappyBird.GAME_WIDTH);
		when(Gdx.graphics.getHeight()).thenReturn(ZappyBird.GAME_HEIGHT);
		when(Gdx.graphics.getDeltaTime()).thenReturn(FRAME);
		Gdx.input = mock(Input.class);
		when(Gdx.input.isTouched()).thenAnswer(i -> touched);
		when(Gdx.input.getX()).thenAnswer(i -> touchX);
		when(Gdx.input.getY()).thenAnswer(i -> ZappyBird.GAME_HEIGHT - touchY);
		when(Gdx.input.isKeyPressed(anyInt())).thenAnswer(i -> (Integer) i.getArgument(0) == keyDown);
		Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
		Gdx.gl = mock(GLCommon.class);
		Gdx.gl10 = mock(GL10.class);
		Gdx.app = mock(Application.class);
		Gdx.files = mock(Files.class, RETURNS_MOCKS);
		when(Gdx.files.local(anyString())).thenAnswer(i -> saved((String) i.getArgument(0)));

		Answer<Object> atlas = i -> {
			if (!i.getMethod().getName().equals("createSprite")) return RETURNS_DEFAULTS.answer(i);
			sprites.add((String) i.getArgument(0));
			return sprite;
		};
		Answer<Object> font = i -> {
			String name = i.getMethod().getName();
			if (name.equals("draw")) texts.add(i.getArgument(1).toString());
			if (!name.equals("getBounds")) return RETURNS_DEFAULTS.answer(i);
			BitmapFont.TextBounds bounds = new BitmapFont.TextBounds();
			bounds.width = 12 * ((CharSequence) i.getArgument(0)).length();
			return bounds;
		};
		constructions.add(atlases = mockConstruction(TextureAtlas.class, withSettings().defaultAnswer(atlas)));
		constructions.add(mockConstruction(FreeTypeFontGenerator.class,
				withSettings().defaultAnswer(i -> i.getMethod().getName().equals("generateFont")
						? mock(BitmapFont.class, withSettings().defaultAnswer(font)) : RETURNS_DEFAULTS.answer(i))));
		constructions.add(mockConstruction(OrthographicCamera.class, (camera, context) -> {
			java.lang.reflect.Field position = Camera.class.getField("position");
			position.setAccessible(true);
			position.set(camera, new Vector3());
		}));
		for (Class<?> type : new Class<?>[] {SpriteBatch.class, ShapeRenderer.class, Texture.class, BitmapFont.class}) {
			constructions.add(mockConstruction(type, withSettings().stubOnly()));
		}
		start();
	}

	@After
	public void closeMocks() {
		for (MockedConstruction<?> c : constructions) c.close();
	}

	/** Starts the game as the engine does, reading the saved files anew. */
	void start() {
		game = new ZappyBird(ads);
		game.create();
	}

	void frame() {
		elapse(FRAME);
		game.render();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	/** Runs frames until the condition holds, failing after a simulated minute. */
	void until(BooleanSupplier condition) {
		for (int i = 0; i < 3600 && !condition.getAsBoolean(); i++) frame();
		if (!condition.getAsBoolean()) throw new AssertionError("the game did not get there");
	}

	void elapse(float seconds) {
		MidScreen.DelayDuration -= (long) (seconds * 1e9);
	}

	/** A tap at x, y in game units (origin bottom left): a frame held down, then released. */
	void tap(int x, int y) {
		touched = true;
		touchX = x;
		touchY = y;
		frame();
		touched = false;
		frame();
	}

	/** A menu button acts once released and 0.1 s have passed. */
	void tapButton(int y) {
		tap(240, y);
		frames(10);
	}

	void key(int keycode) {
		keyDown = keycode;
		frame();
		keyDown = -1;
		frame();
	}

	void toMainMenu() {
		elapse(3);
		frame();
	}

	/** Main menu, Start New Game, then the level's intro until play starts. */
	void startPlaying() {
		toMainMenu();
		tapButton(530);
		frames(100);
		if (game.getScreen() != game.GScreen) tap(240, 400);
		until(() -> game.getScreen() == game.GScreen);
		frames(70);
		DisplayObjects.BirdSpeed = 0;
	}

	/** Puts an item in the visible row (0 lowest) and column. */
	void place(int col, int row, int type) {
		ZappyBird.levelObs[ZappyBird.levelObs.length - 1 - ZappyBird.rowOffset - row][col] = new LevelItemOb(type, 1, 0, col, row);
	}

	void clearLevel() {
		for (LevelItemOb[] row : ZappyBird.levelObs) java.util.Arrays.fill(row, null);
	}

	/** Every atlas the game has loaded is released, but the one it draws with. */
	void assertOnlyTheAtlasInUseIsKept() {
		for (TextureAtlas a : atlases.constructed()) {
			if (a == ZappyBird.atlas) verify(a, never()).dispose();
			else verify(a, atLeastOnce()).dispose();
		}
	}

	/** A file the game saves locally, kept in the temporary folder. */
	FileHandle saved(String name) {
		return new FileHandle(new File(folder.getRoot(), name));
	}

	String file(String name) {
		return saved(name).readString();
	}
}
