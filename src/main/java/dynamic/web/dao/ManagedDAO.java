/*
 * Adds owner checks and audit fields to BaseDAO writes: create stamps creator and date, update
 * checks ownership then stamps updater and date, and delete loads the row to check ownership
 * first. Every model passed in or loaded must be a ManagedBaseModel.
 */
package dynamic.web.dao;

import dynamic.web.model.ManagedBaseModel;
import dynamic.web.util.AccessManager;
import dynamic.web.util.SessionContext;

import java.util.Date;

/*
 * DAO类中用于访问控制。
 *
 */
public abstract class ManagedDAO extends BaseDAO
{
	/**
	 * Null until set; update and delete call it.
	 */
	private AccessManager accessManager;
	public AccessManager getAccessManager()
	{
		return accessManager;
	}

	public void setAccessManager(AccessManager accessManager)
	{
		this.accessManager = accessManager;
	}
	
	@Override
	public Object create(Object obj) throws DAException
	{
		ManagedBaseModel model = (ManagedBaseModel)obj;
		// The creator is stamped only when a login is present; the create date always is.
		if (SessionContext.getLoginInfo()!=null){
			model.setCreator(SessionContext.getLoginInfo().getAccount());
		}
		model.setCreateDate(new Date());
		return super.create(obj);
	}


	@Override
	public void update(Object obj) throws DAException
	{
		ManagedBaseModel model = (ManagedBaseModel)obj;
		// The owner check runs before any field is stamped or written.
		this.accessManager.checkOwnerNThrowException(model);
		if (SessionContext.getLoginInfo()!=null){
			model.setUpdator(SessionContext.getLoginInfo().getAccount());
		}
		model.setUpdateDate(new Date());
		super.update(obj);
	}
	
	@Override
	public void delete(int id) throws DAException
	{
		// The stored row, not a caller object, is checked; BaseDAO.delete may read it again for
		// listeners.
		ManagedBaseModel model = (ManagedBaseModel)this.get(id);
		this.accessManager.checkOwnerNThrowException(model);
		super.delete(id);
	}
}
