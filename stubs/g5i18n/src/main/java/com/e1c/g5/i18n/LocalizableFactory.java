// Stand-in for the platform module com.e1c.g5i18n, which is not here.
package com.e1c.g5.i18n;

import java.lang.reflect.Proxy;
import java.text.MessageFormat;

/**
 * Implements {@link Localizable} interfaces.
 */
public final class LocalizableFactory {

	/**
	 * Returns a proxy whose every method answers its {@link RuString} text, with {0}, {1}... filled
	 * from the arguments.
	 */
	public static <T> T create(Class<T> type) {
		Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(self, method, args) -> MessageFormat.format(method.getAnnotation(RuString.class).value(), args));
		return type.cast(proxy);
	}

	private LocalizableFactory() {
	}
}
