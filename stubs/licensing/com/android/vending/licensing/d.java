// Stand-in for the licence library, which can't be had here: the callback the check answers.
package com.android.vending.licensing;

public interface d
{
	/** The check refused: a response code and an error code. */
	void a(int responseCode, int errorCode);

	/** The check allowed. */
	void a();
}
