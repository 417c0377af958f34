/*
 * Draws the visible rows of the level grid each frame: DisplayLevelObjects walks DISPLAY_ROWS rows
 * of levelObs from the top drawn index and passes each object with its display row. DisplayLevelOb
 * picks a sprite by the type bands for blocks, specials, treasure and fruit. RenderLevelOb then
 * tints it and sets alpha so the top and bottom rows fade as levelRenderOffset grows. Objects are
 * 60 by 60 pixels at column times 60 and row times 60 plus 100 minus levelRenderOffset, the
 * formula Collision uses for contact edges. Type 39 explosions also advance their animation and
 * remove themselves here.
 */
package com.me.ZappyBird.free;

public class DisplayLevelBlocks {
	/**
	 * Cell size in pixels; Collision uses it to turn grid positions into contact edges.
	 */
	static final int OB_WIDTH = 60;
	static final int OB_HEIGHT = 60;
	
	
	
	
	
	
	public static void IniDisplayLevelBlocksVars()
	{
		
	}
	
	
	public static void DisplayLevelObjects()
	{
		// lrs can be negative when rowOffset is large, hence the r>-1 check below.
		int lrs = ZappyBird.levelObs.length-BuildLevel.DISPLAY_ROWS-ZappyBird.rowOffset;
		int lrStop = lrs+BuildLevel.DISPLAY_ROWS; 
		int sxp = 0;
		for (int r = lrs; r < lrStop; r++) //Loop 10 rows
		{
			// sxp is the display row: the -1 of the first pass resets to DISPLAY_ROWS and each
			// later row is one lower, so the first array row draws at the top and the last at y =
			// 1.
			sxp--;
			if (sxp < 0)
			{
				sxp = BuildLevel.DISPLAY_ROWS;
			}
			for (int c = 0; c < BuildLevel.DISPLAY_COLS; c++) //Loop 8 columns
			{
				if (r>-1 && ZappyBird.levelObs[r][c] != null)
				{
					DisplayLevelOb(ZappyBird.levelObs[r][c],sxp);
				}
			}
		}
	}
	
	
	public static void DisplayLevelOb(LevelItemOb lob, int y)
	{
		
		// Same type bands as Collision.ChangeState; types 1 to 5 fall through to the block sprites
		// below.
		if (lob.Type > 49) //Fruit
		{
			DisplayFruit(lob, y);
		}
		else if (lob.Type > 39) //Treasure
		{
			DisplayTreasure(lob, y);
		}
		else if (lob.Type > 29) //Special
		{
			DisplaySpecials(lob, y);
		}
		else
		{
			int Xpx = lob.X*OB_WIDTH;
			// E.g. y 1 with levelRenderOffset 15 gives 60+100-15 = 145.
			int Ypx = y*OB_HEIGHT+100-ZappyBird.levelRenderOffset;
			
			if (lob.Type == 1)
			{
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Square");
			}
			else if (lob.Type == 2)
			{
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Triangle");
			}
			else if (lob.Type == 3)
			{
				// Types 3, 4 and 5 are the triangle turned by 90, 180 and 270 degrees, matching
				// their different bounce rules in Collision.FindNext.
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Triangle");
				ZappyBird.sprite.setRotation(90f);
			}
			else if (lob.Type == 4)
			{
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Triangle");
				ZappyBird.sprite.setRotation(180f);
			}
			else if (lob.Type == 5)
			{
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Triangle");
				ZappyBird.sprite.setRotation(270f);
			}
			
			ZappyBird.sprite.setSize(OB_WIDTH,OB_HEIGHT);
			ZappyBird.sprite.setPosition(Xpx,Ypx);
			// Blocks keep their own colour, which SubstituteAllObType sets for squares it creates.
			RenderLevelOb(lob,y,lob.R,lob.G,lob.B);
		}
	}

	public static void DisplayTreasure(LevelItemOb lob, int y)
	{
		
		
		// Treasure, specials and fruit draw untinted.
		float r = 1f;
		float g = 1f;
		float b = 1f;
		int Xpx = lob.X*OB_WIDTH;
		int Ypx = y*OB_HEIGHT+100-ZappyBird.levelRenderOffset;
		GetTreasureSprite(lob.Type);
		ZappyBird.sprite.setSize(OB_WIDTH,OB_HEIGHT);
		ZappyBird.sprite.setPosition(Xpx,Ypx);
		RenderLevelOb(lob,y,r,g,b);
	}

	public static void GetTreasureSprite(int t)
	{
		switch (t)
		{
			case 40:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("GoldCoin");
				break;
			
			case 41:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("SilverBar");
				break;
				
			case 42:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Diamond");
				break;

			case 43:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Ruby");
				break;
			
			case 44:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Pearl");
				break;

			case 45:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("GoldBar");
				break;
			// Types 46 to 49 fall back to the gold coin.
			default:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("GoldCoin");
				break;
		}
	}

