package com.rentanix.adlib;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Adlib ad SDK's banner container, which no registry serves: an empty view.
 */
public class AdlibAdViewContainer extends FrameLayout {
	public AdlibAdViewContainer(Context context) {
		super(context);
	}
}
