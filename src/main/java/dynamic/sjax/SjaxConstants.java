package dynamic.sjax;

public class SjaxConstants {

	/**
	 * Request parameter carrying the command text, such as cmd=pkg.Class.method(arg).
	 */
	public static final String SJAX_COMMAND_PARAM_NAME = "cmd";
	
	/**
	 * 단일 값일 경우 사용될 키 이름
	 */
	public static final String SINGLE_VALUE_NAME = "value";
	
	/**
	 * Response의 캐릭터 엔코딩
	 */
	public static final String SERVLET_INIT_PARAM_RESPONSE_CHARACTER_ENCODING = "responseEncoding";
}
