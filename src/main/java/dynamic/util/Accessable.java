package dynamic.util;

/**
 * Implemented by objects that carry a user role string.
 */
public interface Accessable {
	/**
	 * 사용자 Role을 저장
	 * @param role 사용자 role
	 */
	public void setRole(String role);
	
	/**
	 * 사용자 Role을 가져온다.
	 */
	public String getRole();
}
