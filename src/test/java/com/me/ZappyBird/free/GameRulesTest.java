/*
 * Checks the rules the jobs rest on by calling the game's static classes on small hand-built
 * boards rather than through taps: bounce directions, the multiplier, each special item, level
 * building, banking, ratings, the save files' format checks, DynArray and the touch mapping. board
 * sets the level and ball fields that Collision.FindNext and DoCollision read, and hit refires the
 * ball on that board, so a test calls board before hit. A few tests run the frame loop through the
 * harness where a rule needs play to go on.
 */
package com.me.ZappyBird.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;

import org.junit.Test;

/** The rules the jobs rest on. */
public class GameRulesTest extends GameHarness {

	/** A level of 20 empty rows, nothing scrolled, the ball at visible row 4, column 4. */
	private void board(int direction) {
		// With 20 rows and rowOffset 0, visible row r is grid row 19 - r, as place computes.
		ZappyBird.levelObs = new LevelItemOb[20][8];
		ZappyBird.rowOffset = 0;
		ZappyBird.levelRenderOffset = 0;
		ZappyBird.SoundOn = false;
		DisplayObjects.ResetCollisionData();
		DisplayObjects.ZapBallRow = 4;
		DisplayObjects.ZapBallCol = 4;
		DisplayObjects.ZapBallDirection = direction;
		DisplayObjects.ZapBallY = 300;
	}

	@Test
	public void bouncesFollowTheFacesOfSquaresAndTheFourTriangles() {
		// [direction 1 up, 2 down, 3 left, 4 right][type 1 square, 2..5 triangles]
		int[][] next = {{2, 2, 2, 3, 4}, {1, 4, 3, 1, 1}, {4, 1, 4, 4, 2}, {3, 3, 1, 2, 3}};
		// Column and row offsets of directions 1 to 4; the item goes two cells ahead, so FindNext
		// must look past an empty cell, for example direction 4 puts it at column 6, row 4.
		int[][] step = {{0, 1}, {0, -1}, {-1, 0}, {1, 0}};
		for (int d = 1; d <= 4; d++) {
			for (int type = 1; type <= 5; type++) {
				board(d);
				place(4 + 2 * step[d - 1][0], 4 + 2 * step[d - 1][1], type);
				Collision.FindNext();
				// Going up into a square gives 2, down; going up into type 4 gives 3, left.
				assertEquals("direction " + d + " type " + type, next[d - 1][type - 1], DisplayObjects.ZapBallNextDirection);
				assertEquals(type, Collision.CollType);
			}
		}
		// The skull at row 7 ends the path with direction -1, colliding at (7 + 1) * 60 + 100 =
		// 580.
		board(1);
		place(4, 7, 38);
		Collision.FindNext();
		assertEquals(-1, DisplayObjects.ZapBallNextDirection);
		assertEquals((7 + 1) * 60 + 100, Collision.CollY);
	}

	@Test
	public void eachBounceRaisesTheMultiplierUpToFourAndHitsNearTheTopAreDropped() {
		board(1);
		// Five bounces off the square at row 8 each send the ball down, and the multiplier stops
		// at 4.
		for (int i = 0; i < 5; i++) {
			place(4, 8, 1);
			DisplayObjects.ZapBallDirection = 1;
			DisplayObjects.ZapBallRow = 4;
			DisplayObjects.ZapBallY = 300;
			DisplayObjects.ResetCollisionData();
			Collision.FindNext();
			Collision.DoCollision(DisplayObjects.ZapBallX, 500);
			assertEquals(2, DisplayObjects.ZapBallDirection);
		}
		assertEquals(4, Points.ZapMultiplier);

		// At y 660, near the top, the hit is dropped: the ball keeps going up and CollY is 0.
		board(1);
		place(4, 8, 1);
		Collision.FindNext();
		DisplayObjects.ZapBallY = 660;
		Collision.DoCollision(DisplayObjects.ZapBallX, 660);
		assertEquals(1, DisplayObjects.ZapBallDirection);
		assertEquals(0, Collision.CollY);
	}

