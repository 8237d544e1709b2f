/*
 * Two stored columns, an int roleid and an account String. Nothing here checks that either one
 * matches an existing role or user.
 */
package dynamic.web.model;

import dynamic.ibatis.util.DBField;

/**
 * Links an account to a role it holds.
 */
public class UserroleModel extends BaseModel {

	@DBField
	private int roleid;

	@DBField
	private String account;

	public int getRoleid() {
		return roleid;
	}

	public void setRoleid(int roleid) {
		this.roleid = roleid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
