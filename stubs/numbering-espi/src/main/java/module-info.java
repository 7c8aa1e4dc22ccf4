// Stand-in for the platform module com.e1c.g5rt.appengine.core.numbering.espi, which is not here.
module com.e1c.g5rt.appengine.core.numbering.espi {
	exports com.e1c.g5rt.appengine.core.numbering.espi;

	requires transitive com.e1c.g5rt.appengine.core.variant.shared;
}
