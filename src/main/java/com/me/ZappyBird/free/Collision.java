/*
 * Moves the ball across the level grid: FindNext steps cell by cell in the ball's direction to the
 * first object, stores that target in shared static fields and chooses the direction after the
 * hit. Each frame ZapBallCollision compares the ball's pixels with the target's contact edge and
 * calls DoCollision. DoCollision either snaps the ball to the edge, turns it and searches again,
 * or passes fruit, treasure and specials to ChangeState. Special handlers rewrite the visible rows
 * of levelObs through the Substitute methods. The stored target must be cleared before each new
 * search.
 */
package com.me.ZappyBird.free;

import com.badlogic.gdx.utils.TimeUtils;

import java.util.Random;

public class Collision {
	public static int	TestVar;
	/**
	 * Screen y in pixels of the target object's bottom edge, computed by FindNext from its row and
	 * levelRenderOffset.
	 */
	public static int	CollY;
	/**
	 * Screen x in pixels of the target object's left edge.
	 */
	public static int	CollX;
	/**
	 * Type of the object FindNext found; ChanceHit may overwrite it with 0 or a special type
	 * before ChangeState dispatches on it.
	 */
	public static int	CollType;
	/**
	 * Ball coordinate along its travel axis at which ZapBallCollision declares contact.
	 */
	public static int	CollPoint;
	/**
	 * While true, ZapBallCollision does no edge checks; TargetHit sets it.
	 */
	public static boolean	ZappyBirdTracking;
	/**
	 * Column and levelObs row index of the target, used to remove or retype it after a hit.
	 */
	public static int	ObX;
	public static int	ObY;
	/**
	 * Grid step of the current search, one of them 1 or -1 and the other 0; FindNextLoopMiss
	 * reuses them.
	 */
	public static int	xOffset;
	public static int	yOffset;
	
	
	
	
	/**
	 * Zeroing CollX, CollY, ObX and ObY is what lets the next FindNext call search.
	 */
	public static void IniCollisionVars()
	{
		TestVar = 0;
		CollY = 0;
		CollX = 0;
		CollType = 0;
		CollPoint = 0;
		ZappyBirdTracking = false;
		ObX = 0;
		ObY = 0;
		xOffset = 0;
		yOffset = 0;
		
	}

	
	/**
	 * Steps from the ball's cell in ZapBallDirection (1 up a row, 2 down, 3 left, anything else
	 * right) to the first non-empty, non-vanishing object, then sets the target fields and
	 * ZapBallNextDirection; walking off the grid resets the collision data instead.
	 */
	public static void FindNext()
	{
		
		xOffset = 0;
		yOffset = 0;
		// A target is still pending, so the search is skipped.
		if ((CollX > 0) || (CollY > 0) || (ObX > 0) || (ObY > 0))
		{
			
		}
		else
		{
			if (DisplayObjects.ZapBallDirection==1)
			{
				// With this the row goes from 0 to 1 here and then to 2 after the step below.
				if (DisplayObjects.ZapBallRow==0 && ZappyBird.levelRenderOffset > 45)
				{
					//Check to see if level is ending and move collision one row up to account for the object that is now wiping up off the screen.
					DisplayObjects.ZapBallRow=1;
				}
				
				yOffset = 1;
			}
			else if (DisplayObjects.ZapBallDirection==2)
			{
				yOffset = -1;
			}
			else if (DisplayObjects.ZapBallDirection==3)
			{
				xOffset = -1;
			}
			else
			{
				xOffset = 1;
			}
			
			// ZapBallRow counts up from the bottom visible row while levelObs is indexed top-down,
			// hence the levelObs.length-1-rowOffset-ZapBallRow index used throughout.
			DisplayObjects.ZapBallRow = DisplayObjects.ZapBallRow + yOffset;
			DisplayObjects.ZapBallCol = DisplayObjects.ZapBallCol + xOffset;
			if (NotValidCoord())
			{
				//Do Nothing
			}
			else
			{
				if (FindNextLoopMiss())
				{
					//Off the board, nothing to hit
				}
				else
				{
					// Row DISPLAY_ROWS maps to levelObs index lrs-1 in DisplayLevelObjects' terms,
					// one row beyond the drawn top row.
					if (DisplayObjects.ZapBallRow==BuildLevel.DISPLAY_ROWS)
					{
						//Clear the object on the top row and keep searching.
						ZappyBird.levelObs[ZappyBird.levelObs.length-1-ZappyBird.rowOffset-DisplayObjects.ZapBallRow][DisplayObjects.ZapBallCol] = null;
						// NotValidCoord has already reset the collision data when this returns
						// true.
						if (FindNextLoopMiss())
						{
							return;
						}
					}
					ObX = DisplayObjects.ZapBallCol;
					ObY = ZappyBird.levelObs.length-1-ZappyBird.rowOffset-DisplayObjects.ZapBallRow;
		
					CollType = ZappyBird.levelObs[ObY][ObX].Type;
					// Matches the drawing formula in DisplayLevelOb, where display row y equals
					// ZapBallRow+1; e.g. row 3 with levelRenderOffset 20 gives 4*60+100-20 = 320.
					CollY = (DisplayObjects.ZapBallRow+1)*DisplayLevelBlocks.OB_HEIGHT+100-ZappyBird.levelRenderOffset;
					CollX = DisplayObjects.ZapBallCol*DisplayLevelBlocks.OB_WIDTH;
					// Type 1 sends the ball straight back from every direction; types 2 to 5 each
					// send it back from two directions and turn it 90 degrees from the other two;
					// any other type gives -1 so DoCollision calls ChangeState.
					if (DisplayObjects.ZapBallDirection==1)
					{
						if (CollType==1 || CollType==2 || CollType==3)
						{
							DisplayObjects.ZapBallNextDirection = 2;
						}
						else if (CollType==4)
						{
							DisplayObjects.ZapBallNextDirection = 3;
						}
						else if (CollType==5)
						{
							DisplayObjects.ZapBallNextDirection = 4;
						}
						else
						{
							DisplayObjects.ZapBallNextDirection = -1; //Value = Hit a special object
						}
					}
					else if (DisplayObjects.ZapBallDirection==2)
					{
						if (CollType==1 || CollType==4 || CollType==5)
						{
							DisplayObjects.ZapBallNextDirection = 1;
						}
						else if (CollType==3)
						{
							DisplayObjects.ZapBallNextDirection = 3;
						}
						else if (CollType==2)
						{
							DisplayObjects.ZapBallNextDirection = 4;
						}
						else
						{
							DisplayObjects.ZapBallNextDirection = -1;
						}
					}
					else if (DisplayObjects.ZapBallDirection==3)
					{
						if (CollType==1 || CollType==4 || CollType==3)
						{
							DisplayObjects.ZapBallNextDirection = 4;
						}
						else if (CollType==2)
						{
							DisplayObjects.ZapBallNextDirection = 1;
						}
						else if (CollType==5)
						{
							DisplayObjects.ZapBallNextDirection = 2;
						}
						else
						{
							DisplayObjects.ZapBallNextDirection = -1;
						}
					}
					else
					{
						if (CollType==1 || CollType==2 || CollType==5)
						{
							DisplayObjects.ZapBallNextDirection = 3;
						}
						else if (CollType==3)
						{
							DisplayObjects.ZapBallNextDirection = 1;
						}
						else if (CollType==4)
						{
							DisplayObjects.ZapBallNextDirection = 2;
						}
						else
						{
							DisplayObjects.ZapBallNextDirection = -1;
						}
					}
				}
			}
		}
		
	}

