/*
 * Holds a precompiled, shared Jakarta Regexp pattern that matches strings made only of digits.
 */
package dynamic.web.util;

import org.apache.regexp.RE;
import org.apache.regexp.RECompiler;

public class RegExpUtil {
	private static final String EXP_NUM = "^[0-9]*$";

	private static final RECompiler reCompiler = new RECompiler();

	public static final RE RE_NUM = new RE(reCompiler.compile(EXP_NUM));

}
