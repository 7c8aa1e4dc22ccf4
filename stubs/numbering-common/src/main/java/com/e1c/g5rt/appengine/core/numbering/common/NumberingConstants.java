// Stand-in for the platform module com.e1c.g5rt.appengine.core.numbering.common, which is not here.
package com.e1c.g5rt.appengine.core.numbering.common;

/**
 * Limits of numbering.
 */
public final class NumberingConstants {

	/**
	 * From this many digits on, a string of nines no longer fits a long.
	 */
	public static final int MAX_NUMBER_LENGTH = 19;

	private NumberingConstants() {
	}
}
