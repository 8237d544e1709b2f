/*
 * Declares get/set pairs for time table settings: a list method name, a mapping field, a data
 * method name and an integer data width.
 */
package dynamic.web.func;

public interface ITimeTableSupport {

	public String getTimeTableListMethod();
	
	public void setTimeTableListMethod(String timeTableListMethod);
	
	public String getTimeTableMappingField();
	
	public void setTimeTableMappingField(String timeTableMappingField);
	
	public String getTimeTableDataMethod();
	
	public void setTimeTableDataMethod(String timeTableDataMethod);
	
	public int getTimeTableDataWidth();
	
	public void setTimeTableDataWidth(int timeTableDataWidth);
}