	/** Fires up column 4 from visible row 4 into an item at row 6, and lets it hit. */
	private void hit(int type) {
		// Resetting the collision data and putting the ball back at row 4 lets hit be called again
		// on the same board.
		DisplayObjects.ResetCollisionData();
		DisplayObjects.ZapBallActive = 1;
		DisplayObjects.ZapBallRow = 4;
		DisplayObjects.ZapBallCol = 4;
		DisplayObjects.ZapBallDirection = 1;
		DisplayObjects.ZapBallY = 300;
		place(4, 6, type);
		Collision.FindNext();
		Collision.DoCollision(DisplayObjects.ZapBallX, 400);
	}

	@Test
	public void fruitAndTreasureGoIntoTheBonusAndLeaveTheBoard() {
		board(1);
		Points.ResetBonus();
		// A pear adds 8 and type 41 adds 11 as two BonusArray entries; the item leaves grid row 20
		// - 1 - 6 and the ball stops.
		hit(57);
		hit(41);
		assertEquals(8 + 11, Points.Bonus);
		assertEquals(2, Points.BonusArray.arrayLength);
		assertNull(ZappyBird.levelObs[20 - 1 - 6][4]);
		assertEquals(0, DisplayObjects.ZapBallActive);
	}

	@Test
	public void specialsActOnTheBallAndTheBoard() {
		ZappyBird.CurrentGame = new ScoreObject();
		// With three treasure types available, the star turns the square at column 1, row 1 into
		// type 40, 41 or 42.
		BuildLevel.TreasureTypesAvailable = 3;
		board(1);
		place(1, 1, 2);
		hit(31); // star: everything on screen turns into one treasure
		int t = ZappyBird.levelObs[20 - 1 - 1][1].Type;
		assertTrue(t >= 40 && t <= 42);

		// The bomb turns the fruit at column 2, row 2 into type 39; the bricks then make it a
		// square, type 1.
		place(2, 2, 50);
		hit(32); // bomb: everything explodes
		assertEquals(39, ZappyBird.levelObs[20 - 1 - 2][2].Type);

		hit(37); // bricks: everything turns into squares
		assertEquals(1, ZappyBird.levelObs[20 - 1 - 2][2].Type);

		hit(33); // target: the ball homes in on the bird
		assertTrue(Collision.ZappyBirdTracking);
		assertEquals(1, DisplayObjects.ZapBallDirection);

		board(1);
		// The search goes past the web to the square at row 9, so CollType is 1.
		place(4, 9, 1);
		hit(34); // web: it stays and the search goes on past it
		assertEquals(34, ZappyBird.levelObs[20 - 1 - 6][4].Type);
		assertEquals(1, Collision.CollType);

		hit(36); // tortoise: slow motion
		assertTrue(DisplayObjects.ZapBallSlowMoOn);

		// Event is cleared so that 100 can only come from the skull.
		TriggerEvents.Event = 0;
		hit(38); // skull: game over
		assertEquals(100, TriggerEvents.Event);
		assertTrue(DisplayObjects.ZapBallOnHold);
		assertTrue(ZappyBird.ScreenFading);
	}

	@Test
	public void aBallLostOffTheTopEndsTheGame() {
		startPlaying();
		clearLevel();
		// The bird far to the left leaves nothing to hit, so the ball goes off the top and the
		// game ends on MidScreen 1.
		DisplayObjects.BirdX = -200;
		tap(450, 300);
		until(() -> TriggerEvents.Event == 100);
		until(() -> game.getScreen() == game.MDScreen);
		assertEquals(1, MidScreen.ScreenId);
		assertFalse(ZappyBird.GameInProgress);
		assertOnlyTheAtlasInUseIsKept();
	}

