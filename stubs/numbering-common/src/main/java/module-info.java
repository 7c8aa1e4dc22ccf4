// Stand-in for the platform module com.e1c.g5rt.appengine.core.numbering.common, which is not here.
module com.e1c.g5rt.appengine.core.numbering.common {
	exports com.e1c.g5rt.appengine.core.numbering.common;
	exports com.e1c.g5rt.appengine.core.numbering.common.prj;
	exports com.e1c.g5rt.appengine.core.numbering.common.rtmetadata;
	exports com.e1c.g5rt.appengine.core.numbering.common.system.spi;

	requires transitive datalayer.misc;
	requires transitive com.e1c.g5rt.appengine.core.mdd.model;
}
