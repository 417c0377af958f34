/*
 * Drives the whole game through GameHarness, one player job per test. Taps at game coordinates,
 * the back key and frames of 1/60 s walk it from the splash through the menu pages, a level, its
 * end and game over. Each test reads the outcome from the game's static fields, the screen it
 * shows, the sprite and text names recorded by the mocked atlas and fonts, the ad handler mock and
 * the files in the temporary folder.
 */
package com.me.ZappyBird.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeast;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import org.junit.Test;

/** One test a job, driven with the taps and keys a player gives. */
public class GameJobsTest extends GameHarness {

	@Test
	public void splashGivesWayToTheMainMenuAfterThreeSecondsOrATap() {
		// The first frame draws the splash, page 0, whose logo the mocked atlas records by name.
		frame();
		assertEquals(0, MainMenuScreen.MainMenuPage);
		assertTrue(sprites.contains("LogoBird"));
		// 180 frames of 1/60 s make the three seconds after which the splash gives way to the
		// menu, page 1.
		frames(180);
		assertEquals(1, MainMenuScreen.MainMenuPage);

		// Going back to page 0 and restarting the three-second wait means only the tap can move
		// the page on.
		MainMenuScreen.MainMenuPage = 0;
		ZappyBird.StartDelayWait(3f);
		tap(240, 400);
		assertEquals(1, MainMenuScreen.MainMenuPage);
	}

	@Test
	public void mainMenuExitBoxOpensFromIconOrBackClosesOnNoAndQuitsOnYes() {
		toMainMenu();
		frame();
		// ZapButtons[1] is Resume Game, inactive until a game has begun.
		assertFalse("Resume Game with no game in progress", ZappyBird.ZapButtons[1].active);

		key(Keys.BACK);
		assertTrue(ZappyBird.ConfirmBoxVisible);
		// The No button at x 275 closes the box without exiting.
		tap(275, 350);
		assertFalse(ZappyBird.ConfirmBoxVisible);
		assertEquals(1, MainMenuScreen.MainMenuPage);
		verify(Gdx.app, never()).exit();

		// The exit icon at the bottom right opens the same box; Yes at x 200 calls exit on the
		// mocked application.
		tap(457, 20);
		assertTrue(ZappyBird.ConfirmBoxVisible);
		tap(200, 350);
		verify(Gdx.app).exit();
	}

	@Test
	public void optionsToggleSoundPlayIntroAndReturnToTheMenu() {
		toMainMenu();
		// tapButton taps at x 240, so buttons differ by y alone: 330 opens Options, where 460
		// toggles sound.
		tapButton(330);
		assertEquals(2, MainMenuScreen.MainMenuPage);
		tapButton(460);
		assertFalse(ZappyBird.SoundOn);
		tapButton(460);
		assertTrue(ZappyBird.SoundOn);
		// 365 plays the intro on the mocked ZappyBird.Intro; 555 returns to the menu and asks for
		// the banner.
		tapButton(365);
		verify(ZappyBird.Intro, atLeast(2)).play();
		tapButton(555);
		assertEquals(1, MainMenuScreen.MainMenuPage);
		verify(ads).showAds(true);
	}

	@Test
	public void hiScorePageShowsNoHiScoreOrTheSavedStatsAndRanking() {
		toMainMenu();
		tapButton(330);
		tapButton(270);
		assertEquals(3, MainMenuScreen.MainMenuPage);
		assertTrue(texts.contains("No Hi Score Set"));

		// Setting the hi score fields and drawing one frame shows the stats as a saved hi score
		// would.
		ZappyBird.Hi.Score = 1234;
		ZappyBird.Hi.Level = 3;
		ZappyBird.Hi.Rating = 2;
		frame();
		assertTrue(texts.contains("Score = 1234"));
		assertTrue(texts.contains("Ranking = 31"));
		assertTrue(texts.contains(Points.ranking[2]));
		// Moving the delay clock a second on lets the page take the tap that returns to the menu.
		elapse(1);
		tap(240, 400);
		assertEquals(1, MainMenuScreen.MainMenuPage);
	}