	@Test
	public void levelsGrowWithTheLevelNumberAndEndOnAnEmptyScreen() {
		// Pairs of level number and row count; level 25 has fewer rows than level 7.
		int[][] levelRows = {{1, 39}, {3, 78}, {5, 117}, {7, 143}, {25, 121}};
		for (int[] lr : levelRows) {
			MainMenuScreen.LevelCounter = lr[0];
			BuildLevel.LevelIni();
			assertEquals(lr[1], ZappyBird.levelObs.length);
			int fixed = 0;
			for (int row = 0; row < ZappyBird.levelObs.length; row++) {
				for (LevelItemOb ob : ZappyBird.levelObs[row]) {
					if (ob == null) continue;
					// Grid rows before Build_Rows - 1 stay empty, so the level ends on an empty
					// screen.
					assertTrue("level " + lr[0] + " row " + row, row >= BuildLevel.Build_Rows - 1);
					int t = ob.Type;
					assertTrue("type " + t, t >= 1 && t <= 5 || t >= 30 && t <= 38 || t >= 40 && t <= 45 || t >= 50 && t <= 57);
					fixed += ob.IsFixedOb;
				}
			}
			// Each block holds a fixed pair; from level 8 a special may take the cell of one.
			int blocks = lr[1] / BuildLevel.Build_Rows - 1;
			// blocks is the row count over Build_Rows, less the empty block at the end.
			assertTrue("level " + lr[0], fixed >= (lr[0] > 7 ? blocks : 2 * blocks));
		}
	}

	@Test
	public void bankedItemsKeepTheirBatchMultiplierAndCountAsFruitOrTreasure() {
		ZappyBird.CurrentGame = new ScoreObject();
		Points.ResetBankedBonus();
		// 8 and 11 banked at multiplier 3 give 57, then 1 at multiplier 2 gives 2, 59 in all.
		Points.AddBonus(57, 8);
		Points.AddBonus(41, 11);
		Points.ZapMultiplier = 3;
		Points.BankBonus();
		Points.AddBonus(50, 1);
		Points.ZapMultiplier = 2;
		Points.BankBonus();
		assertEquals(19 * 3 + 2, Points.BankedBonus);
		assertEquals(0, Points.Bonus);

		// EndOfLevel.Ini counts the banked items: types 57 and 50 as fruit, 41 as treasure.
		EndOfLevel.Ini();
		int[] multipliers = new int[3];
		for (int i = 0; i < 3; i++) multipliers[i] = Points.BankedBonusArray.arrayEl(i).multiplier;
		assertArrayEquals(new int[] {3, 3, 2}, multipliers);
		assertEquals(2, ZappyBird.CurrentGame.FruitCount);
		assertEquals(1, ZappyBird.CurrentGame.TreasureCount);
	}

	@Test
	public void ratingFollowsLevelsThenScoreAndTheTopNeedsEveryAchievement() {
		// Level 2 rates 1 even with 99999 points, while at level 5 the score lifts the rating from
		// 5 to 25.
		int[][] levelScoreRating = {{2, 99999, 1}, {5, 3000, 5}, {5, 16000, 16}, {5, 31000, 25}, {9, 900000, 31}};
		for (int[] lsr : levelScoreRating) {
			ScoreObject game = new ScoreObject();
			MainMenuScreen.LevelCounter = lsr[0];
			game.Score = lsr[1];
			game.SetEndGame();
			assertEquals(lsr[2], game.Rating);
		}
		ScoreObject best = new ScoreObject();
		best.Score = 900000;
		// Every one of the 21 achievements set lifts the best game to the last ranking.
		best.AchievementString = "1=1=1=1=1=1=1=1=1=1=1=1=1=1=1=1=1=1=1=1=1";
		best.SetEndGame();
		assertEquals(Points.ranking.length - 1, best.Rating);
	}

