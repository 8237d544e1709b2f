/*
 * Loads chart rows through the DAO held by the Function, turns them into a JFreeChart dataset for
 * cewolf, and builds tooltip text from the same rows. initDatas must be called before
 * produceDataset; until then the rows are null and produceDataset returns null. The rows in datas
 * are shared by produceDataset and generateToolTip. Both read the value and label of each row from
 * the field names the Function gives, through ObjectUtil.getProperty.
 */
package dynamic.web.controller.support;

import de.laures.cewolf.DatasetProduceException;
import de.laures.cewolf.DatasetProducer;
import de.laures.cewolf.tooltips.CategoryToolTipGenerator;

import dynamic.ibatis.util.Parameter;
import dynamic.util.MethodUtil;
import dynamic.util.NumberUtil;
import dynamic.util.StringUtil;
import dynamic.web.func.Function;
import dynamic.web.util.ObjectUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.gantt.TaskSeriesCollection;
import org.jfree.data.general.DefaultPieDataset;

/*
 * The dataset helper class will help to create the dataset.
 * dataset is for creating series of the chart, built from the
 * rows selected by the function.
 */
public class DatasetProducerSupport implements DatasetProducer
											 ,Serializable
											 ,CategoryToolTipGenerator
{
	

	/**
	 * Supplies the DAO, the select method or statement id, the chart type and the value and label
	 * field names.
	 */
	protected Function func;
	/**
	 * Passed unchanged as the only argument of the select.
	 */
	protected Parameter param;	
	/**
	 * Maps a row position, as a string, to "name : value"; only the pie branch fills it, and it is
	 * never cleared, so a later run overwrites the same keys.
	 */
	protected Map<String, String> toolTips = new HashMap<String,String>();
	/**
	 * Rows from the last initDatas; null until a select has run.
	 */
	protected List datas;

	/**
	 * Only stores the two; no rows are fetched until initDatas.
	 */
	public DatasetProducerSupport(Function func, Parameter param)
	{

		this.func  = func;
		this.param = param;
	}

	/*
	  need call this method  explicit before the chart created!
	 */

	public void initDatas() throws DatasetProduceException
	{
			try{
				// A select method wins over a select id; if neither is set, datas keeps its
				// earlier value (null on the first call).
				if (StringUtil.isNotNull(func.getSelectMethod())){
					// Calls the named DAO method by reflection with param as its single argument
					// and casts the result to List.
					datas = (List)MethodUtil.invoke(func.getDao(),func.getSelectMethod(),new Object[] {param});
				}else if (StringUtil.isNotNull(func.getSelectId())){
					datas = func.getDao().queryForList(func.getSelectId(),param);							
				}
			}catch(Exception e){
				// Any failure becomes a DatasetProduceException carrying only the caught
				// exception's message.
				throw new DatasetProduceException(e.getMessage());
			}		
	
	}

	public String getProducerId()
	{
		// The Function's id serves as the producer id.
		return func.getId();
	}

	public boolean hasExpired(Map params, Date since)
	{
		// Always false, so the dataset is never reported as expired.
		return false;
	}
	
	/*
	Creates the dataset: a pie dataset for pie charts, an empty task series
	for gantt charts and a category dataset otherwise.
	Returns null when no data has been loaded.
	Exceptions: 
	DatasetProduceException - Error producing dataset 
	*/
	public Object produceDataset(Map params) throws DatasetProduceException
	{
		try{
		if ( datas == null )
			return null;
		// Both "pie" and "pie3d" get a pie dataset; "gantt" and every other type fall to the else
		// branch.
		if ( "pie".equals(func.getChartType()) ||
		 "pie3d".equals(func.getChartType()) ){
			DefaultPieDataset dataset = new DefaultPieDataset(){
				@Override
				protected void finalize() throws Throwable {
					super.finalize();
				}
			};
			
			int resultSize = this.datas.size();						
			// Setting a value for a key already present replaces it, so two rows with the same
			// name leave only the later value in the pie.
			for (int i = 0; i < resultSize; i++){
				 Object data = this.datas.get(i);
				 // A value field that is not a Number, or a name field that is not a String,
				 // throws ClassCastException, which is rethrown below.
				 Number value = (Number)ObjectUtil.getProperty(data, this.func.getChartValueField());
				 String name = (String)ObjectUtil.getProperty(data, this.func
																			.getChartNameField());
				 
				 dataset.setValue(name,value);
				 StringBuilder toolTip = new StringBuilder();
				 toolTip.append(name)
						.append(" : ")
						.append(NumberUtil.formatNumber(value,"#,##0.##"));
				 // Keyed by the row's position i, not by its name.
				 this.toolTips.put(String.valueOf(i), toolTip.toString());
			}				
			return dataset;
		}else{
			if ("gantt".equals(func.getChartType())){
				// Gantt charts get an empty collection; the loaded rows are not used.
				return new TaskSeriesCollection();
			}else{
				DefaultCategoryDataset dataset = new DefaultCategoryDataset() {
					@Override
					protected void finalize() throws Throwable {
						super.finalize();
					}
				};
				int resultSize = this.datas.size();					
				for (int i = 0; i < resultSize; i++){
					 Object data = this.datas.get(i);		
					 Number value = (Number)ObjectUtil.getProperty(data, this.func.getChartValueField());
					 String name = (String)ObjectUtil.getProperty(data, this.func
																				.getChartNameField());
					 // The name is used as both row key and column key, so each distinct name
					 // becomes its own series and category; a repeated name replaces the earlier
					 // value.
					 dataset.addValue(value,name,name);
				}				
				return dataset;
			}
		}
	}catch(Exception e){

		// Any error in building the dataset is rethrown with only its message.
		throw new DatasetProduceException(e.getMessage());
	}
	}


	/**
	 * Picks the row by series index and ignores category; in the category dataset each distinct
	 * name forms one series in load order, so with distinct names series i is row i.
	 */
	public String generateToolTip(CategoryDataset dataset,int series, int category){
		StringBuilder toolTip = new StringBuilder();
		try{
			Object data = this.datas.get(series);
			Number value = (Number)ObjectUtil.getProperty(data, this.func.getChartValueField());
			String name = (String)ObjectUtil.getProperty(data, this.func.getChartNameField());
			toolTip.append(name)
					 .append(" : ")
					 .append(NumberUtil.formatNumber(value,"#,##0.##"));
			System.out.println(toolTip.toString());
		}catch (Exception e){
			e.printStackTrace();
		}
		return toolTip.toString();
	}


}
