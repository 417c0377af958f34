package com.me.ZappyBird.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.Random;

public class BuildLevel {
	static final int DISPLAY_ROWS=10; //화면에 보이는 줄 수
	static final int DISPLAY_COLS=8; //8열
	static final int MAX_BUILD_ROWS=13;
	static int Build_Rows; //생성 화면 한 개의 줄 수

	static int LevelScreenCnt; //레벨 줄 수 
	static int LevelPointer; //현재 레벨 줄 주소

	static String ScreenData; //핵심화면 데이터
	static int StartPosX; //핵심화면 시작 X 좌표
	static int StartPosY; //핵심화면 시작 Y 좌표

	static int SpecialTypesTotal;
	static int SpecialTypesAvailable;
	static int FruitTypesTotal;
	static int FruitTypesAvailable;
	static int TreasureTypesTotal;
	static int TreasureTypesAvailable;


	public static void IniBuildLevelVars(){ //변수 초기화
		StartPosX=0;
		StartPosY=0;
		ScreenData="";	
		SpecialTypesTotal=9;
		SpecialTypesAvailable=0;
		FruitTypesTotal=8;
		FruitTypesAvailable=0;
		TreasureTypesTotal=6;
		TreasureTypesAvailable=0;
	}

	public static void LevelIni(){
		
		IniVars();
		// One fewer row per ten levels, never below DISPLAY_ROWS; e.g. level 25 gives 13-2=11.
		Build_Rows=MAX_BUILD_ROWS-MainMenuScreen.LevelCounter/10; //너비 정하는 로직
		if (Build_Rows < DISPLAY_ROWS) Build_Rows=DISPLAY_ROWS; //너비 최소값 DISPLAY보다 같게 둠.
		// Screen count grows with the level and holds at 11 from level 7; e.g. level 2 gives
		// 13*4=52 rows.
		if(MainMenuScreen.LevelCounter < 3){
			LevelScreenCnt=Build_Rows*(MainMenuScreen.LevelCounter+2);
		}
		else if (MainMenuScreen.LevelCounter < 5){
			LevelScreenCnt=Build_Rows*(MainMenuScreen.LevelCounter+3);
		}	
		else if (MainMenuScreen.LevelCounter < 7){
			LevelScreenCnt=Build_Rows*(MainMenuScreen.LevelCounter+4);
		}	
		else {
			LevelScreenCnt=Build_Rows*11;
		}
		LevelPointer=LevelScreenCnt-1; //주소는 항상 0부터니까 수 세기 위해.
		
		// Allocated before GenerateLevel, which writes into it by row index.
		ZappyBird.levelObs = new LevelItemOb[LevelScreenCnt][DISPLAY_COLS];
		GenerateLevel();

		ZappyBird.atlas.dispose();
		ZappyBird.atlas = new TextureAtlas(Gdx.files.internal("Atlas1.atlas"));//리소스 내용 사용하기 위해(Atlas) -> ZappyBird.atlas에 할당됨
		ZappyBird.Misc = Gdx.audio.newSound(Gdx.files.internal("sounds/Chirp.mp3"));//리소스 중 사운드임
		ZappyBird.StartDelayWait(1,1);

	}


	public static void IniVars(){ //변수 초기화
		Points.DisplayAchievement=false;
		Points.ResetAchievements();

		ZappyBird.fontAckba25.setColor(1, 1, 1, 1); //출력하는 글씨 색상 정함 (rgb, alpha)
		ZappyBird.fontAckba35.setColor(1, 1, 1, 1);

		ZappyBird.levelRenderOffset=0; //레벨 렌더 오프셋
		ZappyBird.rowOffset=0; //레벨 row의 오프셋
		ZappyBird.GamePaused=0;
		
		SpecialTypesAvailable=0;		
		Points.ResetBonus();
		Points.ResetBankedBonus();
		TriggerEvents.Event=0;
		ZappyBird.BirdStrikeCount=0;

		DisplayObjects.ZapBallOnHold=true;
		DisplayObjects.ResetZapBall();
		DisplayObjects.ResetBird();

		Points.InfoPaneMultiplier=0;
		GameLoop.ClockOnScreen=false; //clock entity 
		DisplayObjects.BirdChangeSize(2); //플레이어 size 설정
	}
	
