package com.rentanix.adlib;

import android.app.Activity;

/**
 * Stand-in for the Adlib ad SDK's video screen, which no registry serves: it plays nothing.
 */
public class AdlibVideoActivity extends Activity {
}
