package com.e1c.g5rt.appengine.core.numbering.runtime;

import com.e1c.g5.treesql.execution.ITreeSqlExecutor;
import com.e1c.g5rt.appengine.core.commons.di.ApplicationScope;

/**
 * Рассчитывает следующие значения последовательностей нумераторов в рантайме.
 */
@ApplicationScope
public interface NumberSequence {

	/**
	 * Рассчитывает следующее значение последовательности
	 */
	long calculateNext(ITreeSqlExecutor executor, String numberInfoName);
}
