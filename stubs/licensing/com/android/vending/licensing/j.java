// Stand-in for the licence library, which can't be had here: the policy the check follows.
package com.android.vending.licensing;

import android.content.Context;

public class j
{
	public j(Context context, a data, int validitySeconds, int graceSeconds, int checksNeeded)
	{
	}
}
