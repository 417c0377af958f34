/*
 * Holds the counts and timestamps of one game. Construction records the start time, and SetEndGame
 * records the end time, the level and a rating. The rating is worked out from
 * MainMenuScreen.LevelCounter and Score. The achievement count comes from a string of flags
 * separated by "=".
 */
package com.me.ZappyBird.free;

import java.text.DateFormat;
import java.util.Date;

public class ScoreObject {
	int Score;
	long Start;
	long End;
	int Level;
	int BirdStrikeCount;
	int FruitCount;
	int TreasureCount;
	int SpecialCount;
	int Rating;
	String AchievementString;
	
	public ScoreObject()
	{
		Score = 0;
		BirdStrikeCount = 0;
		FruitCount = 0;
		TreasureCount = 0;
		SpecialCount = 0;
		End = 0;
		Level = 0;
		Rating = 0;
		AchievementString = "0=0=0=0=0=0=0=0=0=0=0=0=0=0=0=0=0=0=0=0=0";
		Start = System.currentTimeMillis();		
	}
	
	public void SetEndGame()
	{
		End = System.currentTimeMillis();
		Rating = GetRating();
		Level = MainMenuScreen.LevelCounter;
	}
	
	//==============================================================================================
	private int GetRating()
	{
		int r;
		//fewer than 4 levels: rating follows levels completed
		if (MainMenuScreen.LevelCounter < 4) r = MainMenuScreen.LevelCounter - 1;
		else {
			//otherwise rating follows score
			if (Score > 25000) {
				// Integer division: Score 31000 gives (31000 - 25000) / 2000 + 22 = 25.
				r = (Score - 25000) / 2000 + 22;
			}
			else if (Score > 10000) {
				// Score 16000 gives 6000 / 1500 + 12 = 16, and Score 10000 falls to the last
				// branch, giving 12.
				r = (Score - 10000) / 1500 + 12;
			}
			else r = Score / 1000 + 2;
			int max = Points.ranking.length - 1;
			// top rating also requires all achievements
			if (r > max) r = max;
			// The cap comes first, so any high score lands on max and then drops by one unless
			// every target achievement flag is "1".
			if (r == max && CountAchievements() < Points.AchievementTarget.length) r--;
		}
		return r;
	}
	//==============================================================================================
	public int CountAchievements()
	{
		int c = 0;
		String SA[] = AchievementString.split("=");
		for (int x=0; x<SA.length; x++) {
			if (SA[x].equals("1")) c++;
		}
		return c;
	}
	//==============================================================================================
	public String GameStarted()
	{
		return DispDateTime(Start);
	}
	//==============================================================================================
	public String GameEnded()
	{
		return DispDateTime(End);
	}
	//==============================================================================================
	private String DispDateTime(long dt)
	{
	    return DateFormat.getInstance().format(new Date(dt));
	}
	//==============================================================================================

}
