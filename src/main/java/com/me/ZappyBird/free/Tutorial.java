/*
 * Draws the four-page tutorial each frame and handles its three touch buttons. DispTutorial opens
 * the shared batch and draws the title and the current page from a y base lowered by layoutOffset.
 * It then draws the back, menu and next icons and closes the batch before checking touches.
 * Drawing a page sets its Preferences flag (T1 to T4) to 1. Leaving through the menu icon, or with
 * next on page 4, saves those flags; leaving with back on page 1 does not.
 */
package com.me.ZappyBird.free;

import com.badlogic.gdx.Gdx;

public class Tutorial {
	
	/**
	 * Current page, 1 to 4. Any other value draws no page content, but the title, arrows and menu
	 * icon still draw.
	 */
	public static int Page;
	/**
	 * Read by DispTutorial on every frame but set only in IniTutorialVars, so that method must run
	 * before the first draw.
	 */
	static int layoutOffset;
	
	public static void IniTutorialVars()
	{
		// Each time the tutorial is set up, it restarts on page 1.
		Page = 1;
		layoutOffset = 0;
		// Moves the title and every page down 40 units when AdSupportedLayout is set.
		if (ZappyBird.AdSupportedLayout) layoutOffset = 40;
	}
	
	public static void DispTutorial()
	{
	    //make sure batch has been closed before this method has been called 
		ZappyBird.batch.begin();
		MainMenuScreen.DispFeathers(5);
		ZappyBird.DisplayCenterText("Tutorial", ZappyBird.fontAckbaLarge, 720-layoutOffset);
		// Underline sits 50 below the title's y: 670 without the ad layout, 630 with it.
		MidScreen.Underline(720-50-layoutOffset, 230);
		//check which page to display
		if (Page == 1) DispPage1(720-130-layoutOffset); 
		else if (Page == 2) DispPage2(720-100-layoutOffset);
		else if (Page == 3) DispPage3(720-130-layoutOffset);
		else if (Page == 4) DispPage4(720-130-layoutOffset);
		//prev page arrow
		ZappyBird.sprite = ZappyBird.atlas.createSprite("NextArrow");
        // Back arrow is the NextArrow sprite flipped horizontally at (3,2). Its touch area below
        // is 53 by 40 from the same corner.
        ZappyBird.sprite.setPosition(3,2);
        ZappyBird.sprite.flip(true, false);
        ZappyBird.sprite.draw(ZappyBird.batch);
		//menu
		ZappyBird.sprite = ZappyBird.atlas.createSprite("MenuIconA");
		// The touch check calls CenterSprite(31) again, so the icon and its hit area stay lined
		// up.
		ZappyBird.sprite.setPosition(ZappyBird.CenterSprite(31),9);
		ZappyBird.sprite.draw(ZappyBird.batch);
		//next arrow	
        ZappyBird.sprite = ZappyBird.atlas.createSprite("NextArrow");
        // Next arrow sits 55 in from the right edge, and the touch check uses the same x.
        ZappyBird.sprite.setPosition(ZappyBird.GAME_WIDTH-55,2);
        ZappyBird.sprite.draw(ZappyBird.batch);
	    // Input is checked after the batch is closed, so a page change shows on the next frame.
	    ZappyBird.batch.end();		
		
	    //check buttons
	    if (!GameInput.ObjectTouched && Gdx.input.isTouched()) {
	    	if (GameInput.AreaPressed(3,2,53,40))	{
	    		// Back on page 1 returns to main menu page 1 without saving the flags.
	    		if (Page == 1) {
	    			MainMenuScreen.ButtonsIni();
	    			MainMenuScreen.MainMenuPage = 1;
	    		}
	    		else Page--;
	    	}
	    	else if (GameInput.AreaPressed(ZappyBird.CenterSprite(31),9,31,25)) {
	    		// Saves first, so the T flags set by pages viewed so far are kept when the menu
	    		// reopens.
	    		Preferences.SavePrefs();
	    		MainMenuScreen.ButtonsIni();
				MainMenuScreen.MainMenuPage = 1;
	    	}
	    	else if (GameInput.AreaPressed(ZappyBird.GAME_WIDTH-55,2,53,40)) {
	    		// Next on the last page acts like the menu icon: save, then return.
	    		if (Page == 4) {
	    			Preferences.SavePrefs();
	    			MainMenuScreen.ButtonsIni();
	    			MainMenuScreen.MainMenuPage = 1;
	    		}
	    		else Page++;
	    	}
	    }
	}
	//=============================================================================================
	public static void DispPage1(int y)
    {
		// Set on every frame this page is drawn; it reaches the file only through SavePrefs.
		Preferences.T1 = 1;
        ZappyBird.DisplayCenterText("Tap the screen to fire an energy ball.", ZappyBird.fontAckba20, y);
        ZappyBird.DisplayCenterText("Hit Zappy at least once per level", ZappyBird.fontAckba20, y - 50);
        ZappyBird.DisplayCenterText("to stay in the game.", ZappyBird.fontAckba20, y - 80);
        //draw bird and level edges, label bottom left aim targets
        ZappyBird.sprite = ZappyBird.atlas.createSprite("BirdSquawk");
        ZappyBird.sprite.setRotation(45);
        // Layout is stacked from y: bird at y - 240, arrows at y - 290, targets 60 lower, labels
        // 30 below them.
        ZappyBird.sprite.setPosition(70, y - 240);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Bird1");
        ZappyBird.sprite.flip(true, false);
        ZappyBird.sprite.setPosition(247, y - 240);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        //edges
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Arrow2");
        ZappyBird.sprite.setRotation(90);
        ZappyBird.sprite.setPosition(95, y - 290);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Arrow3");
        // Arrow3 sits 7 units lower than Arrow2 on the same row.
        ZappyBird.sprite.setPosition(353, y - 290 - 7);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        //targets
        ZappyBird.sprite = ZappyBird.atlas.createSprite("BallT1");
        ZappyBird.sprite.setPosition(102, y - 290 - 60);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        ZappyBird.sprite = ZappyBird.atlas.createSprite("BallT1");
        ZappyBird.sprite.setPosition(352, y - 290 - 60);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        //labels
        ZappyBird.fontAckba20.draw(ZappyBird.batch,"10 Pts",83, y - 290 - 60 - 30);
        ZappyBird.fontAckba20.draw(ZappyBird.batch,"Game Over",310, y - 290 - 60 - 30);
    }
	//=============================================================================================
	public static void DispPage2(int y)
    {
		// Page 2 gets a base 30 higher than the other pages (620 rather than 590).
		Preferences.T2 = 1;
        ZappyBird.DisplayCenterText("Collect Fruit and Treasures.", ZappyBird.fontAckba20, y);
        //graphics
        int ty = y - 110;
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Apple");
        // The four item sprites overlap in a small cluster near x 35 to 65, within 30 units of ty.
        ZappyBird.sprite.setPosition(40, ty);
        ZappyBird.sprite.draw(ZappyBird.batch);
        ZappyBird.sprite = ZappyBird.atlas.createSprite("GoldCoin");
        ZappyBird.sprite.setPosition(35, ty - 20);
        ZappyBird.sprite.draw(ZappyBird.batch);
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Strawberry");
        ZappyBird.sprite.setPosition(65, ty - 15);
        ZappyBird.sprite.draw(ZappyBird.batch);
        ZappyBird.sprite = ZappyBird.atlas.createSprite("SilverBar");
        ZappyBird.sprite.setPosition(45, ty - 30);
        ZappyBird.sprite.draw(ZappyBird.batch);
        //Bonus bar
        ZappyBird.sprite = ZappyBird.atlas.createSprite("ScoreBarTutorial");
        ZappyBird.sprite.setPosition(195,ty-15);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        //Arrow
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Arrow1");
        // Arrow1 is placed 40 above the bar's y, at x 325.
        ZappyBird.sprite.setPosition(325,ty - 15 + 40);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        ZappyBird.DisplayCenterText("Hit Zappy to add collected items", ZappyBird.fontAckba20, ty - 85);        
        ZappyBird.DisplayCenterText("to your bonus pot.", ZappyBird.fontAckba20, ty - 115);        
        //ball
        ZappyBird.sprite = ZappyBird.atlas.createSprite("BirdSquawk");
        ZappyBird.sprite.setRotation(45);
        ZappyBird.sprite.setPosition(40, ty - 210);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Arrow2");
        ZappyBird.sprite.setRotation(90);
        ZappyBird.sprite.setPosition(65, ty - 260);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        ZappyBird.sprite = ZappyBird.atlas.createSprite("BallT1");
        ZappyBird.sprite.setPosition(72, ty - 260 - 60);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        //bar
        ZappyBird.sprite = ZappyBird.atlas.createSprite("ScoreBarTutorial");
        // Second bar at ty - 285; with y = 620, ty is 510 and the bar sits at 225.
        ZappyBird.sprite.setPosition(195,ty - 260 - 60 + 35);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        //arrow
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Arrow1");
        ZappyBird.sprite.setPosition(348,ty - 260 - 60 + 35 + 25);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        // These two lines sit 75 and 105 below the second bar.
        ZappyBird.DisplayCenterText("Reach the end of the level", ZappyBird.fontAckba20, ty - 260 - 60 + 35 - 75);        
        ZappyBird.DisplayCenterText("to collect your bonus.", ZappyBird.fontAckba20, ty - 260 - 60 + 35 - 75 - 30);        
    }
	//=============================================================================================
	public static void DispPage3(int y)
    {
		Preferences.T3 = 1;
        ZappyBird.DisplayCenterText("Use Multipliers to boost your", ZappyBird.fontAckba20, y);
        ZappyBird.DisplayCenterText("collected items total.", ZappyBird.fontAckba20, y - 30);
        //ball
        ZappyBird.sprite = ZappyBird.atlas.createSprite("BirdSquawk");
        ZappyBird.sprite.setRotation(45);
        ZappyBird.sprite.setPosition(40, y - 155);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        // The x2 label is drawn 40 above the bird sprite's y.
        ZappyBird.DisplayCenterText("x2", ZappyBird.fontAckbaLarge, y - 155 + 40);        
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Arrow2");
        ZappyBird.sprite.setRotation(90);
        ZappyBird.sprite.setPosition(65, y - 155 - 60);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        //triangles
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Triangle");
        ZappyBird.sprite.setPosition(50, y - 155 - 60 - 60);
        // Tints this triangle yellow (red and green full, blue zero).
        ZappyBird.sprite.setColor(1, 1, 0, 1);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Arrow2");
        // Turned 180 degrees, this Arrow2 sits between the two triangles, 10 units above their
        // row.
        ZappyBird.sprite.setRotation(180);
        ZappyBird.sprite.setPosition(215, y - 155 - 60 - 60 + 10);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Triangle");
        ZappyBird.sprite.setRotation(180);
        ZappyBird.sprite.setPosition(370, y - 155 - 60 - 60);
        ZappyBird.sprite.setColor(1, 1, 0, 1);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Arrow2");
        ZappyBird.sprite.setRotation(90);
        ZappyBird.sprite.setPosition(370, y - 155 - 60 - 60 - 40);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        ZappyBird.sprite = ZappyBird.atlas.createSprite("BallT1");
        // Ball at y - 375, which is 215 with y = 590. The two text lines follow 30 and 60 below
        // it.
        ZappyBird.sprite.setPosition(378, y - 155 - 60 - 60 - 40 - 60);
        ZappyBird.sprite.draw(ZappyBird.batch); 
        ZappyBird.DisplayCenterText("The higher the ricochet count,", ZappyBird.fontAckba20, y - 155 - 60 - 60 - 40 - 60 - 30);
        ZappyBird.DisplayCenterText("the higher the multiplier.", ZappyBird.fontAckba20, y - 155 - 60 - 60 - 40 - 60 - 60);
    }
	//=============================================================================================
	public static void DispPage4(int y)
    {
		Preferences.T4 = 1;
		// ts is the first item's x and tinc the step between items, so the six sprites sit at x =
		// 30, 100, 170, 240, 310 and 380.
		int ts = 30;
		int tinc = 70;
        // All text and the multiplier image hang off ty, which is 10 below the page base.
        int ty = y - 10;
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Apple");
        ZappyBird.sprite.setPosition(ts, ty);
        ZappyBird.sprite.draw(ZappyBird.batch);
        ZappyBird.sprite = ZappyBird.atlas.createSprite("GoldCoin");
        ZappyBird.sprite.setPosition(ts + tinc, ty);
        ZappyBird.sprite.draw(ZappyBird.batch);
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Strawberry");
        ZappyBird.sprite.setPosition(ts + tinc + tinc, ty);
        ZappyBird.sprite.draw(ZappyBird.batch);
        ZappyBird.sprite = ZappyBird.atlas.createSprite("SilverBar");
        ZappyBird.sprite.setPosition(ts + tinc + tinc + tinc, ty);
        ZappyBird.sprite.draw(ZappyBird.batch);
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Orange");
        ZappyBird.sprite.setPosition(ts + tinc + tinc + tinc + tinc, ty);
        ZappyBird.sprite.draw(ZappyBird.batch);
        ZappyBird.sprite = ZappyBird.atlas.createSprite("Diamond");
        ZappyBird.sprite.setPosition(ts + tinc + tinc + tinc + tinc + tinc, ty);
        ZappyBird.sprite.draw(ZappyBird.batch);
        ZappyBird.DisplayCenterText("TIP: Focus on collecting increasingly", ZappyBird.fontAckba20, ty - 20);
        ZappyBird.DisplayCenterText("valuable fruit and treasures.", ZappyBird.fontAckba20, ty - 20 - 30);
        ZappyBird.DisplayCenterText("Wait for the ideal time to strike Zappy.", ZappyBird.fontAckba20, ty - 20 - 30 - 55);
        //multiplier
        ZappyBird.sprite = ZappyBird.atlas.createSprite("TutMultiplier");
        // CenterSprite is given the image width, as the menu icon gives 31, so the 150-wide image
        // is centred; its y is ty - 255.
        ZappyBird.sprite.setPosition(ZappyBird.CenterSprite(150),ty - 20 - 30 - 55 - 150);
        ZappyBird.sprite.draw(ZappyBird.batch);         
        // Each following line is a further 30 down (50 before the side-shot lines). The last line
        // is at ty - 445, which is 135 when y is 590.
        ZappyBird.DisplayCenterText("Use multiple ricochets to boost the", ZappyBird.fontAckba20, ty - 20 - 30 - 55 - 150 - 20);
        ZappyBird.DisplayCenterText("value of your collected items as", ZappyBird.fontAckba20, ty - 20 - 30 - 55 - 150 - 20 - 30);
        ZappyBird.DisplayCenterText(" they're added to your bonus pot.", ZappyBird.fontAckba20, ty - 20 - 30 - 55 - 150 - 20 - 30 - 30);
        ZappyBird.DisplayCenterText("Shots off the side of the screen result", ZappyBird.fontAckba20, ty - 20 - 30 - 55 - 150 - 20 - 30 - 30 - 50);
        ZappyBird.DisplayCenterText("in loss of items, unless banked by", ZappyBird.fontAckba20, ty - 20 - 30 - 55 - 150 - 20 - 30 - 30 - 50 - 30);
        ZappyBird.DisplayCenterText("hitting Zappy!", ZappyBird.fontAckba20, ty - 20 - 30 - 55 - 150 - 20 - 30 - 30 - 50 - 30 - 30);       
    }	
	//=============================================================================================
}
