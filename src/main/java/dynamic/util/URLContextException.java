/*
 * Checked exception that URLContext throws when the current module has no recorded URLs to read
 * back.
 */
package dynamic.util;

public class URLContextException extends Exception{

	public URLContextException(String msg){
		
		super(msg);		
	} 	
}
