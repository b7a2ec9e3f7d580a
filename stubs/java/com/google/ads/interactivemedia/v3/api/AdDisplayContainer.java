/*
 * Stand-in for the IMA SDK, which can't be had here: where an ad would be shown. No ad can be had,
 * so the player, ad container and companion slots set here are never drawn into.
 */
package com.google.ads.interactivemedia.v3.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public class AdDisplayContainer {

	public void setPlayer(View player) {
	}

	public void setAdContainer(ViewGroup container) {
	}

	public void setCompanionSlots(Collection<CompanionAdSlot> companionSlots) {
	}
}
