package dynamic.util;

import dynamic.web.dao.DAException;

/**
 * 데이터 처리시 발생되는 이벤트 리스너
 * 
 */
public abstract class DAOListener {
	
	/**
	 * Event codes: B or A for before or after, followed by I, U or D for insert, update or delete.
	 * fireEvent receives one of these.
	 */
	public static final String EVT_BEFORE_INSERT = "BI";
	public static final String EVT_BEFORE_UPDATE = "BU";
	public static final String EVT_BEFORE_DELETE = "BD";
	
	public static final String EVT_AFTER_INSERT = "AI";
	public static final String EVT_AFTER_UPDATE = "AU";
	public static final String EVT_AFTER_DELETE = "AD";

	/**
	 * 이벤트 발생시 처리 메소드
	 * 각각의 이벤트에 따라 처리할 내용으로 이벤트 유형에 따라 구분되어 처리한다.
	 * @param eventType 이벤트 유형
	 * @param target 대상 데이터 객체
	 * @throws DAException 처리 중 발생되는 모든 예외 처리
	 * { BI : beforeInsert, BU : beforeUpdate, BD : beforeDelete
	 * 	 AI : afterInsert, AU : afterUpdate, AD : afterDelete }
	 */
	public abstract void fireEvent(String eventType, Object target) throws DAException;
}
