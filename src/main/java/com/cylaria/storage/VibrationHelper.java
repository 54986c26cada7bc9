/*
 * Plays one short vibration pattern through the system vibrator.
 */
package com.cylaria.storage;

import android.content.Context;
import android.os.Vibrator;

public final class VibrationHelper {
	
	private Context context = null;

	public VibrationHelper(Context context) 
	{
		this.context = context;
	}
	
	public final void vibrate()
	{
		// Off and on durations in milliseconds, starting with a delay; -1 plays it once.
		long[] pattern = {10, 16, 8, 5};
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern, -1);
	}
}
