// Stand-in for the platform module com.e1c.g5rt.appengine.core.numbering.common, which is not here.
package com.e1c.g5rt.appengine.core.numbering.common;

import com.e1c.g5.datalayer.misc.ShortName;

/**
 * Names under which a number's prefix and postfix travel with the series values.
 */
public final class NumberingFieldNames {

	public static final ShortName PREFIX = new ShortName("Prefix");

	public static final ShortName POSTFIX = new ShortName("Postfix");

	private NumberingFieldNames() {
	}
}
