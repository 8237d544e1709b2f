/*
 * Decides whether the logged-in user, read from SessionContext's login info, may handle a
 * ManagedBaseModel: the account named "admin" may handle any model, another logged-in account only
 * models whose creator equals its account, and nobody may when no one is logged in.
 * checkOwnerNThrowException turns a refusal into a BizException whose text MessageHandler looks up
 * by key.
 */
package dynamic.web.util;

import dynamic.web.dao.BizException;
import dynamic.web.model.ManagedBaseModel;

public class AccessManager {

	private MessageHandler msgHandler;

	public static final String ADMIN_ACCOUNT = "admin";
	
	public MessageHandler getMsgHandler() {
		return msgHandler;
	}

	public void setMsgHandler(MessageHandler msgHandler) {
		this.msgHandler = msgHandler;
	}

	/**
	 * check is owner
	 * 
	 * @param model
	 * @return
	 */
	public boolean isOwner(ManagedBaseModel model) {
		if (this.isAdmin()) {
			return true;
		} else {
			if (SessionContext.getLoginInfo() == null) {
				return false;
			} else {
				return SessionContext.getLoginInfo().getAccount().equals(
						model.getCreator());
			}
		}
	}

	public boolean isAdmin() {
		if (SessionContext.getLoginInfo() == null) {
			return false;
		} else {
			return SessionContext.getLoginInfo().getAccount().equals(ADMIN_ACCOUNT);
		}
	}

	/**
	 * 작성자 확인하고 아니면 BizException 발생
	 * 
	 * @param model
	 * @throws BizException
	 */
	public void checkOwnerNThrowException(ManagedBaseModel model)
			throws BizException {
		if (!isOwner(model)) {
			throw new BizException(MessageHandler
					.getMessage("error.cant_handle_request_youre_not_owner"));
		}
	}
}
