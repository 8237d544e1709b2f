/*
 * A DAException subtype built from a message or a wrapped exception.
 */
package dynamic.web.dao;

public class BizException extends DAException
{
	private static final long serialVersionUID = 1L;

	public BizException(Exception ex){
		super(ex);
	}
	
	public BizException(String msg){
		super(msg);
	}
}
