package dynamic.web.model;

import dynamic.ibatis.util.DBField;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Root of every model: the key, the texts the renders made for the row (by header), the row's CSS
 * class and its row numbers, and the encoding state that EncodingUtil keeps.
 */
public class BaseModel implements Serializable {

	/**
	 * id is the only column here; the other fields are view and encoding state and carry no
	 * DBField.
	 */
	@DBField
	protected int id;

	/**
	 * Starts empty for every instance. setRenderedData replaces the map itself, and a null map
	 * there makes addRenderedData throw.
	 */
	private Map<String, String> renderedData = new HashMap<String, String>();

	private String className;

	private int num;

	private int rnum;

	/**
	 * encoded and decoded are separate flags, both false at first.
	 */
	private boolean encoded;

	private boolean decoded;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Map<String, String> getRenderedData() {
		return renderedData;
	}

	public void setRenderedData(Map<String, String> renderedData) {
		this.renderedData = renderedData;
	}

	public void addRenderedData(String key, String value) {
		renderedData.put(key, value);
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getRnum() {
		return rnum;
	}

	public void setRnum(int rnum) {
		this.rnum = rnum;
	}

	public boolean isEncoded() {
		return encoded;
	}

	public void setEncoded(boolean encoded) {
		this.encoded = encoded;
	}

	public boolean isDecoded() {
		return decoded;
	}

	public void setDecoded(boolean decoded) {
		this.decoded = decoded;
	}
}