	public static void GenerateLevel(){ //레벨 생성 메서드
		
		Random rand = new Random();
		int rd;
		int x;
		int rnd=0;
		int tut=4-MainMenuScreen.LevelCounter;

		// Runs one block fewer than there are screens; e.g. 52 rows gives 3 blocks at pointers 51,
		// 38 and 25, leaving rows 0 to 11 empty.
		for(rd=0; rd<(LevelScreenCnt-Build_Rows)/Build_Rows;rd++){ // Build_Rows 줄 단위로 레벨 생성
			GetKeyScreenBlocks(); //핵심화면 생성.
			
			//장애물 소스 코드(핵심 화면 창 아닌 부분에 render)
				
			 rnd++;
			for(x=0; x<DISPLAY_COLS;x++){
				
				// Columns that hold a pair entry get no random obstacle and no extra one.
				if(ScreenData.indexOf("^,"+x+",")==-1){ //핵심화면 시작 좌표 부분에 오브젝트 렌더하지 않도록. 
					
				rnd=rand.nextInt(Build_Rows);
				// The ",row,~" pattern only matches the y field, which is always last before "~".
				if(ScreenData.indexOf(","+rnd+",~")==-1){ //핵심화면이 생성된 줄과 rnd가 겹치지 않을 때
					if((LevelPointer-rnd)>0){ 
						if(MainMenuScreen.LevelCounter<3){
							// tut is at least 2 below level 3, so an obstacle appears with chance
							// 1 in tut; e.g. 1 in 4 at level 0.
							if(rand.nextInt(tut)!=0){ //익숙해지기 위해 랜덤으로 오브젝트가 나올 수 있도록
							 continue; //tut = tutorial 약자
							}						 	
						}
					 ZappyBird.levelObs[(LevelPointer-rnd)][x]=new LevelItemOb(GetLevelObject(),GetObjectOpacity(),0,x,rnd);//장애물의 종류, 장애물의 투명도, 고정 여부, x, y
					
					}
				}
				else{ //위에서 핵심화면 생성된 곳과 rnd수가 일치할 때
					int SafeZone=FindItemObSpace(x,rnd);
					if((LevelPointer-SafeZone)>0){
						if(MainMenuScreen.LevelCounter<3){
							if(rand.nextInt(tut)!=0){
							 continue;
							}						 	
						}
					ZappyBird.levelObs[(LevelPointer-SafeZone)][x]=new LevelItemOb(GetLevelObject(),GetObjectOpacity(),0,x,SafeZone);
					}
				}
				if(MainMenuScreen.LevelCounter>3){
					AddExtraFixedOb(x); //LevelCounter > 3 부터 extra
				}
				}
			}			
			// Fixed pairs go in first and overwrite; fruit and treasure then fill only empty
			// cells, so they never replace them.
			InsertFixedObjects(); //핵심화면에 고정된 장애물 생성(기존 오브젝트를 덮어씀)
			InsertSpecials();
			InsertFruit();
			InsertTreasure();
			LevelPointer-=Build_Rows;
		}



	}
	
	public static void AddExtraFixedOb(int x){ //레벨이 올라갈수록 추가 장애물이 생길 확률이 높아짐
		Random rand = new Random();
		int rnd;
		int Lrnd=60-MainMenuScreen.LevelCounter;
		int randcol;

		// From level 59 the extra obstacle is tried in every column.
		if(Lrnd<1){
			Lrnd=1;
		}
		rnd=rand.nextInt(Lrnd);
		if(rnd<=0){
		randcol=x;
		rnd=rand.nextInt(Build_Rows-1)+1;
		if((ZappyBird.levelObs[(LevelPointer-rnd)][randcol]==null) && (ScreenData.indexOf(","+rnd+",~")==-1)){ 
			if((LevelPointer-rnd)>0){
			ZappyBird.levelObs[(LevelPointer-rnd)][randcol]=new LevelItemOb(GetLevelObject(),GetObjectOpacity(),0,randcol,rnd);
			}
		}
		}
	}
	
