/*
 * A BaseDAO on the "file" namespace, so it runs file.insert, file.get and so on.
 */
package dynamic.web.dao;

public class FileDAO extends BaseDAO
{
	@Override
	public String getNamespace()
	{
		return "file";
	}
}
