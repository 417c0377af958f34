package com.me.ZappyBird.free;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Stores four tutorial-page flags, T1 to T4, each set to 1 once its page has been viewed.
 */
public class Preferences {
	
	public static int T1;
	public static int T2;
	public static int T3;
	public static int T4;

	public static void IniPreferencesVars() {
		T1 = 0;
		T2 = 0;
		T3 = 0;
		T4 = 0;	
	}
	
	public static void LoadPrefs() {
		String Prefs[];
		FileHandle file = Gdx.files.local("prefs.dat");
		if (file.exists()) {
			// A damaged file, e.g. one left empty or cut short by an interrupted write, is ignored too.
			try {
				Prefs = file.readString().split("=",2);

				//check stored length against the data
				if (Integer.parseInt(Prefs[0]) == Prefs[1].length()) {

					//length matches
					Prefs = Prefs[1].split("=");
					// The values are applied only when the length matches and there are exactly four
					// fields; otherwise T1 to T4 keep their current values.
					if (Prefs.length == 4) {
						//field count okay
						T1 = Integer.parseInt(Prefs[0]);
						T2 = Integer.parseInt(Prefs[1]);
						T3 = Integer.parseInt(Prefs[2]);
						T4 = Integer.parseInt(Prefs[3]);
					}
				}
			} catch (NumberFormatException | IndexOutOfBoundsException e) {
			}
		}
	}
	
	public static void SavePrefs() {
		String PrefString = T1 + "=" + T2 + "=" + T3 + "=" + T4;
		// Prefixes the length so a load can check it: 1=0=1=1 becomes 7=1=0=1=1.
		PrefString = PrefString.length() + "=" + PrefString;
		Gdx.files.local("prefs.dat").writeString(PrefString,false);
	}

}
