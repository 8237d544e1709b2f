/*
 * A bean for one account row, with fourteen columns marked DBField on top of BaseModel's key. The
 * setters store every value unchanged, including the password. LoginController hashes the entered
 * password with SecurityUtil.SHA1 and compares it with getPassword, so whatever is saved here must
 * already be in that hashed form.
 */
package dynamic.web.model;

import dynamic.ibatis.util.DBField;

import java.util.Date;

/**
 * A user account; password holds the SHA-1 hash of the password.
 */
public class User extends BaseModel {

	@DBField
	private String account;

	/**
	 * setPassword does no hashing, so a caller storing a new password must pass SecurityUtil.SHA1
	 * of it. Otherwise the login comparison never matches.
	 */
	@DBField
	private String password;

	@DBField
	private String name;

	/**
	 * An int, so an unset company reads as 0 rather than null. Code that tests for "no company"
	 * has to treat 0 that way.
	 */
	@DBField
	private int companyid;

	@DBField
	private String departmentcode;

	@DBField
	private String position;

	@DBField
	private String email;

	@DBField
	private String fax;

	@DBField
	private String mobile;

	@DBField
	private String officephone;

	@DBField
	private String address;

	@DBField
	private String status;

	@DBField
	private String type;

	@DBField
	private Date hiredate;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * The value is stored as given, with no hashing or check.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCompanyid() {
		return companyid;
	}

	public void setCompanyid(int companyid) {
		this.companyid = companyid;
	}

	public String getDepartmentcode() {
		return departmentcode;
	}

	public void setDepartmentcode(String departmentcode) {
		this.departmentcode = departmentcode;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOfficephone() {
		return officephone;
	}

	public void setOfficephone(String officephone) {
		this.officephone = officephone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getHiredate() {
		return hiredate;
	}

	public void setHiredate(Date hiredate) {
		this.hiredate = hiredate;
	}
}
