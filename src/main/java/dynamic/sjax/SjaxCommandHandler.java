/*
 * Serves one sjax request end to end: the factory parses the command, SjaxCommandInvoker runs it,
 * and ConvertUtil turns the result into the JSON string that is returned. Elapsed milliseconds are
 * logged at debug level, tagged "[S]" on success and "[F]" on failure.
 */
package dynamic.sjax;

import dynamic.sjax.util.ConvertUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SjaxCommandHandler {

	Logger logger = Logger.getLogger(SjaxCommandHandler.class);
	/**
	 * Holds only a non-null value, because the setter ignores null; while it is unset, the getter
	 * reports "UTF-8".
	 */
	private String responseEncoding;

	/**
	 * 요청에 대하여 응답을 한다.
	 * @param request
	 * @param response
	 * @return
	 * @throws ServletException
	 * @throws IOException
	 */
	public String handle(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		long startTime = System.currentTimeMillis();
		
		// 명령을 분석하여 가져온다.
		SjaxCommand command = SjaxCommandFactory.getCommand(request);

		// Parsing happens before this try, so a parse exception propagates as is and is neither
		// logged nor wrapped here.
		try
		{
			// 명령을 호출한다.
			Object result = SjaxCommandInvoker.invoke(command);
			
			// 응답을 작성한다.
			String resultString = ConvertUtil.convert2JSON(result);
			
			if(logger.isDebugEnabled())
			{
				StringBuilder log = new StringBuilder();
				log.append("[S]").append(System.currentTimeMillis() - startTime)
				.append(" ")
				.append(command.toString())
				.append("\n")
				.append(resultString);
				logger.debug(log);
			}
			// Null when the invoked method returned null, since convert2JSON maps null to null.
			return resultString;
		}
		catch(Exception e)
		{
			if(logger.isDebugEnabled())
			{
				StringBuilder log = new StringBuilder();
				log.append("[F]").append(System.currentTimeMillis() - startTime)
				.append(" ")
				.append(command.toString())
				.append("\n")
				;
				logger.debug(log, e);
			}
			
			throw new ServletException(e);
		}
	}
	
	/**
	 * @return the responseEncoding
	 */
	public String getResponseEncoding() {
		if(responseEncoding == null)
			return "UTF-8";
		return responseEncoding;
	}

	/**
	 * @param responseEncoding the responseEncoding to set
	 */
	public void setResponseEncoding(String responseEncoding) {
		if(responseEncoding != null)
			this.responseEncoding = responseEncoding;
	}
	
	
}
