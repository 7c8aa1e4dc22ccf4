// Stand-in for the platform module com.e1c.g5rt.appengine.core.runtime.api, which is not here.
package com.e1c.g5rt.appengine.core.runtime.api;

/**
 * The infobase the runtime works on.
 */
public interface InfoBaseContext {

	String getInfoBaseId();
}
