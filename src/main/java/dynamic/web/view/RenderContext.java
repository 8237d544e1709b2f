/*
 * Carries per-render state handed to renderers: a number, the query Parameter, the Function, a
 * notAddToValue flag and a free-form key/value map.
 */
package dynamic.web.view;

import dynamic.ibatis.util.Parameter;
import dynamic.web.func.Function;

import java.util.HashMap;
import java.util.Map;

public class RenderContext {

	private int num;

	private Parameter param;

	private Function func;

	private Map<String, Object> context;

	private boolean notAddToValue;

	public RenderContext() {
		// The map is created here so putContext and getContext never meet null; putting an
		// existing key replaces its value and a missing key reads as null.
		context = new HashMap<String, Object>();
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public Parameter getParam() {
		return param;
	}

	public void setParam(Parameter param) {
		this.param = param;
	}

	public boolean isNotAddToValue() {
		return notAddToValue;
	}

	public void setNotAddToValue(boolean notAddToValue) {
		this.notAddToValue = notAddToValue;
	}

	public Function getFunc() {
		return func;
	}

	public void setFunc(Function func) {
		this.func = func;
	}

	public void putContext(String key, Object value) {
		context.put(key, value);
	}

	public Object getContext(String key) {
		return this.context.get(key);
	}

}