	@Test
	public void hiScoreFileRoundTripsAndAFileWithTheWrongLengthIsRejected() {
		ZappyBird.CurrentGame = new ScoreObject();
		ZappyBird.CurrentGame.Score = 777;
		ZappyBird.CurrentGame.BirdStrikeCount = 4;
		ZappyBird.CurrentGame.FruitCount = 6;
		MainMenuScreen.LevelCounter = 2;
		ZappyBird.CurrentGame.SetEndGame();
		Points.AchievementsReached[3] = -1;
		Points.StoreEndGameData();
		Points.GetHiScore();
		assertEquals(777, ZappyBird.Hi.Score);
		assertEquals(4, ZappyBird.Hi.BirdStrikeCount);
		assertEquals(6, ZappyBird.Hi.FruitCount);
		assertEquals(2, ZappyBird.Hi.Level);
		assertEquals(1, ZappyBird.Hi.Rating);
		assertEquals(1, ZappyBird.Hi.CountAchievements());

		FileHandle data = saved("data.dat");
		// data.dat is one character then Base64 text; S=7777 keeps the format but adds a
		// character, so the file is rejected and Hi.Level stays 0.
		String text = Base64Coder.decodeString(data.readString().substring(1));
		data.writeString("0" + Base64Coder.encodeString(text.replace("S=777", "S=7777")), false);
		Points.GetHiScore();
		assertEquals(0, ZappyBird.Hi.Level);
	}

	@Test
	public void prefsWithTheWrongLengthOrFieldCountAreIgnored() {
		FileHandle prefs = saved("prefs.dat");
		// A saved file like "7=1=1=0=0" leads with the length of the rest; "8=..." fails that, and
		// "5=1=1=1" has the length right but three flags, so no flag is set.
		prefs.writeString("8=1=1=1=1", false);
		Preferences.LoadPrefs();
		prefs.writeString("5=1=1=1", false);
		Preferences.LoadPrefs();
		assertEquals(0, Preferences.T1 + Preferences.T2 + Preferences.T3 + Preferences.T4);
	}

	@Test
	public void dynArrayPushesUnshiftsShiftsPopsAndJoins() {
		DynArray<String> a = new DynArray<String>("", 0, 3);
		a.push("b");
		a.push("c");
		a.unshift("a");
		a.push("d");
		assertEquals(4, a.arrayLength);
		assertEquals("a", a.arrayEl(0));
		assertEquals("d", a.arrayEl(3));
		// Past the end, arrayEl returns null, as pop does on an empty array.
		assertNull(a.arrayEl(4));
		assertEquals("a", a.shift());
		assertEquals("d", a.pop());
		DynArray<String> b = new DynArray<String>("");
		b.push("x");
		b.push("y");
		assertTrue(a.joinDynArray(b));
		StringBuilder s = new StringBuilder();
		while (a.arrayLength > 0) s.append(a.shift());
		assertEquals("bcxy", s.toString());
		assertNull(a.pop());
		assertFalse(a.joinArray(new String[0]));
	}

	@Test
	public void digitWidthsMatchWhatIsDrawn() {
		// 42 in six places counts its two digit widths plus four more of 19.
		assertEquals(16 + 17 + 4 * 19, Points.OutputNumbersWidth(42, Points.scoreWidths, 6));
		assertEquals(22, Points.OutputNumbersWidth(0, Points.bonusWidths));
		assertEquals(14 + 19 + 16 + 17, Points.OutputNumbersWidth(1098, Points.bonusTotalWidths));
	}

	@Test
	public void touchesMapThroughTheCentredViewportOfAWiderScreen() {
		// Scaled by 1.25, 480x800 fills the height 1000 and is 600 wide, leaving 100 pixels each
		// side, 80 game units; x 350 maps to (350 - 100) / 1.25 = 200, and y 750 from the top is
		// 250 from the bottom, also 200.
		when(Gdx.graphics.getWidth()).thenReturn(800);
		when(Gdx.graphics.getHeight()).thenReturn(1000);
		ZappyBird.DoResize(800, 1000);
		assertEquals(80, ZappyBird.VWBorder);
		touchX = 100 + 250;
		when(Gdx.input.getY()).thenReturn(1000 - 250);
		assertEquals(200, ZappyBird.TouchToViewportX());
		assertEquals(200, ZappyBird.TouchToViewportY());
	}
}
