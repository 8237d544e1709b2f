/*
 * Holds one search criterion (column name, comparison operator, value, and optional text placed
 * before and after it) as a bean for building query conditions. setOption rewrites an "in"
 * operator into "IN (" with a ")" suffix, and clone copies every property through the getters and
 * setters.
 */
package dynamic.ibatis.util;

import dynamic.util.StringUtil;
import dynamic.web.model.BaseModel;
import dynamic.web.util.RenderUtil;

public class SearchCondition extends BaseModel {
	protected String	name;                          			  //successState
	protected String	option		= "=";                          //=,!=,in
	protected Object	value;															// ,2,(1,2)
	protected String	prefix;																//		AND (
	protected String	suffix;																//		 ) 
	
	public SearchCondition() {
		
	}
	
	public SearchCondition(String name, Object value) {
		this.name = name;
		this.value = value;
	}
	
	/**
	 * Assigns option directly rather than through setOption, so an "in" passed here is neither
	 * rewritten nor given a suffix.
	 */
	public SearchCondition(String name, Object value, String option) {
		this(name, value);
		this.option = option;
	}
	
	public String getName() throws Exception{
		return name;
	}
	
	/**
	 * String values pass through RenderUtil.renderLink before being returned; other values come
	 * back unchanged.
	 */
	public Object getValue() throws Exception {
		if(this.value instanceof String){
			return RenderUtil.renderLink(null, String.valueOf(this.value));
		}
		
		return this.value;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setValue(Object value) {
		this.value = value;
	}
	
	public String getOption() {
		return option;
	}
	
	public void setOption(String option) {
		if (StringUtil.isNotNull(option)) {
			if (option.trim().equalsIgnoreCase("in")) {
				option = "IN (";
				setSuffix(")");
			}
		}
		this.option = option;
	}
	
	public String getPrefix() {
		return prefix;
	}
	
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	
	public String getSuffix() {
		return suffix;
	}
	
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	/**
	 * Copies through the getters, so a String value in the copy is the rendered form; an exception
	 * is only printed and the partly filled copy is still returned.
	 */
	public SearchCondition clone(){
		SearchCondition sc = new SearchCondition();
		try {
			sc.setName(this.getName());
			sc.setOption(this.getOption());
			sc.setValue(this.getValue());
			sc.setPrefix(this.getPrefix());
			sc.setSuffix(this.getSuffix());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return sc;
	}
}
