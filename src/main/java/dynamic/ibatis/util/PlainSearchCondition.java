/*
 * Preset SearchCondition: option AND id >= and value 0. The String constructor also sets the name.
 */
package dynamic.ibatis.util;

public class PlainSearchCondition extends SearchCondition {

	public PlainSearchCondition() {
		this.setOption("AND id >= ");
		this.setValue("0");
	}

	public PlainSearchCondition(String sql) {
		this();
		this.setName(sql);
	}
}
