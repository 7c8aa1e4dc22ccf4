// Stand-in for the platform module com.e1c.g5rt.appengine.core.runtime.api, which is not here.
module com.e1c.g5rt.appengine.core.runtime.api {
	exports com.e1c.g5rt.appengine.core.runtime.api;
	exports com.e1c.g5rt.appengine.core.runtime.api.transaction;

	requires javax.inject;
}
