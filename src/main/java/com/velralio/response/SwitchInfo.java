/*
 * Pairs a switch key with an int isOpen flag; isOpen is 0 and key is null until set.
 */
package com.velralio.response;

/**
 * A switch of the version reply.
 */
public class SwitchInfo {

	private String key;
	private int isOpen;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}
}