	public static void DisplaySpecials(LevelItemOb lob, int y)
	{
		float r = 1f;
		float g = 1f;
		float b = 1f;
		int Xpx = lob.X*OB_WIDTH;
		int Ypx = y*OB_HEIGHT+100-ZappyBird.levelRenderOffset;
		switch (lob.Type)
		{
			case 30:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Chance");
				break;
			case 31:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Star");
				break;
				
			case 32:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Bomb");
				break;

			case 33:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Target");
				break;
			
			case 34:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Web");
				break;

			case 35:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Missile");
				break;
				
			case 36:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Tortoise");
				break;

			case 37:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Bricks");
				break;

			case 38:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Skull");
				break;
			case 39:
				// All explosions share SpecialAniFrame and its timestamp, set by BombHit or
				// MissileHit; the first explosion drawn more than 1000000000/10 nanoseconds (a
				// tenth of a second, by the nanoTime stamp) after it moves them all to frame 2.
				if (DisplayObjects.SpecialAniFrame==1)
				{
					ZappyBird.sprite = ZappyBird.atlas.createSprite("Pow1");
					if (DisplayObjects.SpecialAniFrameDuration+(1000000000/10) < GameLoop.FrameTime)
					{
						DisplayObjects.SpecialAniFrameDuration = GameLoop.FrameTime;
						DisplayObjects.SpecialAniFrame = 2;
					}
				}
				else if (DisplayObjects.SpecialAniFrame==2)
				{
					ZappyBird.sprite = ZappyBird.atlas.createSprite("Pow2");
					if (DisplayObjects.SpecialAniFrameDuration+(1000000000/10) < GameLoop.FrameTime)
					{
						// After another tenth of a second every type 39 is removed; later cells in
						// this pass are then null and skipped.
						Collision.SubstituteObType(39,0);
					}
				}
				break;
			default:
				
				break;
		}
		
		ZappyBird.sprite.setSize(OB_WIDTH,OB_HEIGHT);
		ZappyBird.sprite.setPosition(Xpx,Ypx);
		RenderLevelOb(lob,y,r,g,b);
	}
	
	
	public static void DisplayFruit(LevelItemOb lob, int y)
	{
		float r = 1f;
		float g = 1f;
		float b = 1f;
		int Xpx = lob.X*OB_WIDTH;
		int Ypx = y*OB_HEIGHT+100-ZappyBird.levelRenderOffset;
		GetFruitSprite(lob.Type);
		ZappyBird.sprite.setSize(OB_WIDTH,OB_HEIGHT);
		ZappyBird.sprite.setPosition(Xpx,Ypx);
		RenderLevelOb(lob,y,r,g,b);
	}

	public static void GetFruitSprite(int t)
	{
		switch (t)
		{
			case 50:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Apple");
				break;
			
			case 51:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Strawberry");
				break;
				
			case 52:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Orange");
				break;

			case 53:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Bananas");
				break;
			
			case 54:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Cherries");
				break;

			case 55:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Grapes");
				break;

			case 56:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Lemon");
				break;
				
			case 57:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Pear");
				break;
			// Types 58 and above fall back to the apple.
			default:
				ZappyBird.sprite = ZappyBird.atlas.createSprite("Apple");
				break;
		}	
		
	}
	
	
	
	/**
	 * The top row (y = 10) fades in and the bottom row (y = 1) fades out as levelRenderOffset
	 * grows. With Opacity 1 and offset 15, the top row is 0.25 and the bottom 0.75.
	 */
	public static void RenderLevelOb(LevelItemOb lob, int y, float r, float g, float b)
	{
		// Rows other than the top and bottom keep alpha 1, which the clamp lowers to Opacity.
		float a = 1f;
		// of is the alpha per pixel of scroll, so at offset 60, one cell, the top row is fully
		// shown and the bottom row gone.
		float of = lob.Opacity/OB_HEIGHT;
		if (y==BuildLevel.DISPLAY_ROWS)
		{
			a = of*ZappyBird.levelRenderOffset;
		}
		else if (y == 1)
		{
			a = lob.Opacity-ZappyBird.levelRenderOffset*of;
		}
		
		// Keeps alpha between 0 and the object's own Opacity.
		if (a < 0f)
		{
			a = 0f;
		}
		else if (a > lob.Opacity)
		{
			a = lob.Opacity;
		}
		
		ZappyBird.sprite.setColor(r,g,b,a);
		ZappyBird.sprite.draw(ZappyBird.batch);
	}

}
