package dynamic.util;

import dynamic.web.dao.DAException;

/**
 * 데이터 이벤트 처리시 사용될 리스너 어댑터
 * 이벤트 유형에 따라 개별 처리되는 빈 메소드를 제공한다.
 * 
 *
 */
public class DAOListenerAdapter extends DAOListener {

	/**
	 * 이벤트 유형 체크 후 처리할 빈메소드 매핑
	 * 이 클래스를 서브 클래스로 생성한 경우 지정된 유형에 따라 해당 빈만 오버라이딩해서 처리할 수 있도록 한다.
	 * @param eventType 이벤트 유형
	 * @param target 대상 데이터 객체
	 * @throws DAException 처리 중 발생되는 모든 예외 처리
	 */
	public void fireEvent(String eventType, Object target) throws DAException {
		// Sends each known code to its hook, and does nothing for unknown or null codes. Calling
		// equals on the constant keeps a null eventType from throwing.
		if(EVT_BEFORE_INSERT.equals(eventType))
			beforeInsert(target);
		else if(EVT_BEFORE_UPDATE.equals(eventType))
			beforeUpdate(target);
		else if(EVT_BEFORE_DELETE.equals(eventType))
			beforeDelete(target);
		
		else if(EVT_AFTER_INSERT.equals(eventType))
			afterInsert(target);
		else if(EVT_AFTER_UPDATE.equals(eventType))
			afterUpdate(target);
		else if(EVT_AFTER_DELETE.equals(eventType))
			afterDelete(target);
	}
	
	/**
	 * 데이터 입력 전  이벤트 처리
	 * @param target 대상 데이터 객체
	 * @throws DAException 처리 중 발생되는 모든 예외 처리
	 */
	public void beforeInsert(Object target) throws DAException {}
	
	/**
	 * 데이터 입력 후  이벤트 처리
	 * @param target 대상 데이터 객체
	 * @throws DAException 처리 중 발생되는 모든 예외 처리
	 */
	public void afterInsert(Object target) throws DAException {}
	
	/**
	 * 데이터 갱신 전  이벤트 처리
	 * @param target 대상 데이터 객체
	 * @throws DAException 처리 중 발생되는 모든 예외 처리
	 */
	public void beforeUpdate(Object target) throws DAException {}

	/**
	 * 데이터 갱신 후 이벤트 처리
	 * @param target 대상 데이터 객체
	 * @throws DAException 처리 중 발생되는 모든 예외 처리
	 */
	public void afterUpdate(Object target) throws DAException {}

	/**
	 * 데이터 삭제 전 이벤트 처리
	 * @param target 대상 데이터 객체
	 * @throws DAException 처리 중 발생되는 모든 예외 처리
	 */
	public void beforeDelete(Object target) throws DAException {}
	
	/**
	 * 데이터 삭제 후 이벤트 처리
	 * @param target 대상 데이터 객체
	 * @throws DAException 처리 중 발생되는 모든 예외 처리
	 */
	public void afterDelete(Object target) throws DAException {}

}
