// Stand-in for the platform module datalayer.misc, which is not here.
module datalayer.misc {
	exports com.e1c.g5.datalayer.misc;
}
