// Stand-in for the licence library, which can't be had here: the data the check is made with.
package com.android.vending.licensing;

public class a
{
	public a(byte[] rsa, String deviceID, String appID)
	{
	}
}
