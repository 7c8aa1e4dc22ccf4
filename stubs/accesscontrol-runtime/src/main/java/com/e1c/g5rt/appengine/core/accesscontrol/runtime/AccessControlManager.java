// Stand-in for the platform module com.e1c.g5rt.appengine.core.accesscontrol.runtime, which is not here.
package com.e1c.g5rt.appengine.core.accesscontrol.runtime;

/**
 * The server's access control.
 */
public interface AccessControlManager {

	/**
	 * Lifts the current user's restrictions until the returned mode is closed.
	 */
	PrivilegedMode enterPrivilegedMode();
}
