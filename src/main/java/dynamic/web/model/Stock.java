/*
 * Model for the quantity of one material held in one inventory, with the date of the last movement
 * in or out, the material's name, and plain getters and setters.
 */
package dynamic.web.model;

import java.util.Date;

public class Stock extends BaseModel{
	
	/**
	 * Ids of the material and the inventory; both are 0 until set, by int default.
	 */
	private int materialid;
	
	private int inventoryid;
	
	private int quantity;
	
	/**
	 * Date is mutable, and the getter and setter pass the same reference, so a caller holding it
	 * shares it.
	 */
	private Date lastinoutdate;

	/**
	 * The name of the material, where a statement joins it.
	 */
	private String materialName;
	
	public int getMaterialid() {
		return materialid;
	}

	public void setMaterialid(int materialid) {
		this.materialid = materialid;
	}

	public int getInventoryid() {
		return inventoryid;
	}

	public void setInventoryid(int inventoryid) {
		this.inventoryid = inventoryid;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public Date getLastinoutdate() {
		return lastinoutdate;
	}

	public void setLastinoutdate(Date lastinoutdate) {
		this.lastinoutdate = lastinoutdate;
	}

	public String getMaterialName() {
		return materialName;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	

}