	/**
	 * Precondition: the ball's cell is on the grid. Returns true, with collision data reset, once
	 * a step leaves the grid, or false with the ball's row and column on an object.
	 */
	public static boolean FindNextLoopMiss()
	{
		//Skip empty cells and vanishing objects
		while ((ZappyBird.levelObs[ZappyBird.levelObs.length-1-ZappyBird.rowOffset-DisplayObjects.ZapBallRow][DisplayObjects.ZapBallCol] == null) || (ObVanishing()))
		{
			DisplayObjects.ZapBallRow = DisplayObjects.ZapBallRow + yOffset;
			DisplayObjects.ZapBallCol = DisplayObjects.ZapBallCol + xOffset;
			if (NotValidCoord())
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Steps are single cells, so reaching exactly -1 or DISPLAY_COLS marks the edge; the row also
	 * fails once its mapped levelObs index would drop below zero.
	 */
	public static boolean NotValidCoord()
	{
		if (DisplayObjects.ZapBallRow==-1 || ZappyBird.levelObs.length-1-ZappyBird.rowOffset-DisplayObjects.ZapBallRow < 0 || DisplayObjects.ZapBallCol==-1 || DisplayObjects.ZapBallCol==BuildLevel.DISPLAY_COLS)
		{
			//We are off the board - end movement.
			
			
			DisplayObjects.ResetCollisionData();
			
			
			return true;
		}
		return false;
	}
	
	public static boolean ObVanishing()
	{
		
		// Row 0 counts as empty once levelRenderOffset passes 30, whatever its cells hold.
		if (DisplayObjects.ZapBallRow==0 && ZappyBird.levelRenderOffset > 30)
		{
			return true;
		}
		return false;
	}

	public static boolean IsBirdStrike()
	{
		// The ball's y must be above BirdY-33 and at most BirdY+BirdHeight, and its span from
		// ZapBallX to ZapBallX+ZAPBALL_SIZE must overlap the bird's edges.
		if (DisplayObjects.ZapBallY > DisplayObjects.BirdY-33 && DisplayObjects.ZapBallY <= DisplayObjects.BirdY+DisplayObjects.BirdHeight && DisplayObjects.ZapBallX+DisplayObjects.ZAPBALL_SIZE > DisplayObjects.BirdLeftEdge() && DisplayObjects.ZapBallX < DisplayObjects.BirdRightEdge())
		{
			ZappyBird.CurrentGame.BirdStrikeCount = ZappyBird.CurrentGame.BirdStrikeCount + 1;
			Points.AddAchievement(9);
			return true;
		}
		return false;
	}
	
	/**
	 * Sets CollPoint to the ball position at which it touches the target's near face and calls
	 * DoCollision once the ball has reached or passed it.
	 */
	public static void ZapBallCollision()
	{
		if (!ZappyBirdTracking)
		{
			if (DisplayObjects.ZapBallDirection==1)
			{
				// The flat-face types are exactly those FindNext sends straight back; turning
				// triangles and specials let the ball run COFFSET further in. E.g. moving up with
				// CollY 320, the ball's top meets the object's bottom at ZapBallY =
				// 320-ZAPBALL_SIZE.
				if (CollType==1 || CollType==2 || CollType==3)
				{
					CollPoint = CollY-DisplayObjects.ZAPBALL_SIZE;
				}
				else
				{
					
					CollPoint = CollY-DisplayObjects.ZAPBALL_SIZE+DisplayObjects.COFFSET;
				}
				
				if (DisplayObjects.ZapBallY>=CollPoint)
				{
					DoCollision(DisplayObjects.ZapBallX, CollPoint);
				}
			}
			else if (DisplayObjects.ZapBallDirection==2)
			{
				// Moving down, the contact is the object's top edge, CollY+OB_HEIGHT.
				if (CollType==1 || CollType==4 || CollType==5)
				{
					CollPoint = CollY+DisplayLevelBlocks.OB_HEIGHT;
				}
				else
				{
					CollPoint = CollY+DisplayLevelBlocks.OB_HEIGHT-DisplayObjects.COFFSET;
				}
					
				if (DisplayObjects.ZapBallY<=CollPoint)
				{
					DoCollision(DisplayObjects.ZapBallX, CollPoint);
				}
			}
			else if (DisplayObjects.ZapBallDirection==3)
			{
				// Moving left the contact is the right edge; moving right it is CollX-ZAPBALL_SIZE
				// so the ball's right side meets the left edge.
				if (CollType==1 || CollType==4 || CollType==3)
				{
					CollPoint = CollX+DisplayLevelBlocks.OB_WIDTH;
				}
				else
				{
					CollPoint = CollX+DisplayLevelBlocks.OB_WIDTH-DisplayObjects.COFFSET;
				}
				if (DisplayObjects.ZapBallX<=CollPoint)
				{
					DoCollision(CollPoint, DisplayObjects.ZapBallY);
				}
			}
			else
			{
				if (CollType==1 || CollType==2 || CollType==5)
				{
					CollPoint = CollX-DisplayObjects.ZAPBALL_SIZE;
				}
				else
				{
					CollPoint = CollX-DisplayObjects.ZAPBALL_SIZE+DisplayObjects.COFFSET;
				}
				if (DisplayObjects.ZapBallX>=CollPoint)
				{
					DoCollision(CollPoint, DisplayObjects.ZapBallY);
				}
			}
		}
		
	}

	/**
	 * x and y are the contact point from ZapBallCollision.
	 */
	public static void DoCollision(int x, int y)
	{
		//Catch potential missed collision
		if (DisplayObjects.ZapBallY>655)
		{
			// Above 655 an upward hit on a type that would send the ball straight back is dropped,
			// and above 690 any hit is dropped; both only clear the collision data.
			if (DisplayObjects.ZapBallDirection==1 && (CollType==1 || CollType==2 || CollType==3))
			{
				DisplayObjects.ResetCollisionData();
				return;
			}
			else if (DisplayObjects.ZapBallY>690)
			{
				DisplayObjects.ResetCollisionData();
				return;
			}
		}
		
		
		// Next direction -1 marks a special, fruit or treasure, which ChangeState handles without
		// moving the ball.
		if (DisplayObjects.ZapBallNextDirection==-1)
		{
			ChangeState();
		}
		else
		{
			// Snapping to the contact point puts the ball back on the object's face when it passed
			// it within one frame.
			DisplayObjects.ZapBallY = y;
			DisplayObjects.ZapBallX = x;
			DisplayObjects.ZapBallDirection = DisplayObjects.ZapBallNextDirection;
			// Clearing the target must come before FindNext, which searches only when CollX,
			// CollY, ObX and ObY are all zero or less.
			DisplayObjects.ResetCollisionData();
	
			Points.ZapMultiplier++;
			if (Points.ZapMultiplier>4)
			{
				Points.ZapMultiplier = 4; //Max out multi at 4x
			}
			ZappyBird.PlaySoundEffects(ZappyBird.Clink, 1f);
			FindNext();
		}
	}

	
	
	/**
	 * Dispatches on the type bands also used for drawing: 50 and up fruit, 40 to 49 treasure, 30
	 * to 39 specials.
	 */
	public static void ChangeState()
	{
		if (CollType>49)
		{
			// The second argument grows with the type: fruit 50 gives 1 and 57 gives 8, while
			// treasure 40 gives 10 and 45 gives 15.
			Points.AddBonus(CollType,CollType-49);
			ZappyBird.PlaySoundEffects(ZappyBird.Pop, 1f);
			ZappyBird.levelObs[ObY][ObX] = null;
			DisplayObjects.ResetZapBall();
		}
		else if (CollType>39)
		{
			Points.AddBonus(CollType,CollType-30);
			ZappyBird.PlaySoundEffects(ZappyBird.Pop, 1f);
			ZappyBird.levelObs[ObY][ObX] = null;
			DisplayObjects.ResetZapBall();
		}
		else if (CollType>29)
		{
			//Special Ob Here
			ZappyBird.CurrentGame.SpecialCount = ZappyBird.CurrentGame.SpecialCount + 1;
			// A chance may become another special; CollType 0 means it was spent on a life ring or
			// a size change.
			if (CollType==30)
			{
				ChanceHit();
				 
				if (CollType==0)
				{
					//Chance was already handled, nothing more to do
					return;
				}
			}
			
			if (CollType!=34)
			{
				//Remove all but webs from the ob array.
				ZappyBird.levelObs[ObY][ObX] = null;
			}
			
			// Type 39 matches none of these branches, so hitting an explosion only clears that
			// cell.
			if (CollType==31)
			{
				StarHit();
			}
			else if (CollType==32)
			{
				BombHit();
			}
			else if (CollType==33)
			{
				TargetHit();
			}
			else if (CollType==34)
			{
				WebHit();
			}
			else if (CollType==35)
			{
				MissileHit();
			}
			else if (CollType==36)
			{
				TortoiseHit();
			}
			else if (CollType==37)
			{
				BricksHit();
			}
			else if (CollType==38)
			{
				SkullHit();
			}
			
		}
	}

	
	/**
	 * A life ring is tried first at one-in-two odds, only when LevelCounter exceeds LevelCount*10
	 * and LifeRing.Status is 0. Failing that, at one-in-three odds a bird of width 84 with BirdX
	 * strictly between 10 and 355 changes size. Otherwise the chance turns into another special.
	 */
	public static void ChanceHit()
	{
		Points.AddAchievement(8);
		Random rand = new Random();
		if (rand.nextInt(2) == 1 && MainMenuScreen.LevelCounter > LifeRing.LevelCount*10 && LifeRing.Status==0)
		{
			LifeRing.NewLifeRing();
			ZappyBird.levelObs[ObY][ObX] = null;
			DisplayObjects.ResetZapBall();
			CollType=0;
			ZappyBird.PlaySoundEffects(ZappyBird.Boing, 1f);
		}
		else if (rand.nextInt(3) == 1 && DisplayObjects.BirdWidth==84 && DisplayObjects.BirdX > 10 && DisplayObjects.BirdX < 355)
		{
			if (rand.nextInt(2) == 1)
			{
				DisplayObjects.BirdChangeSize(1);
			}
			else
			{
				DisplayObjects.BirdChangeSize(3);
			}
			ZappyBird.levelObs[ObY][ObX] = null;
			DisplayObjects.ResetZapBall();
			CollType=0;
			ZappyBird.PlaySoundEffects(ZappyBird.BirdSizeChange, 1f);
		}
		else //Turn the chance into a random special
		{
			// sta is capped at SpecialTypesTotal-1 and must be at least 2, since Random.nextInt
			// rejects a bound below 1. With sta 5 the result is 31 to 34, so a chance never yields
			// 30 again.
			int sta = BuildLevel.SpecialTypesAvailable;
			if (sta == BuildLevel.SpecialTypesTotal)
			{
				sta = (BuildLevel.SpecialTypesTotal-1);
			}
			int special = rand.nextInt(sta-1)+31;
			if (special == 33 && (DisplayObjects.BirdX<=100||DisplayObjects.BirdX>=306))
			{
				//Target only when the bird is near the centre
				special = 31;
			}
			// ChangeState keeps type 34 in the array, so the cell's Type is changed as well and
			// the chance stays on the board as a web.
			if (special==34)
			{
				//Change ob to a web
				ZappyBird.levelObs[ObY][ObX].Type = 34;
			}
			CollType = special;
		}
	}
	
	public static void StarHit()
	{
		Points.AddAchievement(7);
		ZappyBird.PlaySoundEffects(ZappyBird.Tinkle1, 1f);
		//Change all objects on screen to a treasure
		Random rand = new Random();
		// One treasure type, from 40 to 40+TreasureTypesAvailable-1, is used for every cell; the
		// star's own cell was already cleared by ChangeState.
		SubstituteAllObType(rand.nextInt(BuildLevel.TreasureTypesAvailable)+40);
		DisplayObjects.ResetZapBall();
	}

	public static void BombHit()
	{
		Points.AddAchievement(6);
		ZappyBird.PlaySoundEffects(ZappyBird.Bomb, 1f);
		//Turn all objects on screen into explosions
		SubstituteAllObType(39);
		// The timestamp and frame 1 start the explosion animation that DisplaySpecials advances
		// and then clears.
		DisplayObjects.SpecialAniFrameDuration = TimeUtils.nanoTime();
		
		DisplayObjects.SpecialAniFrame = 1;
		DisplayObjects.ResetZapBall();
	}
	
	public static void TargetHit()
	{
		//Make the ZapBall track the Bird.
		ZappyBird.PlaySoundEffects(ZappyBird.Target, 1f);
		// With tracking on, ZapBallCollision makes no edge checks and no new target is searched
		// for.
		DisplayObjects.ZapBallDirection = 1;
		DisplayObjects.ResetCollisionData();
		
		ZappyBirdTracking = true;
	}
	
	public static void WebHit()
	{
		//Clear direction data and restart direction finding from this spot on.
		ZappyBird.PlaySoundEffects(ZappyBird.Web, 1f);
		//Keep state as a web.
		DisplayObjects.ResetCollisionData();
		// The web's cell is still the ball's row and column and the direction is unchanged, so the
		// search resumes just past the web.
		FindNext();
		
		DisplayObjects.StartZapBallPause(3);
	}
	
	public static void MissileHit()
	{
		ZappyBird.PlaySoundEffects(ZappyBird.Bomb, 1f);
		//Explode all fixed blocks
		SubstituteFixedBlocksObType(39);
		DisplayObjects.SpecialAniFrameDuration = TimeUtils.nanoTime();
		DisplayObjects.SpecialAniFrame = 1;
		DisplayObjects.ResetZapBall();
	}
	public static void TortoiseHit()
	{
		ZappyBird.PlaySoundEffects(ZappyBird.Tortoise, 1f);
		DisplayObjects.ResetCollisionData();
		// The tortoise's cell was cleared by ChangeState; the search continues past it in the same
		// direction.
		FindNext();
		
		DisplayObjects.ZapBallSlowMoOn = true;
	}
	
	public static void BricksHit()
	{
		ZappyBird.PlaySoundEffects(ZappyBird.Bricks, 1f);
		
		// Type 1 also gets a fixed colour in SubstituteAllObType, since DisplayLevelOb tints
		// squares with each object's R, G and B.
		SubstituteAllObType(1);
		DisplayObjects.ResetZapBall();
	}
	
	public static void SkullHit()
	{
		ZappyBird.Gong.play();
		DisplayObjects.ResetZapBall();
		
		ZappyBird.StartDelayWait(2f, 100);
		DisplayObjects.ZapBallOnHold = true;
		ZappyBird.ScreenFading = true;	
	}


	
	public static void SubstituteAllObType(int NewType)
	{
		// lrs is the levelObs index of the top drawn row, the same start DisplayLevelObjects uses,
		// so only the visible rows change.
		int lrs = ZappyBird.levelObs.length-BuildLevel.DISPLAY_ROWS-ZappyBird.rowOffset;
		for (int x = 0; x < BuildLevel.DISPLAY_COLS; x++)
		{
			for (int y = 0; y < BuildLevel.DISPLAY_ROWS; y++)
			{
				if (ZappyBird.levelObs[lrs+y][x] != null)
				{
					ZappyBird.levelObs[lrs+y][x].Type = NewType;
					if (ZappyBird.levelObs[lrs+y][x].Type == 1)
					{

						ZappyBird.levelObs[lrs+y][x].R = 0.99f;
						ZappyBird.levelObs[lrs+y][x].G = 0.44f;
						ZappyBird.levelObs[lrs+y][x].B  = 0.0f;
					}
				}
			}
		}
	}
	
	public static void SubstituteFixedBlocksObType(int NewType)
	{
		int lrs = ZappyBird.levelObs.length-BuildLevel.DISPLAY_ROWS-ZappyBird.rowOffset;
		for (int x = 0; x < BuildLevel.DISPLAY_COLS; x++)
		{
			for (int y = 0; y < BuildLevel.DISPLAY_ROWS; y++)
			{
				if (ZappyBird.levelObs[lrs+y][x] != null)
				{
					if (ZappyBird.levelObs[lrs+y][x].Type < 6)
					{
						ZappyBird.levelObs[lrs+y][x].Type = NewType;
					}
				}
			}
		}
	}
	
	/**
	 * NewType 0 removes matching objects instead of retyping them; DisplaySpecials uses this to
	 * clear finished explosions.
	 */
	public static void SubstituteObType(int OldType, int NewType)
	{
		int lrs = ZappyBird.levelObs.length-BuildLevel.DISPLAY_ROWS-ZappyBird.rowOffset;
		for (int x = 0; x < BuildLevel.DISPLAY_COLS; x++)
		{
			for (int y = 0; y < BuildLevel.DISPLAY_ROWS; y++)
			{
				if (ZappyBird.levelObs[lrs+y][x] != null)
				{
					if (ZappyBird.levelObs[lrs+y][x].Type == OldType)
					{
						if (NewType==0)
						{
							ZappyBird.levelObs[lrs+y][x] = null;
						}
						else
						{
							ZappyBird.levelObs[lrs+y][x].Type = NewType;
						}
					}
				}
			}
		}
	}

}
