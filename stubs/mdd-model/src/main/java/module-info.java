// Stand-in for the platform module com.e1c.g5rt.appengine.core.mdd.model, which is not here.
module com.e1c.g5rt.appengine.core.mdd.model {
	exports com.e1c.g5rt.appengine.core.mdd.model.id;
}
