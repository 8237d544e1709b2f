package dynamic.sjax;

import java.util.Arrays;

/**
 * One sjax call, "class.method(param, ...)": the text as sent, and its parts once parsed. Every
 * parameter is passed as a String.
 */
public class SjaxCommand {

	private String command;

	private String className;

	private String methodName;

	private String[] params;

	/**
	 * Only the text is kept; className, methodName and params stay null until set.
	 */
	public SjaxCommand(String command)
	{
		this.command = command;
	}

	public String getCommand()
	{
		return command;
	}

	public String getClassName()
	{
		return className;
	}

	public void setClassName(String className)
	{
		this.className = className;
	}

	public String getMethodName()
	{
		return methodName;
	}

	public void setMethodName(String methodName)
	{
		this.methodName = methodName;
	}

	public String[] getParams()
	{
		return params;
	}

	public void setParams(String[] params)
	{
		this.params = params;
	}

	public Class[] getParamType()
	{
		// One String.class per parameter, so reflection looks for a method taking only Strings.
		// With no params this is an empty array, even before setParams.
		Class[] types = new Class[params == null ? 0 : params.length];
		Arrays.fill(types, String.class);
		return types;
	}

	public String toString()
	{
		return command;
	}
}
