/*
 * Dagger module that binds the NumberingManager interface to NumberingServiceImpl. Each
 * RuntimeScope component creates one instance, and every injection of NumberingManager in that
 * component receives it.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.component;

import com.e1c.g5rt.appengine.core.numbering.runtime.NumberingManager;
import com.e1c.g5rt.appengine.core.numbering.runtime.internal.NumberingServiceImpl;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeScope;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NumberingManagerModule {

	@Binds
	@RuntimeScope
	abstract NumberingManager bindNumberingManager(NumberingServiceImpl impl);
}
