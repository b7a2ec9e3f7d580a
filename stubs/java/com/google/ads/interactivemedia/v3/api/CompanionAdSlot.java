/*
 * Stand-in for the IMA SDK, which can't be had here: a slot for a companion ad. No ad can be had,
 * so the container and size set here are never used.
 */
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public class CompanionAdSlot {

	public void setContainer(ViewGroup container) {
	}

	public void setSize(int width, int height) {
	}
}
