/*
 * The checked exception BaseDAO operations throw, holding a message or a cause.
 */
package dynamic.web.dao;

public class DAException  extends Exception
{
	public DAException(String msg){
		super(msg);
	}
	
	public DAException(Exception e){
		super(e);
	}

}
