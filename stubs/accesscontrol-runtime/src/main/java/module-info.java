// Stand-in for the platform module com.e1c.g5rt.appengine.core.accesscontrol.runtime, which is not here.
module com.e1c.g5rt.appengine.core.accesscontrol.runtime {
	exports com.e1c.g5rt.appengine.core.accesscontrol.runtime;
}
