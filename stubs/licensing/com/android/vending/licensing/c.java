// Stand-in for the licence library and its server, which can't be had here: the checker. Its
// check always refuses.
package com.android.vending.licensing;

import android.content.Context;

public class c
{
	/** The response code of the refusal that every check answers. */
	public static final int REFUSED = 1;

	public c(Context context, j policy, String logID, int validitySeconds, int graceSeconds, int checksNeeded)
	{
	}

	/** Starts the check; it answers through the callback with a refusal. */
	public void a(d callback)
	{
		callback.a(REFUSED, 0);
	}
}
