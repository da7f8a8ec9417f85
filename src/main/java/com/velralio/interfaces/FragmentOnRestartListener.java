package com.velralio.interfaces;

/**
 * A home tab that refreshes itself when the home screen restarts.
 */
public interface FragmentOnRestartListener {

	void onRestart();
}
