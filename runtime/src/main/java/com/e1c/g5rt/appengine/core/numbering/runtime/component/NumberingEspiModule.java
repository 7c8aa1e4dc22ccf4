/*
 * Dagger module that supplies the NumberingStorage passed to its constructor as a GlobalScope
 * binding. It also declares a multibound set of NumberingSystemSpi, so the set can be injected
 * even when it is empty.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.component;

import com.e1c.g5rt.appengine.core.commons.di.GlobalScope;
import com.e1c.g5rt.appengine.core.numbering.common.system.spi.NumberingSystemSpi;
import com.e1c.g5rt.appengine.core.numbering.espi.NumberingStorage;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.Multibinds;

import java.util.Set;

@Module(includes = { NumberingEspiModule.SystemSpiMultibindingModule.class })
public class NumberingEspiModule {

	@Module
	static abstract class SystemSpiMultibindingModule {
		// Multibinds component used to keep empty set
		@Multibinds
		abstract Set<NumberingSystemSpi> systemSpis();
	}

	// Set by whoever builds the component; provideEspi returns this same instance on every call.
	private final NumberingStorage espiStorage;

	public NumberingEspiModule(NumberingStorage espiStorage) {
		this.espiStorage = espiStorage;
	}

	@Provides
	@GlobalScope
	NumberingStorage provideEspi() {
		return espiStorage;
	}

}