	public static void GetKeyScreenBlocks(){ //핵심화면 고정 오브젝트 쌍 생성
		ScreenData="";		
		
		int TopSingleY=Build_Rows-3; //각 화면의 세로 너비 중 핵심지역까지
		int SpreadY=TopSingleY;
		int lc=MainMenuScreen.LevelCounter;
		int f;
		int c;
		int MaxSpread=7;
		Random rand = new Random();
		int rnd;
		int Direction;

		 if(lc<7){
		 MaxSpread=lc+1; //핵심화면의 쌍 간격이 레벨 증가에 따라 점차 넓어짐
		 }
		 
		 // The chance is 1 in (1000-level), at least 1 in 2; only this narrower range lets a
		 // second pair fit below.
		 if(lc>30){ //높은 레벨에서는 낮은 확률로 두 번째 쌍이 생기도록 세로 범위를 줄임
			 f=1000;
			 f-=lc;
			 if(f<2){
				 f=2;
			 }
				 c=rand.nextInt(f);
				 if(c==0){
				 	SpreadY=(Build_Rows-2)/2;
				 }
		 }
		 
		 StartPosY=rand.nextInt(SpreadY)+1; //첫 번째 쌍의 시작 row 좌표.
		 
		 // Leftward pairs start at column 1 or more and rightward ones at 6 or less, so the shift
		 // always moves at least one column.
		 rnd=rand.nextInt(2); //x의 시작지점을 결정하는 파트
		 if(rnd==1){
			 Direction=4;
			 StartPosX=rand.nextInt(7)+1;
		 }
		 else{
			 Direction=5;
		 	StartPosX=rand.nextInt(7);
		 }
		 
		 GetPair(Direction,MaxSpread);
		 
		 if(SpreadY<TopSingleY){ //세로 범위가 줄었을 때만 두 번째 쌍 생성
			 rnd=rand.nextInt(2);
			 // Column 0 always turns right and column 7 always turns left.
			 if(((rnd==1)&&(StartPosX!=0))||((rnd==0)&&(StartPosX==7))){
			 Direction=4;
			 }
			 else{
			 Direction=5;
			 }
			 // Starts below the first pair, clamped to Build_Rows-2.
			 StartPosY=StartPosY+rand.nextInt(SpreadY)+1;
			 if(StartPosY>Build_Rows-2){
				 StartPosY=Build_Rows-2;
			 }
			 GetPair(Direction,MaxSpread);
		 }

	}

	/**
	 * Appends two "type,^,x,y,~" entries on one row; type 4 is paired with 2 and 5 with 3.
	 */
	public static void GetPair(int Direction,int MaxSpread){ //핵심화면 고정 오브젝트 한 쌍을 ScreenData에 추가
		int FixedObject;
		Random rand = new Random();
		int rnd;

		// StartPosX is left at the second object's column, which the second pair starts from.
		ScreenData+=Direction+",^,"+StartPosX+","+StartPosY+",~";
		rnd=rand.nextInt(MaxSpread)+1;
		if(Direction==4){
			FixedObject=2;
			StartPosX-=rnd;
			if(StartPosX<0){
				StartPosX=0;
			}
		}
		else{
			FixedObject=3;
			StartPosX+=rnd;
			if(StartPosX>DISPLAY_COLS-1){
				StartPosX=DISPLAY_COLS-1;
			}
		}
		ScreenData+=FixedObject+",^,"+StartPosX+","+StartPosY+",~";
	}

	static void InsertFixedObjects(){ //고정된 장애물 생성
		 String ob[];
		 String line[];
		 int c;
		 int Type;
		 int x;
		 int y;
		 float Opacity;

		 // Split drops the trailing empty piece, so every entry has all four fields.
		 ob = ScreenData.split("~"); //구분자를 기준으로 잘라주는 함수, ob엔 오브젝트 하나씩
		
		 for (c = 0; c < ob.length; c++)
		 {
			 line = ob[c].split(","); //,기준으로 자름.
			 Type=Integer.parseInt(line[0]);
			 x=Integer.parseInt(line[2]);
			 y=Integer.parseInt(line[3]);
			 Opacity=1f;
			 if(MainMenuScreen.LevelCounter>1){
				 Opacity=GetObjectOpacity();
			 }
			 ZappyBird.levelObs[(LevelPointer-y)][x]=new LevelItemOb(Type,Opacity,1,x,y);
		 }
		 
	}

