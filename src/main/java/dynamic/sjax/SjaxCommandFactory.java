/*
 * Turns an HTTP request into a parsed SjaxCommand: the raw text of the "cmd" parameter is wrapped
 * in a command object and handed to SjaxCommandParser, which fills in class, method and
 * parameters.
 */
package dynamic.sjax;

import java.io.IOException;
import java.util.Base64;

import javax.servlet.http.HttpServletRequest;


public class SjaxCommandFactory {
	
	static Base64.Decoder decoder = Base64.getDecoder();
	
	public static SjaxCommand getCommand(HttpServletRequest request) throws IOException
	{
		String commandStr = request.getParameter(SjaxConstants.SJAX_COMMAND_PARAM_NAME);
		return newSjaxCommand(commandStr);
	}
	
	private static SjaxCommand newSjaxCommand(String commandStr)
	{
		SjaxCommand command = new SjaxCommand(commandStr);
		return SjaxCommandParser.parse(command);
	}
}
