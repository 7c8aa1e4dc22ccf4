// Stand-in for the platform module com.e1c.g5rt.appengine.core.variant.shared, which is not here.
module com.e1c.g5rt.appengine.core.variant.shared {
	exports com.e1c.g5rt.appengine.core.variant.shared.application;
}
