package com.velralio.interfaces;

/**
 * The screen that hosts the sign-in fragments.
 */
public interface LoginInteractionListener {

	void onLoginSuccess();

	void onHighSecurityLevel();

	void onGotoRegister(String phone);
}
