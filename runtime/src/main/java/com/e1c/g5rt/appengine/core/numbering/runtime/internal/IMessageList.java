/*
 * Catalog of localizable numbering validation messages. LocalizableFactory builds the Messages
 * instance from this interface, and each method returns its Russian text with its arguments placed
 * into the {0} and {1} placeholders.
 */
package com.e1c.g5rt.appengine.core.numbering.runtime.internal;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
interface IMessageList {

	public static final IMessageList Messages = LocalizableFactory.create(IMessageList.class);

	@RuString("Длина номерной части не соответствует настройкам нумерации")
	String bad_number_part_length();

	@RuString("Номерная часть не должна иметь ведущих нулей")
	String number_part_starts_with_zero();

	@RuString("Значение \"{0}\" не удовлетворяет настройкам нумерации")
	String bad_value(String value);

	/**
	 * The limit quoted in the text is Long.MAX_VALUE, the largest number part that fits in a long.
	 */
	@RuString("Номерная часть выходит за допустимый предел (9223372036854775807)")
	String too_big_number_part();

	@RuString("Символьная длина префикса \"{0}\" и постфикса \"{1}\" превышают допустимую")
	String too_long_prefix_and_postfix(String prefix, String postfix);

}
