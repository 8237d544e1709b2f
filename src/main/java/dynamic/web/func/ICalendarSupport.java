/*
 * Accessor contract that Function implements for the list query id, condition date format and cell
 * width.
 */
package dynamic.web.func;

 public interface ICalendarSupport
{
    
    public String getQueryForListId();
    
    public void setQueryForListId(String queryForListId);
    
    public String getConditionDateFormat();
    
    public void setConditionDateFormat(String conditionDateFormat);
    
    public void setCellWidth(int cellWidth);
    
    public int getCellWidth();
    
}
