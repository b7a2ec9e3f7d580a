package com.ralnedex.ibn.util;

/**
 * Thrown when there is no network connection for an API call.
 */
public class MyNetworkException extends Exception {

	public MyNetworkException(String message) {
		super(message);
	}
}
