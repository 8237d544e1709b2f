/*
 * Declares the chart settings that Function exposes: name field, value field, width, height, chart
 * type and legend flag. It also defines string constants naming the chart types that chartType is
 * compared against.
 */
package dynamic.web.func;

 public interface IChartSupport
{    
    /**
     * chartType is a plain String, and Function.setChartType stores any value without checking it.
     * A match therefore needs the exact lowercase text of one of these constants.
     */
    public static final String TYPE_AREA = "area";    
    public static final String TYPE_AREAXY = "areaxy";    
    public static final String TYPE_HORIZONTALBAR = "horizontalbar";    
    public static final String TYPE_HORIZONTALBAR3D = "horizontalbar3d";    
    public static final String TYPE_LINE = "line";    
    public static final String TYPE_PIE = "pie";    
    public static final String TYPE_SCATTER = "scatter";    
    public static final String TYPE_STACKEDHORIZONTALBAR = "stackedhorizontalbar";    
    public static final String TYPE_STACKEDVERTICALBAR = "stackedverticalbar";    
    public static final String TYPE_STACKEDVERTICALBAR3D = "stackedverticalbar3d";    
    public static final String TYPE_TIMESERIES = "timeseries";    
    public static final String TYPE_VERTICALBAR = "verticalbar";     
    public static final String TYPE_VERTICALBAR3D = "verticalbar3d";     
    public static final String TYPE_XY = "xy";    
    public static final String TYPE_CANDLESTICK = "candlestick";
    public static final String TYPE_HIGHLOW = "highlow";
    public static final String TYPE_GANTT = "gantt";
    public static final String TYPE_WIND = "wind";
    public static final String TYPE_SIGNAL = "signal";
    public static final String TYPE_VERTICALXYBAR = "verticalxybar";
    public static final String TYPE_PIE3D = "pie3d";
    

	public void setChartNameField(String chartNameField);
	
	public String getChartNameField();
	
	public void setChartValueField(String chartValueField);
	
	public String getChartValueField();

	/**
	 * In Function, width and height are ints that stay 0 until they are set.
	 */
	public void setChartWidth(int chartWidth);
	
	public int getChartWidth();
	
	public void setChartHeight(int chartHeight);
	
	public int getChartHeight();
	
	public String getChartType();
	    
	public void setChartType(String chartType);
	
	/**
	 * Declared with the get prefix rather than is, so implementers must name it getUseLegend.
	 */
	public boolean getUseLegend();
	
	public void setUseLegend(boolean useLegend);
}
