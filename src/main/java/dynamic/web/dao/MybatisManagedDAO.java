/*
 * Fills audit fields before delegating to the MyBatis insert and update, taking the account from
 * the current login and the date from the clock, and touching only fields still null so values the
 * caller set are kept.
 */
package dynamic.web.dao;

import dynamic.web.model.ManagedBaseModel;
import dynamic.web.util.SessionContext;

import java.util.Date;

/**
 * 생성자/수정자와 생성일/수정일이 비어 있으면 로그인 정보와 현재 시각으로 채워 주는 DAO
 */
public abstract class MybatisManagedDAO extends MybatisDAO {
	public Object create(Object obj) throws DAException {
		// Any object that is not a ManagedBaseModel makes this cast throw ClassCastException.
		ManagedBaseModel model = (ManagedBaseModel)obj;
		if (model.getCreator() == null) {
			model.setCreator(SessionContext.getLoginInfo().getAccount());
		}
		if (model.getCreateDate() == null) {
			model.setCreateDate(new Date());
		}

		return super.create(obj);
	}

	public void update(Object obj) throws DAException {
		ManagedBaseModel model = (ManagedBaseModel)obj;
		if (model.getUpdator() == null) {
			model.setUpdator(SessionContext.getLoginInfo().getAccount());
		}
		if (model.getUpdateDate() == null) {
			model.setUpdateDate(new Date());
		}

		super.update(obj);
	}
}
