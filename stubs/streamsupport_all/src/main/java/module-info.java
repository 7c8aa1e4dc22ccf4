// Stand-in for the platform module streamsupport_all, which is not here: it hands on the real
// streamsupport jar.
module streamsupport_all {
	requires transitive streamsupport;
}
