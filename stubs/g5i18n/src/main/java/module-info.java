// Stand-in for the platform module com.e1c.g5i18n, which is not here.
module com.e1c.g5i18n {
	exports com.e1c.g5.i18n;
}
