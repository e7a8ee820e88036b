package dino.android.TalkingDino.game;

import android.content.SharedPreferences;

import java.util.Calendar;

public class DinoDailyBonus {

	private static DinoDailyBonus instance = null;
	private SharedPreferences pref = null;
	
	private DinoDailyBonus() {
	}
	
	/**
	 * Read at each call, so a new day is seen while the app stays open.
	 */
	private String getTodayString() {
		Calendar today = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so March is formatted as 02.
		return String.format("%04d-%02d-%02d", today.get(Calendar.YEAR),today.get(Calendar.MONTH),today.get(Calendar.DATE));
	}
	
	public static DinoDailyBonus getInstance(){
		if(instance==null){
			instance = new DinoDailyBonus();
		}
		return instance;
	}
	
	public void setPreference(SharedPreferences pref){
		this.pref = pref;
	}
	
	/**
	 * setPreference() must run first. The default 0000-00-00 makes a first run count as a new day.
	 */
	public boolean isNewDay(){
		return !(getTodayString().equals(getBonusDate()));
	}
	
	public String getBonusDate(){
		return pref.getString("DAILYBONUS", "0000-00-00");
	}
	
	public void setBonusDate(){
		SharedPreferences.Editor edit = pref.edit();
		edit.putString("DAILYBONUS", getTodayString());
		edit.commit();
	}
}
