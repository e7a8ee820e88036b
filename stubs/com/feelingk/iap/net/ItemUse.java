package com.feelingk.iap.net;

/**
 * Stand-in for the T store in-app billing SDK, which no registry serves: an item record.
 */
public class ItemUse {
	public String pId;
	public String pName;
	public String pCount;
}
