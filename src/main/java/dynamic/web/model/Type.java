/*
 * Four stored String columns on top of BaseModel's key. All start null, and the setters store
 * values as given, with no check that a code is unique within its setname.
 */
package dynamic.web.model;

import dynamic.ibatis.util.DBField;

/**
 * One code of a type set, with the title shown for it.
 */
public class Type extends BaseModel {

	@DBField
	private String setname;

	@DBField
	private String code;

	@DBField
	private String name;

	@DBField
	private String title;

	public String getSetname() {
		return setname;
	}

	public void setSetname(String setname) {
		this.setname = setname;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
