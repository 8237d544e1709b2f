/*
 * Formats a column value as a number through NumberUtil using numberFormat, and reports "number"
 * as its type unless a type was set explicitly.
 */
package dynamic.web.view;

import dynamic.util.NumberUtil;
import dynamic.util.StringUtil;

public class RenderNumber extends Render {

	private String numberFormat;

	public String getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(String numberFormat) {
		this.numberFormat = numberFormat;
	}

	@Override
	public Object render(Object data, Object value,RenderContext context) throws Exception {
		// The value goes straight to the formatter without passing through the superclass render.
		return NumberUtil.formatNumber(value, this.getNumberFormat());
	}

	@Override
	public String getType() {
		if(StringUtil.isNull(this.type)){
			return "number";
		}else{
			return super.getType();
		}
	}
	
	
	
}
