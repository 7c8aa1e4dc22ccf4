/**
 * Module descriptor for the numbering runtime. It exports the public API and the Dagger modules to
 * every reader, and lets only application.runtime.server use the internal package.
 */
module com.e1c.g5rt.appengine.core.numbering.runtime {
	exports com.e1c.g5rt.appengine.core.numbering.runtime;
	exports com.e1c.g5rt.appengine.core.numbering.runtime.component;
	exports com.e1c.g5rt.appengine.core.numbering.runtime.internal to
		application.runtime.server;
	// Opens the internal package to the i18n module for reflection, which
	// LocalizableFactory.create needs to reach the package-private IMessageList.
	opens com.e1c.g5rt.appengine.core.numbering.runtime.internal to com.e1c.g5i18n;
	
	requires com.google.common;
	requires dagger;
	requires java.compiler;
	requires javax.inject;
	requires streamsupport_all;
	requires com.e1c.annotations;
	requires com.e1c.g5i18n;
	requires com.e1c.g5rt.appengine.core.accesscontrol.runtime;
	requires com.e1c.g5rt.appengine.core.numbering.espi;
	requires datalayer.misc;
	requires com.e1c.g5rt.appengine.core.commons;
	requires com.e1c.g5rt.appengine.core.runtime.api;
	requires com.e1c.g5rt.appengine.core.mdd.common;
	requires com.e1c.g5rt.appengine.core.rtmetadata.api;
	requires com.e1c.g5rt.appengine.core.numbering.common;
	requires org.slf4j;
	requires com.e1c.g5rt.appengine.core.mdd.model;
	requires treesql.execution;
	requires treesql.model;
	requires com.e1c.g5rt.appengine.core.variant.shared;
}
