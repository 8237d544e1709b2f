/*
 * Splits a date column into a TimeInfo holder (date text, hour, minute) for editing and recombines
 * the parts on bind. The holder lives on the data object under the render name plus "TI"; for
 * example, name "startDate" uses getStartDateTI and setStartDateTI. init makes sure the holder
 * exists and puts TimeInfoOption on the request, render fills the holder from the date, and bind
 * parses it back into the date property.
 */
package dynamic.web.view;

import dynamic.util.DateUtil;
import dynamic.util.HttpServiceContext;
import dynamic.util.MethodUtil;
import dynamic.util.StringUtil;
import dynamic.util.TimeInfo;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class RenderTimeInfo extends RenderDate {
	
	public static final String METHOD_TIMEINFO_SUFFIX = "TI";
	
	@Override
	public void init(Object data) throws Exception {
		String methodName = "get"+StringUtil.capitalize(this.getName()+METHOD_TIMEINFO_SUFFIX);
		TimeInfo time = (TimeInfo)MethodUtil.invoke(data,methodName);
		if(time == null){
			time = new TimeInfo();
			MethodUtil.bind(data,"set"+StringUtil.capitalize(this.getName()+METHOD_TIMEINFO_SUFFIX),time);
		}
		// This line needs an active request in HttpServiceContext.
		HttpServiceContext.getRequest().setAttribute("timeInfoOption",TimeInfoOption.getInstance());
	}
	

	public Object render(Object data, Object value,RenderContext context) throws Exception {
		TimeInfo time =new TimeInfo();
		// value has to be a Date. The "H" and "m" patterns are unpadded, so 9:05 gives hour "9"
		// and minute "5".
		Date oriDate =(Date)value;
		time.setDate(DateUtil.formatDate(oriDate,this.getDateFormat()));
		time.setHour(DateUtil.formatDate(oriDate,"H"));
		time.setMinute(DateUtil.formatDate(oriDate, "m"));
		MethodUtil.bind(data,"set"+StringUtil.capitalize(this.getName()+METHOD_TIMEINFO_SUFFIX),time);
		
		// The displayed text comes from the inherited date render; the holder filled above only
		// serves the edit form.
		return super.render(data, value,context);
	}
	

	@Override
	public Object bind(Object data, Object value, HttpServletRequest request) throws Exception {
		String methodName = "get"+StringUtil.capitalize(this.getName()+METHOD_TIMEINFO_SUFFIX);
		TimeInfo time = (TimeInfo)MethodUtil.invoke(data,methodName);
		// A missing or empty date clears the date property and returns null. The holder itself has
		// to be non-null, which a prior init guarantees.
		if(time.getDate()== null|| time.getDate().length()<1){			
			MethodUtil.bind(data, "set"+StringUtil.capitalize(this.getName()),null);
			return null;
		}
		String date = time.getDate();
		String hour = time.getHour();
		String min = time.getMinute();
		// Single digits are zero-padded so the string matches dateFormat followed by "HHmm"; for
		// example, hour "9" and minute "5" become "0905" appended to the date text.
		hour = (hour!=null&&hour.length()<2)?"0"+hour:hour;
		min = (min!=null&&min.length()<2)?"0"+min:min;
		Date result = DateUtil.parseString(date+hour+min, this.getDateFormat()+"HHmm");
		MethodUtil.bind(data, "set"+StringUtil.capitalize(this.getName()),result);
		return result;
	}


	@Override
	public String getType() {
		if(StringUtil.isNull(this.type)){
			return "date";
		}else{
			return super.getType();
		}
	}
	
}
