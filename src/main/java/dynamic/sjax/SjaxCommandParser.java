/*
 * Splits command text such as "pkg.Sample.getName(abc)" at the first "(" and last ")":
 * "pkg.Sample" becomes the class name, "getName" the method name and "abc" the parameter text.
 */
package dynamic.sjax;

import dynamic.util.StringUtil;

/**
 * 명령 파서
 *
 *
 */
public class SjaxCommandParser {

	
	public static SjaxCommand parse(SjaxCommand command)
	{
		String cmd = command.getCommand();
		int lParen = cmd.indexOf("(");
		int rParen = cmd.lastIndexOf(")");
		
		// 명령을 파싱한다.
		String fullName = cmd.substring(0, lParen);
		int pos = fullName.lastIndexOf(".");
		command.setClassName(fullName.substring(0, pos));
		command.setMethodName(fullName.substring(pos + 1).trim());

		String paramString = cmd.substring(lParen + 1, rParen);
		// Stays null, meaning no arguments, when the parameter text fails the isNotNull check.
		String[] params = null;
		if(StringUtil.isNotNull(paramString)) {
			params = StringUtil.separate(paramString, ",");
		}
		command.setParams(StringUtil.trim(params));
		return command;
	}
}
