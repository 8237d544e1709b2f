/*
 * A BaseDAO on the "code" namespace, so it runs code.insert, code.search and so on.
 */
package dynamic.web.dao;

public class CodeDAO extends BaseDAO
{
	@Override
	public String getNamespace()
	{
		return "code";
	}
}
