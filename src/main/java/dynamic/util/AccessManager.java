package dynamic.util;

/**
 * 권한 관리 클래스
 */
public class AccessManager {

	/**
	 * creator가 로그온한 사용자와 동일한 사용자인지 체크한다.
	 * @param creator
	 * @return
	 */
	public static boolean isCreator(String creator) {
		// True only when a logged-on user has an account equal to creator. Any null gives false.
		if(UserContext.getUser() != null
				&& creator != null
				&& UserContext.getUser().getAccount() != null 
				&& UserContext.getUser().getAccount().equals(creator)) {
			return true;
		}
		return false;
	}
	

}
