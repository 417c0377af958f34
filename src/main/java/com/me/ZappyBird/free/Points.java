/*
 * Keeps a game's scoring state. AddBonus fills an unbanked bonus bag, and BankBonus moves it into
 * a banked total scaled by the zap multiplier. It also tracks progress counters for achievements
 * and announces them on screen, draws the in-game score and bonus from per-digit sprites, and
 * saves and loads the hi score in a local file. All state is static, and IniPointsVars must run
 * first because it creates the arrays, names and targets the other methods index. StoreEndGameData
 * writes the hi score record in the exact layout that ReadHiScoreFile checks field by field.
 */
package com.me.ZappyBird.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;

import java.util.Random;

public class Points {
	static int Bonus;	
	static DynArray<BonusOb> BonusArray;
	static DynArray<BonusOb> BankedBonusArray;
	static int BankedBonus;
	static int ZapMultiplier;
	static int InfoPaneMultiplier;
	static String[] ranking;
	//Achievements Vars
	static int[] AchievementsReached;//-2: reached, not yet reset; -1: reached; >=0: progress count toward target
	static boolean DisplayAchievement;//Display new achievement achieved 
	static String[] Achievement;
	static int[] AchievementTarget;
	/**
	 * Pixel advance of each digit sprite, indexed by digit: bonusWidths pairs with the "ci"
	 * sprites, bonusTotalWidths with "b" and scoreWidths with "s".
	 */
	static int[] bonusWidths;
	static int[] bonusTotalWidths;
	static int[] scoreWidths;
	static int layoutOffset;
	public static void IniPointsVars(){
		layoutOffset=0;
		if(ZappyBird.AdSupportedLayout){layoutOffset=35;}		
		DisplayAchievement=false;
		ZapMultiplier=0;
		InfoPaneMultiplier=0;
		BonusArray=new DynArray<BonusOb>(new BonusOb( 1,1),0,50);		
		BankedBonusArray=new DynArray<BonusOb>(new BonusOb( 1, 1 ));		
		bonusWidths=new int[]{22,16,20,20,22,20,21,20,21,21};
		bonusTotalWidths=new int[]{19,14,17,15,17,15,17,15,17,16};
		scoreWidths=new int[]{19,13,16,15,17,16,16,15,17,16};		
		ranking=new String[]{	  "Pitiful", 
								  "Window Licker", 
				                  "This is just embarrassing", 
				                  "How do you face yourself in the mirror each morning?", 
				                  "Go to eBay and search for talent. I think you need to buy some!",
				                  "Are you even trying?", 
				                  "It's actually painful watching you try", 
				                  "I'd like to say you're getting better...but you're not", 
				                  "Mediocre...and only just", 
				                  "I've Seen Worse", 
				                  "You've Been Practicing", 
				                  "I think it's time for your training wheels to come off", 
				                  "You're doing okay, but please try not to get ahead of yourself", 
				                  "Zapping Novice",
				                  "Can I see a light at the end of the tunnel?", 
				                  "Congratulations! You are now tolerable!", 
				                  "You have potential", 
				                  "Zap Tastic", 
				                  "Getting pretty fly", 
				                  "Ninja cat!", 
				                  "Pretty bad ass", 
				                  "You can't quit on me now - you're doing well", 
				                  "I like your style", 
				                  "I wish more were like you!", 
				                  "You are the daddy!",
				                  "You are beginning to frighten me now!", 
				                  "Do you wear a cape!", 
				                  "This is just beautiful, I think I'm going to cry", 
				                  "Hail O Mighty One", 
				                  "I want your babies", 
				                  "Demi-God", 
				                  "Legend",
				                  "Supreme Being"
				};
		Achievement=new String[]{
				"Gold Goins in Bonus Bag",
				"Silver Bars in Bonus Bag",
				"Diamonds in Bonus Bag",
				"Rubies in Bonus Bag",
				"Pearls in Bonus Bag",
				"Gold Bars in Bonus Bag",
				"Bombs Exploded in One Level",
				"Stars Hit in One Level",
				"Chances Hit in One Level",
				"Bird Strikes in One Level",
				"Apples in Bonus Bag",
				"Strawberries in Bonus Bag",
				"Oranges in Bonus Bag",
				"Bananas in Bonus Bag",
				"Cherries in Bonus Bag",
				"Grapes in Bonus Bag",
				"Lemon in Bonus Bag",
				"Pears in Bonus Bag",
				"Multiplier x2 Accomplished",
				"Multiplier x4 Accomplished",
				"No Items in Bonus Bag"
		};
		// One target for each Achievement entry at the same index; the last three need a single
		// occurrence. All 21 entries line up with the array size in IniAchievements.
		AchievementTarget=new int[]{25,25,30,30,40,40,5,7,5,10,10,10,10,10,10,10,10,10,1,1,1};		
		IniAchievements();		
	}	
	//Achievements Routines
	public static void IniAchievements(){AchievementsReached=new int[21];}
	/**
	 * Partial progress drops back to 0, and a newly reached mark (-2) becomes -1. From then on
	 * CheckAchievements no longer lists it and GetAchievementsString writes it as 1.
	 */
	public static void ResetAchievements(){
		for(int x=0;x<AchievementsReached.length;x++)
			if(AchievementsReached[x]>0){AchievementsReached[x]=0;}
			else if(AchievementsReached[x]==-2){AchievementsReached[x]=-1;}}
	/**
	 * Writes one 0 or 1 for each achievement, joined by '=', so 21 entries give 41 characters.
	 * Only -1 counts as 1, so an achievement reached but not yet reset is written as 0.
	 */
	public static String GetAchievementsString(){
		String t="";
		for(int x=0;x<AchievementsReached.length;x++)
			if (AchievementsReached[x]==-1){t+="1=";}
			else{t+="0=";}
		return t.substring(0,t.length()-1);
	}
	/**
	 * Reached achievements hold negative values and stop counting.
	 */
	public static void AddAchievement(int i){
		if(AchievementsReached[i]>=0){AchievementsReached[i]++;}	
	}
	/**
	 * Any counter at or above its target, or already at -2, is set to -2 and listed, and the
	 * heading is drawn only for the first one. y drops by 45 before each line, so the first entry
	 * sits at 475 - layoutOffset. Since -2 lasts until ResetAchievements, each call redraws the
	 * same list.
	 */
	public static boolean CheckAchievements(){
		int y=520-layoutOffset;
		boolean NewAchievementReached=false;
		for(int x=0;x<Achievement.length;x++){
			if(AchievementsReached[x]>=AchievementTarget[x]||AchievementsReached[x]==-2){
				AchievementsReached[x]=-2;
				if(NewAchievementReached==false){
					NewAchievementReached=true;
					ZappyBird.DisplayCenterText("Congratulations", ZappyBird.fontAckbaLarge,720-layoutOffset);
					ZappyBird.DisplayCenterText("New Achievement", ZappyBird.fontAckba35,660-layoutOffset);
					MidScreen.Underline(620-layoutOffset,400);
				}
				String t="";
				// Targets above 1 get a prefix such as "25+ "; single-occurrence ones show the
				// name alone.
				if(AchievementTarget[x]>1){t=AchievementTarget[x]+"+ ";}
				t+=Achievement[x];
				ZappyBird.DisplayCenterText(t, ZappyBird.fontAckba25,y-=45);
			}
		}
		return NewAchievementReached;
	}
	//Banking Routines
	public static void AddBonus(int i,int v){
		Bonus+=v;
		BonusArray.push(new BonusOb( i,v ));
	}
	/**
	 * The multiplier is copied for the info pane and counted toward the x2 and x4 achievements
	 * (indexes 18 and 19) even when the bag is empty. A non-empty bag is banked at Bonus times
	 * ZapMultiplier, so 150 at x2 adds 300, and a multiplier of 0 adds nothing. The first item
	 * carries the multiplier into the banked list before the bag is cleared.
	 */
	public static void BankBonus(){
		InfoPaneMultiplier=ZapMultiplier;
		if(ZapMultiplier==2) AddAchievement(18);
		else if(ZapMultiplier==4) AddAchievement(19);
		if(BonusArray.arrayLength>0){
			ZappyBird.PlaySoundEffects(ZappyBird.GotBonus,1);
			BonusArray.arrayEl(0).multiplier=ZapMultiplier;
			BankedBonusArray.joinDynArray(BonusArray);
			BankedBonus+=Bonus*ZapMultiplier;
			ResetBonus();
		}
	}
	public static void ResetBonus(){Bonus=0;BonusArray.clear();}
	public static void ResetBankedBonus(){BankedBonus=0;BankedBonusArray.clear();}
	public static void InGameDisplay(){
		// The score, padded to 6 digits, is centred at y 3 together with its 94 px label. A score
		// of 0 gives six zeros of 19 px, 114 px in all, so the pair starts at (GAME_WIDTH -
		// 208)/2. The banked total uses a 98 px label at y 25.
		int w=OutputNumbersWidth(ZappyBird.CurrentGame.Score,scoreWidths,6);
		int cs=(ZappyBird.GAME_WIDTH-(w+94))/2;
		ZappyBird.sprite=ZappyBird.atlas.createSprite("ScoreText");
		ZappyBird.sprite.setPosition(cs,3);
		ZappyBird.sprite.draw(ZappyBird.batch);
		OutputNumbers(ZappyBird.CurrentGame.Score,"s",scoreWidths,cs+94,3,6);
		cs=(ZappyBird.GAME_WIDTH-(OutputNumbersWidth(BankedBonus,bonusTotalWidths)+98))/2;
		ZappyBird.sprite=ZappyBird.atlas.createSprite("BonusText");
		ZappyBird.sprite.setPosition(cs,25);
		ZappyBird.sprite.draw(ZappyBird.batch);
		OutputNumbers(BankedBonus,"b",bonusTotalWidths,cs+98,25);
		// While event 2 runs and wait 2 is unfinished, the multiplier sprite takes the bonus line.
		// A multiplier of 0 shows as x1, centred with 45 instead of 49.
		if(TriggerEvents.Event==2 &&(!ZappyBird.DelayWaitFinished(2))){
			int m=InfoPaneMultiplier;
			int offset=49;
			if(m==0){m=1;offset=45;}
			ZappyBird.sprite=ZappyBird.atlas.createSprite("x"+m);
			ZappyBird.sprite.setPosition((ZappyBird.GAME_WIDTH-offset)/2,55);
			ZappyBird.sprite.draw(ZappyBird.batch);
		}
		else{
			// Once wait 2 finishes, Event goes back to 0; the unbanked bag value is centred at y
			// 55.
			if(ZappyBird.DelayWaitFinished(2)){TriggerEvents.Event=0;}
			w=OutputNumbersWidth(Bonus,bonusWidths);
			OutputNumbers(Bonus,"ci",bonusWidths,(ZappyBird.GAME_WIDTH-w)/2,55);		
		}
	}
	public static void OutputNumbers(int n,String FontId,int[] widths,int x,int y){OutputNumbers(n, FontId, widths, x, y,-1);}	
	/**
	 * Digits are stored least significant first in 10 slots, enough for any positive int, and
	 * drawn from the top index down. Each sprite is FontId plus the digit, such as "s3", and x
	 * advances by that digit's width. Zero with no minimum draws a single 0. A minimum pads with
	 * the array's zeros, so 305 at 6 digits prints 000305.
	 */
	public static void OutputNumbers(int n,String FontId,int[] widths,int x,int y,int minDigits){
		int[] digits=new int[10];
		int i=0;
		if(n!=0||minDigits!=-1){
			while (n>0) {
			    digits[i++] = n % 10; 
			    n /= 10;
			}
		}
		else{
			ZappyBird.sprite=ZappyBird.atlas.createSprite(FontId+0);
			ZappyBird.sprite.setPosition(x,y);
			ZappyBird.sprite.draw(ZappyBird.batch);
			return;}
		// Pad with leading zeros up to minDigits
		if(i<minDigits){i=minDigits;}
		while(--i>-1){
			ZappyBird.sprite=ZappyBird.atlas.createSprite(FontId+digits[i]);
			ZappyBird.sprite.setPosition(x,y);
			ZappyBird.sprite.draw(ZappyBird.batch);
			x+=widths[digits[i]];
		}
	}
	public static int OutputNumbersWidth(int n,int[] widths){return OutputNumbersWidth(n,widths,-1);}
	/**
	 * Mirrors OutputNumbers: it sums each digit's width and adds widths[0] for every padding zero,
	 * and zero with no padding counts as one 0. With scoreWidths, 305 padded to 6 gives 16+19+15,
	 * plus 3 times 19, which is 107.
	 */
	public static int OutputNumbersWidth(int n,int[] widths,int minDigits){
		int w=0;
		int i=0;
		while (n>0){
		    w+=widths[n%10]; 
		    n /= 10;
		    i++;
		}
		if(i<minDigits){w+=widths[0]*(minDigits-i);}
		else if(w==0){w=widths[0];}
		return w;
	}	
	//Hi Score Routines
	public static void GetHiScore(){
		// Starts empty so a missing or rejected file leaves no hi score. A damaged file, e.g. one
		// cut short by an interrupted write, is rejected too.
		ZappyBird.Hi=new ScoreObject();
		FileHandle file = Gdx.files.local("data.dat");			
		if(file.exists()){try{ReadHiScoreFile(file);}catch(IllegalArgumentException|IndexOutOfBoundsException e){}}
	}
	/**
	 * Skips the leading digit, decodes the Base64 and expects "LT=n&" before the body, where n
	 * must equal the body length. The body holds a 21-entry achievement string, then exactly 15
	 * '&' fields. Nine of these are matched by key in a fixed order, and any mismatch returns with
	 * Hi left empty. Hi is replaced only after the last field, R, parses, and parse failures throw
	 * to GetHiScore.
	 */
	public static void ReadHiScoreFile(FileHandle file){
		String text=file.readString();  			
		text=Base64Coder.decodeString(text.substring(1));
		String[] sections= text.split("&",2);
		String[] v,l;
		l=sections[0].split("=");
		int Lt=Integer.parseInt(l[1]);
		if((Lt==sections[1].length())&&l[0].equals("LT")){
			l=sections[1].split("&",2);
			text=l[0];					
			sections=l[1].split("&");
			l=l[0].split("=");
			// The 15 fields are the nine read below plus R1 to R5 and User, which are checked only
			// by count.
			if(sections.length==15&&l.length==21){
				ScoreObject HS=new ScoreObject();
				HS.AchievementString=text;
				v=sections[0].split("=");
				if(v[0].equals("BSC")){HS.BirdStrikeCount=Integer.parseInt(v[1]);}else return;
				v=sections[1].split("=");
				if(v[0].equals("S")){HS.Score=Integer.parseInt(v[1]);}else return;
				v=sections[2].split("=");
				if(v[0].equals("FC")){HS.FruitCount=Integer.parseInt(v[1]);}else return;
				v=sections[3].split("=");
				if(v[0].equals("TC")){HS.TreasureCount=Integer.parseInt(v[1]);}else return;
				v=sections[4].split("=");
				if(v[0].equals("SC")){HS.SpecialCount=Integer.parseInt(v[1]);}else return;
				v=sections[5].split("=");
				if(v[0].equals("Start")){HS.Start=Long.parseLong(v[1]);}else return;
				v=sections[6].split("=");
				if(v[0].equals("End")){HS.End=Long.parseLong(v[1]);}else return;
				v=sections[7].split("=");
				if(v[0].equals("L")){HS.Level=Integer.parseInt(v[1]);}else return;
				v=sections[8].split("=");
				if(v[0].equals("R")){HS.Rating=Integer.parseInt(v[1]);ZappyBird.Hi=HS;}else return;
			}
		}
	}
	/**
	 * Hi becomes the same object as CurrentGame and takes the current achievement string. LT is
	 * the length of the body after its '&', the value ReadHiScoreFile compares. The file is
	 * overwritten, not appended.
	 */
	public static void StoreEndGameData(){
		Random rnd=new Random();
		int r=rnd.nextInt(10);
		ZappyBird.Hi=ZappyBird.CurrentGame;	
		ZappyBird.Hi.AchievementString=GetAchievementsString();
		String text=ZappyBird.Hi.AchievementString+
			"&BSC="+ZappyBird.Hi.BirdStrikeCount+
			"&S="+ZappyBird.Hi.Score+
			"&FC="+ZappyBird.Hi.FruitCount+
			"&TC="+ZappyBird.Hi.TreasureCount;
			text+="&SC="+ZappyBird.Hi.SpecialCount+
			"&Start="+ZappyBird.Hi.Start+
			"&End="+ZappyBird.Hi.End+
			"&L="+ZappyBird.Hi.Level+
			"&R="+ZappyBird.Hi.Rating;	
		text+="&R1="+""+"&R2="+""+"&R3="+""+"&R4="+""+"&R5="+""+"&User="+ZappyBird.UserID;	
		text="LT="+text.length()+"&"+text;
		// A random leading digit precedes the Base64 payload and is skipped when reading
		text=r+Base64Coder.encodeString(text);
		FileHandle file = Gdx.files.local("data.dat");
		file.writeString(text,false);
	}	

	
}
