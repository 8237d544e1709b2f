package dynamic.web.util;

import dynamic.web.dao.BizException;

/**
 * Brings a BizException wrapped anywhere in the cause chain up to the caller.
 */
public class ExceptionHandler {

	/**
	 * BizException 인 경우에만 BiztException을 컨트롤러 단에서 처리하기 위해
	 * 
	 * @param e
	 * @throws Exception
	 */
	public static void checkNThrowBizException(Exception e) throws Exception {
		Throwable t = e;
		do {
			// The outer exception itself is never tested; the search begins at its cause.
			t = t.getCause();
			if (t == null)
				throw e;
			if (t instanceof BizException) {
				throw (BizException) t;
			}
		} while (true);
	}
}
