/*
 * Adds four stored audit columns to BaseModel for subclasses such as FileModel to inherit. Nothing
 * here fills them in: the setters only store what they are given. The code that inserts or updates
 * a row must therefore set the creator, the updator and both dates itself.
 */
package dynamic.web.model;

import dynamic.ibatis.util.DBField;

import java.util.Date;

/**
 * A model that records who created and last updated it, and when.
 */
public class ManagedBaseModel extends BaseModel {

	@DBField
	private String creator;

	@DBField
	private Date createDate;

	@DBField
	private String updator;

	@DBField
	private Date updateDate;

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getUpdator() {
		return updator;
	}

	public void setUpdator(String updator) {
		this.updator = updator;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
}
