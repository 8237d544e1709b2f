/*
 * Two stored columns, name and location, on top of the key and row state that every BaseModel
 * carries; both stay null until set.
 */
package dynamic.web.model;

import dynamic.ibatis.util.DBField;

/**
 * A warehouse that stock is kept in.
 */
public class Inventory extends BaseModel {

	@DBField
	private String name;

	@DBField
	private String location;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
