package dynamic.web.model;

import java.util.Date;

/**
 * One cell of a time table: the value of the row named by mappingKey on one date.
 */
public class TimeTableDataModel extends BaseModel {

	/**
	 * No field here carries DBField.
	 */
	private String mappingKey;

	private Date date;

	/**
	 * Integer, so a cell without a value can stay null rather than 0.
	 */
	private Integer value;

	public String getMappingKey() {
		return mappingKey;
	}

	public void setMappingKey(String mappingKey) {
		this.mappingKey = mappingKey;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
