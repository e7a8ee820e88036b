package com.feelingk.iap;

/**
 * Stand-in for the T store in-app billing SDK, which no registry serves: its settings.
 */
public class IAPLibSetting {
	public String AppID;
	public String BP_IP;
	public int BP_Port;
	public IAPLib.OnClientListener ClientListener;
}
