// Stand-in for the platform module com.e1c.g5rt.appengine.core.numbering.common, which is not here.
package com.e1c.g5rt.appengine.core.numbering.common;

/**
 * No numbering space is registered under the id asked for.
 */
public class UnregisteredNumberingSpaceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public UnregisteredNumberingSpaceException(String message) {
		super(message);
	}
}
