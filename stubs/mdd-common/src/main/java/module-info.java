// Stand-in for the platform module com.e1c.g5rt.appengine.core.mdd.common, which is not here.
module com.e1c.g5rt.appengine.core.mdd.common {
}
