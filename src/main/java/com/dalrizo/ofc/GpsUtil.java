/*
 * One shared listener that only logs each location it is given; closeGPS gets the LocationManager
 * from Main's context and removes that same instance from its updates.
 */
package com.dalrizo.ofc;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;

/**
 * Listens for the game's location updates from LocationManager; closeGPS stops them.
 */
public class GpsUtil implements LocationListener {

	static final String TAG = "GpsUtil";
	/**
	 * Built when the class loads, so each getInstance call returns the one object that
	 * removeUpdates must be given.
	 */
	private static GpsUtil instance = new GpsUtil();

	public static GpsUtil getInstance() {
		return instance;
	}

	public void closeGPS() {
		LocationManager manager = (LocationManager) Main.getContent().getSystemService(Context.LOCATION_SERVICE);
		manager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		Log.i(TAG, "onLocationChanged " + location);
	}
}
