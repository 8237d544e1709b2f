/*
 * Renders a value that refers to another record by fetching a display field through a DAO and
 * formatting the result as text. The lookup key is the column value or, when renderSearchValue is
 * set, another property of the same data object. The record is matched on renderSearchField and
 * renderSelectField is returned. With useOnlySuggest the lookup is skipped and the raw value is
 * rendered. The suggest, hidden-field, condition and order settings are only stored and exposed
 * through accessors in this class.
 */
package dynamic.web.view;

import dynamic.ibatis.util.SearchCondition;
import dynamic.util.StringUtil;
import dynamic.web.func.IFunctionDAO;
import dynamic.web.util.ObjectUtil;

import java.util.List;

public class RenderRelation extends RenderText {
	protected IFunctionDAO renderDAO;
	protected String renderSearchField="id";//검색할 필드명 기본값 id
	protected String renderSearchValue;//검색할 값 기본값 값 없음
	protected String renderSelectField="name";//출력할때 출력할 항목 기본값 name;
	protected String hiddenDataField;
	protected String suggestField;
	protected String suggestCodeField="id";
	protected String suggestSearchField="name";//디비검색해야되는것하고 
	protected boolean useOnlySuggest=false;
	protected List<SearchCondition> conditions;
	protected SearchCondition otherCondition;
	protected String orderCondition;
	

	public Object render(Object data, Object value,RenderContext context) throws Exception{
		// renderSearchValue names a property of data that replaces the incoming value as the
		// lookup key; for example, "parentId" makes the key data's parentId.
		if(StringUtil.isNotNull(this.getRenderSearchValue()))
			value = ObjectUtil.getProperty(data,this.getRenderSearchValue());
		
		// A null or empty key returns "" without querying the DAO.
		if(value==null||StringUtil.isNull(String.valueOf(value))){
			return "";
		}
		
		if(this.isUseOnlySuggest()){
			return super.render(data, value, context);
		}else{
			SearchCondition condition = new SearchCondition(this.getRenderSearchField(),value);
			// This makes one DAO call per rendered row, and renderDAO has to be set whenever
			// useOnlySuggest is false.
			Object selectFieldValue=renderDAO.getFieldValue(this.getRenderSelectField(),condition);
			value =	super.render(data, selectFieldValue, context);
			// A null result from the text render is normalised to "".
			return  value!=null?value:"";
		}	
	}

	public String getType(){
		// Returns "relation" unless a type was set explicitly.
		if(StringUtil.isNull(this.type)){
			return "relation";
		}else{
			return super.getType();
		}
	}
	public IFunctionDAO getRenderDAO() {
		return renderDAO;
	}
	public void setRenderDAO(IFunctionDAO renderDAO) {
		this.renderDAO = renderDAO;
	}
	public String getRenderSearchField() {
		return renderSearchField;
	}
	public void setRenderSearchField(String renderSearchField) {
		this.renderSearchField = renderSearchField;
	}

	public String getRenderSelectField() {
		return renderSelectField;
	}



	public String getRenderSearchValue() {
		return renderSearchValue;
	}

	public void setRenderSearchValue(String renderSearchValue) {
		this.renderSearchValue = renderSearchValue;
	}

	public void setRenderSelectField(String renderSelectField) {
		this.renderSelectField = renderSelectField;
	}

	public String getSuggestField() {
		return suggestField;
	}

	public void setSuggestField(String suggestField) {
		this.suggestField = suggestField;
	}




	public String getSuggestCodeField() {
		// A blank suggestCodeField falls back to renderSearchField, and both default to "id".
		if(StringUtil.isNull(this.suggestCodeField)){
			return this.renderSearchField;
		}
		
		return  suggestCodeField;
	}

	public void setSuggestCodeField(String suggestCodeField) {
		this.suggestCodeField = suggestCodeField;
	}

	public String getSuggestSearchField() {
		// A blank suggestSearchField falls back to suggestField, which has no default and may be
		// null.
		if(StringUtil.isNull(this.suggestSearchField)){
			return this.suggestField;
		}
		
		return suggestSearchField;
	}

	public void setSuggestSearchField(String suggestSearchField) {
		this.suggestSearchField = suggestSearchField;
	}



	public boolean isUseOnlySuggest() {
		return useOnlySuggest;
	}

	public void setUseOnlySuggest(boolean useOnlySuggest) {
		this.useOnlySuggest = useOnlySuggest;
	}

	public SearchCondition getOtherCondition() {
		return otherCondition;
	}

	public void setOtherCondition(SearchCondition otherCondition) {
		this.otherCondition = otherCondition;
	}

	public String getHiddenDataField() {
		return hiddenDataField;
	}

	public void setHiddenDataField(String hiddenDataField) {
		this.hiddenDataField = hiddenDataField;
	}

	public List<SearchCondition> getConditions() {
		return conditions;
	}

	public void setConditions(List<SearchCondition> conditions) {
		this.conditions = conditions;
	}

	public String getOrderCondition() {
		return orderCondition;
	}

	public void setOrderCondition(String orderCondition) {
		this.orderCondition = orderCondition;
	}


}
