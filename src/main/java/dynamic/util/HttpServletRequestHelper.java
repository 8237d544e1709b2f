package dynamic.util;

import dynamic.ibatis.util.SearchCondition;
import dynamic.web.dao.BaseDAO;
import dynamic.web.func.Function;
import dynamic.web.func.FunctionException;
import dynamic.web.func.FunctionHandler;
import dynamic.web.util.RenderUtil;
import dynamic.web.view.Render;
import dynamic.web.view.RenderRelation;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * <pre>
 * 설      명  : HttpServletRequest Helper 클래스, request에서 꺼낸 데이터를 돌려준다
 * </pre>
 */
public class HttpServletRequestHelper {
	 public static final String 	FILTER_NAME = "filter_name";
	 public static final String 	FILTER_VALUE = "filter_value";
	 public static final String 	SORT = "sort";
	 
	 private HttpServletRequest request;
	 private String functionId;
	 
	 /**
	  * The "fid" parameter is copied here once. isFunctionField and checkRelationField read "fid"
	  * from the request again, so setFunctionId does not change them.
	  */
	 public HttpServletRequestHelper(HttpServletRequest request){
		 this.request = request;
		 
		 String functionId = request.getParameter("fid");
		 this.setFunctionId(functionId);
		 
	 }
	 
	 public String getParameter(String name){
		 
		 return request.getParameter(name);
	 }
	 
	 public String getParameter(String name, String defaultValue){
		 
		 String value = getParameter(name);

		 return value != null ? value : defaultValue ;
	 }
	 
	 /**
	  * <pre>
	  * 메소드 명  : getParameterInt
	  * 설      명  : name에 해당하는 값 중 숫자형식의 값을 가져오고 값이 없을 경우 0으로 세팅한다.
	  * @param name
	  * @return int
	  * </pre>
	  */
	 public int getParameterInt(String name){
		 return getParameterInt(name, 0);
	 }
	 
	 /**
	  * <pre>
	  * 메소드 명  : getParameterInt
	  * 설      명  : name에 해당하는 값 중 숫자형식의 값을 가져오고 defaultValue값이 있으면 defaultValue값으로 세팅한다.
	  * @param name
	  * @param defaultValue
	  * @return int
	  * </pre>
	  */
 	 public int getParameterInt(String name, int defaultValue)
	 {
		 String value = request.getParameter(name);
		 try {
			 // A missing or non-numeric value gives defaultValue. For example "12" gives 12, and
			 // "abc" gives the default.
			 return StringUtil.isNotNull(value)  ? Integer.parseInt(value) : defaultValue;
		 } catch (NumberFormatException e) {
			 return defaultValue;
		 }
	 }
 	 
 	/**
 	 * <pre>
 	  * 메소드 명  : gettParameterBoolean
 	  * 설      명  : name에 해당하는 값 중 boolean값을 가져오고 defaultValue값이 있으면 defaultValue값으로 세팅한다.
 	  * @param name
 	  * @param defaultValue
 	  * @return boolean
 	  * </pre>
 	  */
 	public boolean gettParameterBoolean(String name, boolean defaultValue)
 	{
		 String value = request.getParameter(name);
		 // Any present value other than "true" (in any case) gives false, not defaultValue.
		 return StringUtil.isNotNull(value)  ? Boolean.parseBoolean(value) : defaultValue;
 	}
 	
 	/**
 	 * Reads the parameter "<fid>_sort". Only a value that splits on "_" into exactly two parts is
 	 * returned; otherwise the result is null.
 	 */
 	public String[] getSortCondition(){
		 String sortName = getParameter(functionId+"_"+SORT);
		 String[] values = StringUtil.splitString(sortName, "_");
		 if(values == null || values.length != 2){
			 values = null;
		 }
		 return values;
	 }
	 
	 /**
	  * <pre>
	  * 메소드 명  : getFilterCondition
	  * 설      명  : 검색어 등록
	  * @return List<SearchCondition>
	  * @throws FunctionException 
	  * </pre>
	  */
	 public List<SearchCondition> getFilterCondition() throws FunctionException{
		 
		 // Returns null, not an empty list, when there is no filter. filter_name must match a
		 // render name of the current function, or no condition is built.
		 List<SearchCondition> filterList = null;
		 String filter_name = getParameter(FILTER_NAME);
		 if(StringUtil.isNotNull(filter_name) && isFunctionField(filter_name)){
			 String filter_value = getParameter(FILTER_VALUE);
			 filterList = new ArrayList<SearchCondition>();
			 
			 // For a relation field the condition becomes a subquery prefix, " IN ( SELECT <code
			 // field> FROM <namespace> WHERE <suggest field>". The suffix ")" closes it. The value
			 // is wrapped in % on both sides.
			 RenderRelation rr = this.checkRelationField(filter_name);
			 if(rr != null){
				 
				 // A relation value, when set, replaces the field name used in the condition.
				 if(rr.getValue() != null) filter_name = rr.getValue();
				 String tableName = ((BaseDAO)rr.getRenderDAO()).getNamespace(); 
				 String searchValue = rr.getSuggestField();
				 String selectValue = rr.getSuggestCodeField();
				 
				 StringBuilder sbOption = new StringBuilder();
				 sbOption.append(" IN ( SELECT ").append(selectValue);
				 sbOption.append(" FROM ").append(tableName);
				 sbOption.append(" WHERE ").append(searchValue);
				 
				 SearchCondition condition =  new SearchCondition(filter_name, "%" + filter_value + "%", sbOption.toString());
				 condition.setSuffix(")");
				 filterList.add(condition);
			 }else{
				 filterList.add( new SearchCondition(filter_name, "%" + filter_value + "%", "like"));
			 }
			 // The name stored here is the one actually used, which may be the replaced relation
			 // value.
			 request.setAttribute(FILTER_NAME, filter_name);
			 request.setAttribute(FILTER_VALUE, filter_value);
		 }
		 
		 return filterList;
	 }
	 
	 private boolean isFunctionField(String fieldName) throws FunctionException{
		Function func = FunctionHandler.getFunction(getParameter("fid"));
		List<Render> renders = RenderUtil.flattenRenders(func.getRenders());
		if(renders != null){
			for(Render render : renders) {
				if (fieldName.equals(render.getName())) {
					return true;
				}
			}
		}
		return false;
	 }
	 
	 public RenderRelation checkRelationField(String fieldName) throws FunctionException{

		Function func = FunctionHandler.getFunction(getParameter("fid"));
		List<Render> renders = RenderUtil.flattenRenders(func.getRenders());

		if(renders != null){
			for(Render render : renders) {
				if (render.getName().equals(fieldName) && render instanceof RenderRelation) {
					return (RenderRelation)render;
				}
			}
		}
		return null;
	 }

	public String getFunctionId() {
		return functionId;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}
}
