package dynamic.web.model;

import dynamic.ibatis.util.DBField;

/**
 * A material kept in stock, with its unit and its price, which may be left empty.
 */
public class Material extends BaseModel {

	@DBField
	private String code;

	@DBField
	private String name;

	@DBField
	private String unit;

	/**
	 * Integer, not int, so an empty price stays null instead of 0; check for null before unboxing.
	 */
	@DBField
	private Integer price;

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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}
}
