/*
 * Small math helpers for the game: a two-value maximum, a random integer in a range, one step from
 * a point toward another, and a set of distinct random numbers drawn from a range.
 */
package dino.android.TalkingDino;

import android.graphics.Point;

public class CFuntion 
{
	public int max(int a, int b)
	{
		if (a>b) return a;
		else    return b;
	}		


	public static int rand(int min, int max)
	{
		int gap = max - min;
		// Math.random()*10*gap lies in [0, 10*gap), and % gap folds it into [0, gap). So min can
		// come back but max cannot: rand(3, 7) gives 3 to 6.
		int temp = (int)(Math.random()* 10 * gap % gap);
		temp = temp + min;

		return temp;
	}		
	

	static public Point getMovePoint(Point start, Point dest, int movement){
		Point result = new Point();
		// Steps movement units along the straight line. From (0,0) toward (30,40) dis is 50, so a
		// movement of 10 gives (6,8), and a movement of 60 gives (36,48), which the checks below
		// clamp to (30,40).
		double dis = Math.sqrt((dest.x-start.x)*(dest.x-start.x)+(dest.y-start.y)*(dest.y-start.y));
		result.x = (int) (((dest.x-start.x)*movement)/dis+start.x);
		result.y = (int) (((dest.y-start.y)*movement)/dis+start.y);

		if (start.x < dest.x){
			if (result.x > dest.x)
				result.x = dest.x;
		} else {
			if (result.x < dest.x)
				result.x = dest.x;
		}

		if (start.y < dest.y){
			if (result.y > dest.y)
				result.y = dest.y;
		} else {
			if (result.y < dest.y)
				result.y = dest.y;
		}

		return result;
	}

	static public int[] getRandomNumbers(int start, int end, int num){
		int[] result = null;
		try {
			// Returns null for an empty or single-value range, or when the range has fewer than
			// num values. A negative num makes an array allocation throw, which the catch also
			// turns into null.
			if (start > end || start == end)
				return result;

			int size = end-start+1;

			if (size < num)
				return result;

			int[] numbers = new int[size];
			double[] dRandom = new double[size];
			result = new int[num];

			for (int i=0; i<dRandom.length; i++){
				dRandom[i] = Math.random();
			}

			for (int i=start, j=0; j<numbers.length; j++, i++){
				numbers[j] = i;
			}

			double dTmp;
			int nTmp;

			// shuffle the numbers by sorting them along with random keys
			for (int i=0; i<dRandom.length; i++){
				// Bubble-sorting the random keys carries each number along with its key, giving a
				// random order. The first num entries are then distinct, such as 3 values from
				// 1..5.
				for (int j=0; j<dRandom.length-1; j++){
					if (dRandom[j] > dRandom[j+1]){
						dTmp = dRandom[j];
						dRandom[j] = dRandom[j+1];
						dRandom[j+1] = dTmp;

						nTmp = numbers[j];
						numbers[j] = numbers[j+1];
						numbers[j+1] = nTmp;
					}
				}
			}

			for (int i=0; i<result.length; i++){
				result[i] = numbers[i];
			}

			return result;
		} catch (Exception e){

		}
		return null;
	}	
}
