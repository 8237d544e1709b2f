package dynamic.sjax;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import sun.misc.BASE64Decoder;

public class SjaxCommandFactory {
	
	static BASE64Decoder decoder = new BASE64Decoder();
	
	public static SjaxCommand getCommand(HttpServletRequest request) throws IOException
	{
		String commandStr = request.getParameter(SjaxConstants.SJAX_COMMAND_PARAM_NAME);
		SjaxCommand command = newAjaxCommand(commandStr);
		return command;
	}
	
	private static SjaxCommand newAjaxCommand(String commandStr)
	{
		SjaxCommand command = new SjaxCommand(commandStr);
		return SjaxCommandParser.parse(command);
	}
}
