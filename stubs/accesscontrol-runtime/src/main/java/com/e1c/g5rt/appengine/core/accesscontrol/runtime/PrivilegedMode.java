// Stand-in for the platform module com.e1c.g5rt.appengine.core.accesscontrol.runtime, which is not here.
package com.e1c.g5rt.appengine.core.accesscontrol.runtime;

/**
 * Privileged mode, in force until closed.
 */
public interface PrivilegedMode extends AutoCloseable {

	@Override
	void close();
}
