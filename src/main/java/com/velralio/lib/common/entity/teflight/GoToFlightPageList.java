/*
 * Carries the arguments for opening a flight list: the context to start from, the search to show
 * and an internal flag. All are held as plain fields with unchecked setters and getters.
 */
package com.velralio.lib.common.entity.teflight;

import android.content.Context;

import com.velralio.lib.common.entity.FlightSearchListEntity;

/**
 * Asks the flight component to open its flight list for a search.
 */
public class GoToFlightPageList {

	private Context context;
	private FlightSearchListEntity flightSearchListEntity;
	/**
	 * Stays false until setInternal is called.
	 */
	private boolean internal;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public FlightSearchListEntity getFlightSearchListEntity() {
		return flightSearchListEntity;
	}

	public void setFlightSearchListEntity(FlightSearchListEntity flightSearchListEntity) {
		this.flightSearchListEntity = flightSearchListEntity;
	}

	public boolean isInternal() {
		return internal;
	}

	public void setInternal(boolean internal) {
		this.internal = internal;
	}
}
