/*
 * A bean for one company row: the ten fields marked DBField are the stored columns. typeArray is
 * not marked, so it travels only between the form and the code around it. Nothing in the class
 * links type and typeArray: setting one leaves the other as it was, and the code that fills or
 * saves the form must convert between them.
 */
package dynamic.web.model;

import dynamic.ibatis.util.DBField;

import java.util.Date;

/**
 * A customer or supplier company.
 */
public class Company extends BaseModel {

	@DBField
	private String name;

	@DBField
	private String ceoname;

	@DBField
	private String tel;

	@DBField
	private String fax;

	@DBField
	private String addr;

	@DBField
	private String email;

	@DBField
	private String managername;

	/**
	 * All of the company's types in a single string; the setters never split it into typeArray or
	 * rebuild it from there.
	 */
	@DBField
	private String type;

	@DBField
	private String homeurl;

	/**
	 * Kept as a Date, not text, so parsing and formatting happen outside this class.
	 */
	@DBField
	private Date establishdate;

	/**
	 * The types one by one, for the checkboxes of the form.
	 */
	private String[] typeArray;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCeoname() {
		return ceoname;
	}

	public void setCeoname(String ceoname) {
		this.ceoname = ceoname;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getManagername() {
		return managername;
	}

	public void setManagername(String managername) {
		this.managername = managername;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHomeurl() {
		return homeurl;
	}

	public void setHomeurl(String homeurl) {
		this.homeurl = homeurl;
	}

	public Date getEstablishdate() {
		return establishdate;
	}

	public void setEstablishdate(Date establishdate) {
		this.establishdate = establishdate;
	}

	public String[] getTypeArray() {
		return typeArray;
	}

	/**
	 * Stores the array reference as given, with no copy and no update of type.
	 */
	public void setTypeArray(String[] typeArray) {
		this.typeArray = typeArray;
	}
}