	@Test
	public void creditsScrollUpAndATapReturnsToTheMenu() {
		toMainMenu();
		tapButton(330);
		tapButton(175);
		assertEquals(4, MainMenuScreen.MainMenuPage);
		int y = MainMenuScreen.CreditsY;
		frames(10);
		assertTrue(MainMenuScreen.CreditsY > y);
		assertTrue(texts.contains("Game Design & Programming"));
		tap(240, 400);
		assertEquals(1, MainMenuScreen.MainMenuPage);
	}

	@Test
	public void tutorialTurnsPagesBackAndForthAndSavesTheViewedPages() {
		toMainMenu();
		// In the tutorial a tap at the bottom right turns forward, at the left back, in the middle
		// leaves.
		tapButton(230);
		assertEquals(5, MainMenuScreen.MainMenuPage);
		assertEquals(1, Tutorial.Page);
		tap(450, 20);
		assertEquals(2, Tutorial.Page);
		tap(30, 20);
		assertEquals(1, Tutorial.Page);
		tap(240, 20);
		assertEquals(1, MainMenuScreen.MainMenuPage);
		// Pages 1 and 2 were seen, so the first two flags after the leading 7 are 1.
		assertEquals("7=1=1=0=0", file("prefs.dat"));

		tapButton(230);
		// Four forward taps from page 1 pass page 4 and leave, saving all four flags.
		for (int page = 1; page <= 4; page++) tap(450, 20);
		assertEquals(1, MainMenuScreen.MainMenuPage);
		assertEquals("7=1=1=1=1", file("prefs.dat"));
	}

	@Test
	public void newGameShowsTheLevelIntroWithTheNextTutorialPageThenBuildsTheLevel() {
		toMainMenu();
		// Start New Game shows the level intro on MDScreen first, with a game marked in progress.
		tapButton(530);
		assertSame(game.MDScreen, game.getScreen());
		assertTrue(ZappyBird.GameInProgress);
		frames(100);
		assertTrue(texts.contains("Level 1"));
		assertTrue(texts.contains("Tap the screen to fire an energy ball."));
		// The tap ends the intro; the level that starts saves page 1 as seen, builds 39 rows and
		// hides the banner.
		tap(240, 400);
		frame();
		assertSame(game.GScreen, game.getScreen());
		assertEquals("7=1=0=0=0", file("prefs.dat"));
		assertEquals(39, ZappyBird.levelObs.length);
		verify(ads).showAds(false);
	}

	@Test
	public void playFiresUpTheTappedColumnBouncesCollectsAndBanksOnABirdStrike() {
		startPlaying();
		clearLevel();
		place(5, 3, 57); // a pear, worth 8
		// x 330 lies in column 5, so the ball starts at x 313 and takes the pear, adding its 8 to
		// Bonus.
		tap(330, 300);
		assertEquals(313, DisplayObjects.ZapBallX);
		until(() -> DisplayObjects.ZapBallActive == 0);
		assertEquals(8, Points.Bonus);
		assertNull(ZappyBird.levelObs[ZappyBird.levelObs.length - 1 - ZappyBird.rowOffset - 3][5]);

		// Up column 0 into a triangle that turns right, along the row into one that turns up again.
		place(0, 3, 5);
		place(3, 3, 3);
		// The bird at x 200 stands on the path the ball takes after its second turn.
		DisplayObjects.BirdX = 200;
		tap(20, 300);
		until(() -> DisplayObjects.ZapBallActive == 0);
		// The strike adds 20 to the score and banks the pear's 8 as 16, emptying Bonus.
		assertEquals(1, ZappyBird.BirdStrikeCount);
		assertEquals(20, ZappyBird.CurrentGame.Score);
		assertEquals(16, Points.BankedBonus);
		assertEquals(0, Points.Bonus);
	}

