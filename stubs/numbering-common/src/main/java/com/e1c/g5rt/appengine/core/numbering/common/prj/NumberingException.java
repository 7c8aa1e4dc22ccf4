// Stand-in for the platform module com.e1c.g5rt.appengine.core.numbering.common, which is not here.
package com.e1c.g5rt.appengine.core.numbering.common.prj;

/**
 * A number or its format breaks the numbering space's settings.
 */
public class NumberingException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NumberingException(String message) {
		super(message);
	}

	public NumberingException(String message, Throwable cause) {
		super(message, cause);
	}
}
