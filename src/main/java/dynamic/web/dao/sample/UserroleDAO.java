/*
 * Eagerly created singleton BaseDAO subclass whose only own behavior is returning the namespace
 * "userrole".
 */
package dynamic.web.dao.sample;

import dynamic.web.dao.BaseDAO;

public class UserroleDAO extends BaseDAO
{
    private static UserroleDAO instance = new UserroleDAO();
    public static UserroleDAO getInstance()
    {
    	return instance; 
    }
    
    public String getNamespace()
    {
    	return "userrole";
    }
}