	@Test
	public void pauseIconPausesAndResumesWhileTheMenuIconAndBackLeaveAResumableGame() {
		startPlaying();
		tap(455, 20);
		assertEquals(1, ZappyBird.GamePaused);
		assertTrue(texts.contains("Game Paused"));
		tapButton(435);
		assertEquals(0, ZappyBird.GamePaused);
		assertSame(game.GScreen, game.getScreen());

		// The engine's pause call gives the same paused state as the icon.
		game.pause();
		assertEquals(1, ZappyBird.GamePaused);
		tapButton(435);
		assertSame(game.GScreen, game.getScreen());

		// The menu icon leaves a resumable game; 430 resumes it.
		tap(20, 20);
		assertSame(game.MMScreen, game.getScreen());
		assertTrue(ZappyBird.ZapButtons[1].active);
		tapButton(430);
		assertSame(game.GScreen, game.getScreen());
		assertOnlyTheAtlasInUseIsKept();

		key(Keys.BACK);
		assertSame(game.MMScreen, game.getScreen());
		// Back from the options page only returns to the menu.
		tapButton(330);
		key(Keys.BACK);
		assertEquals(1, MainMenuScreen.MainMenuPage);
		tapButton(430);
		assertSame(game.GScreen, game.getScreen());
	}

	@Test
	public void endOfLevelPoursTheBankedBonusIntoTheScoreShowsAchievementsAndStartsTheNextLevel() {
		startPlaying();
		// 8 banked at multiplier 2 is 16; rowOffset set 23 rows short of the end lets play reach
		// it.
		Points.AddBonus(57, 8);
		Points.ZapMultiplier = 2;
		Points.BankBonus();
		ZappyBird.BirdStrikeCount = 1;
		ZappyBird.rowOffset = BuildLevel.LevelScreenCnt - 23;
		until(() -> game.getScreen() == game.MDScreen);
		assertEquals(2, MainMenuScreen.LevelCounter);
		until(() -> Points.BankedBonus == 0);
		assertEquals(16, ZappyBird.CurrentGame.Score);
		until(() -> TriggerEvents.Event == 20);
		assertTrue(texts.contains("Multiplier x2 Accomplished"));
		tap(240, 400);
		// The tap leads on to level 2, built with 52 rows.
		until(() -> game.getScreen() == game.GScreen);
		assertTrue(texts.contains("Level 2"));
		assertEquals(52, ZappyBird.levelObs.length);
		assertOnlyTheAtlasInUseIsKept();
	}

	@Test
	public void gameOverShowsNoBirdStrikesThenTheTrophyForANewHiScoreThenTheStats() {
		startPlaying();
		// A score of 50 with no bird strike ends the game at the level's end, not just the level.
		ZappyBird.CurrentGame.Score = 50;
		ZappyBird.rowOffset = BuildLevel.LevelScreenCnt - 23;
		until(() -> game.getScreen() == game.MDScreen);
		assertFalse(ZappyBird.GameInProgress);
		frame();
		assertTrue(texts.contains("No Bird Strikes"));
		until(() -> TriggerEvents.Event == 2);
		frame();
		assertTrue(sprites.contains("Trophy"));
		// The trophy frame has also saved the new hi score to data.dat.
		assertTrue(file("data.dat").length() > 1);
		assertEquals(50, ZappyBird.Hi.Score);
		elapse(1);
		tap(240, 400);
		frame();
		assertTrue(texts.contains("Game Stats"));
		assertTrue(texts.contains(Points.ranking[0]));
		elapse(1);
		tap(240, 400);
		frame();
		assertSame(game.MMScreen, game.getScreen());
	}

	@Test
	public void savedHiScoreAndTutorialFlagsAreReadAtStart() {
		// The game's own save methods write a 4321 hi score at level 5 and flags 1 and 3; start
		// reads them back.
		ZappyBird.CurrentGame = new ScoreObject();
		ZappyBird.CurrentGame.Score = 4321;
		MainMenuScreen.LevelCounter = 5;
		ZappyBird.CurrentGame.SetEndGame();
		Points.StoreEndGameData();
		Preferences.T1 = 1;
		Preferences.T3 = 1;
		Preferences.SavePrefs();

		start();
		assertEquals(4321, ZappyBird.Hi.Score);
		assertEquals(5, ZappyBird.Hi.Level);
		assertEquals(1, Preferences.T1);
		assertEquals(0, Preferences.T2);
		assertEquals(1, Preferences.T3);

		// Files cut short or left empty by an interrupted write are ignored.
		saved("data.dat").writeString(file("data.dat").substring(0, 9), false);
		saved("prefs.dat").writeString("", false);
		start();
		assertEquals(0, ZappyBird.Hi.Score);
		assertEquals(0, Preferences.T1);
	}
}