	static void InsertFruit(){ //과일 배치 메서드
		Random rand = new Random();
		int x;
		int y;
		int obLoop;
		int fruit;
		int c;

		obLoop=MainMenuScreen.LevelCounter;
		if(obLoop>20){
			obLoop=20;
		}
		FruitTypesAvailable=obLoop;
		if(FruitTypesAvailable>FruitTypesTotal){
			FruitTypesAvailable=FruitTypesTotal;
		}
		if(FruitTypesAvailable<1){
			return;
		}

		for(c=0;c< obLoop+2;c++){
			x=rand.nextInt(DISPLAY_COLS);
			y=rand.nextInt(Build_Rows)+1;
			y=LevelPointer-y;
			// Only empty cells; fruit codes run from 50 up to 57.
			if(ZappyBird.levelObs[y][x]==null){
			 fruit=rand.nextInt(FruitTypesAvailable)+50;
			 ZappyBird.levelObs[y][x]=new LevelItemOb(fruit,1,0,x,y);
			}
		}
	}

	static void InsertSpecials(){ //Special 배치 메서드
		Random rand = new Random();
		int x;
		int y;
		int obLoop;
		int special;
		int c;

		obLoop=MainMenuScreen.LevelCounter-2; //LevelCounter=3 부터 나옴
		SpecialTypesAvailable=obLoop;
		// At most one special is tried per block.
		if(SpecialTypesAvailable>1){
			obLoop=1;
		}
		if(SpecialTypesAvailable>SpecialTypesTotal){
			SpecialTypesAvailable=SpecialTypesTotal;
		}
		if(SpecialTypesAvailable<1){
			return;
		}

		for(c=0;c< obLoop;c++){
			x=rand.nextInt(DISPLAY_COLS);
			y=rand.nextInt(Build_Rows)+1;
			y=LevelPointer-y;
			if((ZappyBird.levelObs[y][x]==null)||(MainMenuScreen.LevelCounter>7)){ //LevelCounter > 7이면 빈 공간이 아니어도 덮어씀
			 special=rand.nextInt(SpecialTypesAvailable)+30;
			// Below three types the codes shift up by one; e.g. level 3 gives only 31.
			if(SpecialTypesAvailable<3){
				special+=1;
			}
			 ZappyBird.levelObs[y][x]=new LevelItemOb(special,1,0,x,y);
			}
		}
	}

	static void InsertTreasure(){ //보석 배치 메서드
		TreasureTypesAvailable=6; //6가지 종류 보석
	
		Random rand = new Random();
		int x;
		int y;
		int obLoop;
		int treasure;
		int c;

		obLoop=MainMenuScreen.LevelCounter-1;
		if(obLoop>20){
			obLoop=20;
		}
		TreasureTypesAvailable=obLoop;
		if(TreasureTypesAvailable>TreasureTypesTotal){
			TreasureTypesAvailable=TreasureTypesTotal;
		}
		if(TreasureTypesAvailable<1){
			return;
		}

		for(c=0;c< obLoop+2;c++){
			x=rand.nextInt(DISPLAY_COLS);
			y=rand.nextInt(Build_Rows)+1;
			y=LevelPointer-y;
			if(ZappyBird.levelObs[y][x]==null){
			 // Codes 40 to 45, with one more type per level up to six.
			 treasure=rand.nextInt(TreasureTypesAvailable)+40;
			 ZappyBird.levelObs[y][x]=new LevelItemOb(treasure,1,0,x,y);
			}
		}
	}
	/**
	 * Steps one row at a time until a row no pair uses, or one step past either edge.
	 */
	static int FindItemObSpace(int x,int row){ //핵심화면과 같은 줄 좌표에 오브젝트 렌더링 되지 않게 위 또는 아래로 옮김
		Random rand = new Random();
		int rnd=rand.nextInt(2);
		int offset=1;
		if(rnd==1){
			offset=-1;
		}
		
		do{
		row+=offset;
		}while((row<Build_Rows && row>-1)&&(ScreenData.indexOf(","+row+",~")!=-1));
		return row;
	}

	static int GetLevelObject(){ //장애물의 종류
		Random rand = new Random();
		return rand.nextInt(5)+1; //1~5

	}
	static float GetObjectOpacity(){ //투명도 결정
		Random rand = new Random();
		float rnd=1f;
		// Only past level 100 does opacity vary, from 0.3 up to just under 1.
		if(MainMenuScreen.LevelCounter>100){
			rnd=rand.nextFloat();
			if(rnd<.3){
				rnd=.3f;
			}
		}
		return rnd;

	}
}
