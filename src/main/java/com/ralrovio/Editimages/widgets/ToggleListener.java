package com.ralrovio.Editimages.widgets;

/**
 * Receives changes to the enabled and active flags.
 */
public interface ToggleListener {
	void onEnabledChanged(boolean z);
	
	void onActiveChanged(boolean z);
}
