package dynamic.web.controller;

/**
 * 로그인 예외처리 클래스
 * 
 * <pre>
 * dynamic.web.controller
 *      |_ LoginException.java
 * </pre>
 *
 */
public class LoginException extends Exception {
	
	/** Exception Constructor */
	public LoginException(String msg) {
		// Keeps only the message, with no cause.
		super(msg);
	}

}
