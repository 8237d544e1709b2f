package dynamic.web.model;

import dynamic.ibatis.util.DBField;
import dynamic.util.TimeInfo;

import java.util.Date;

/**
 * A movement of a material in or out of stock.
 */
public class Innout extends BaseModel {

	/**
	 * materialid and stockid hold keys of other rows as ints, and read 0 when not set.
	 */
	@DBField
	private int materialid;

	@DBField
	private int quantity;

	@DBField
	private String type;

	/**
	 * inoutdate is the column. inoutdateTI is only the form's split of it, and nothing here
	 * converts one into the other.
	 */
	@DBField
	private Date inoutdate;

	@DBField
	private int stockid;

	/**
	 * The date, hour and minute the form edits inoutdate in.
	 */
	private TimeInfo inoutdateTI;

	/**
	 * The lines the calendar shows for the movement.
	 */
	private String desc;

	public int getMaterialid() {
		return materialid;
	}

	public void setMaterialid(int materialid) {
		this.materialid = materialid;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getInoutdate() {
		return inoutdate;
	}

	public void setInoutdate(Date inoutdate) {
		this.inoutdate = inoutdate;
	}

	public int getStockid() {
		return stockid;
	}

	public void setStockid(int stockid) {
		this.stockid = stockid;
	}

	public TimeInfo getInoutdateTI() {
		return inoutdateTI;
	}

	public void setInoutdateTI(TimeInfo inoutdateTI) {
		this.inoutdateTI = inoutdateTI;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
