/*
 * A bean for an uploaded file's stored columns. It inherits the key from BaseModel and the creator
 * and update columns from ManagedBaseModel. size is an int, so it cannot exceed Integer.MAX_VALUE
 * in whatever unit it counts.
 */
package dynamic.web.model;

import dynamic.ibatis.util.DBField;

/**
 * An uploaded file and the path it is stored under.
 */
public class FileModel extends ManagedBaseModel {

	@DBField
	private String name;

	@DBField
	private String path;

	@DBField
	private String type;

	@DBField
	private int size;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
