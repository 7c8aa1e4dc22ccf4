package com.e1c.g5rt.appengine.core.numbering.runtime;

import com.e1c.g5rt.appengine.core.numbering.common.rtmetadata.IProjectNumberingSpaceInfo;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeScope;

/**
 * Нумератор.
 *
 * @see IProjectNumberingSpaceInfo
 */
@RuntimeScope
public interface NumberingManager {

	/**
	 * Получает номер нумератора по имени
	 */
	public long getNumber(String name, NumberingValues target);

	/**
	 * Устанавливает номер нумератора по имени
	 */
	public void setNumber(String name, long start, NumberingValues target);

	/**
	 * Устанавливает номер нумератора по имени если он не установлен
	 */
	public void setNumberIfAbsent(String name, long number, NumberingValues target);

	/**
	 * Получает информацию о номере нумератора по имени
	 */
	public NumberingResult getNumberInfo(String numberInfoName,
			NumberingValues target);

	/**
	 * Очищает номер по имени из нумератора
	 */
	public void clearNumber(String numberInfoName, String numberValue,
			NumberingValues target);

	/**
	 * еще один метод получения номера из нумератора
	 */
	public NumberingResult getNumberInfoFor(String name, String numberValue,
			NumberingValues values);

	/**
	 * получить номер из нумератора
	 */
	public NumberingResult acquireNumberInfo(String name, String numberValue,
			NumberingValues oldNumberValues, NumberingValues newNumberValues);

	/**
	 * установка номера в нумераторе в значение по умолчанию
	 */
	public void resetNumber(String name, NumberingValues values);

	/**
	 * результат получения информации о номере.
	 */
	public static final class NumberingResult {
		public final String prefix;
		public final long value;
		public final String postfix;
		public final String name;
		/**
		 * True only for results built by forInfo, whose value is a placeholder 0 rather than an
		 * acquired number.
		 */
		public final boolean fromInfo;

		/**
		 * This public constructor always marks the result as not coming from space info.
		 */
		public NumberingResult(String prefix, long value, String postfix, String name) {
			this.prefix = prefix;
			this.value = value;
			this.postfix = postfix;
			this.name = name;
			this.fromInfo = false;
		}

		public static NumberingResult forInfo(String name, IProjectNumberingSpaceInfo info) {
			return new NumberingResult(name, info);
		}

		private NumberingResult(String name, IProjectNumberingSpaceInfo info) {
			// Prefix and postfix become "" when the space says they matter and null when they do
			// not, so callers can tell an unused part from an empty one.
			this.prefix = info.prefixMatters() ? "" : null;
			this.value = 0;
			this.postfix = info.postfixMatters() ? "" : null;
			this.name = name;
			this.fromInfo = true;
		}
	}
}
