package com.dp.android.elong.exception;

/**
 * An intent that could not be copied or handed on, e.g. because an extra does not serialize.
 */
public class ElongIntentSeralizeException extends Exception {

	public ElongIntentSeralizeException(Throwable cause) {
		super(cause);
	}
}
