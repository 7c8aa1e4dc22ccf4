/*
 * Dagger module that binds NumberSequence to SystemNumberingProvider. Injecting NumberSequence
 * yields one instance that is shared within each ApplicationScope component.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.component;

import com.e1c.g5rt.appengine.core.commons.di.ApplicationScope;
import com.e1c.g5rt.appengine.core.numbering.runtime.NumberSequence;
import com.e1c.g5rt.appengine.core.numbering.runtime.internal.SystemNumberingProvider;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SequenceBindingModule {
	
	@Binds
	@ApplicationScope
	abstract NumberSequence bindSequenceReader(SystemNumberingProvider numberingProvider);
}
