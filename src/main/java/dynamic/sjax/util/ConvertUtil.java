package dynamic.sjax.util;

import dynamic.sjax.SjaxConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.simple.JSONValue;

public class ConvertUtil {

	/**
	 * 주어진 객체를 JSON 문자열로 변환한다.
	 * 즉 객체가 Map일 경우 Map에 설정된 key value 세팅이 JSON형식으로 바뀌어서 리턴되며, 
	 * 일반 문자열인 경우 value 속성에 그 내용값이 설정되어 리턴된다.
	 * 
	 * 예) <br>
	 * 결과객체가 Map인 경우 : {"key1":"value1","key2":"value2"}<br>
	 * 결과객체가 문자열인 경우 : {"value":"문자열"}
	 * 
	 * @param result
	 * @return
	 */
	public static String convert2JSON(Object result)
	{
		// A null result yields null, not a JSON string.
		if(result == null)
			return null;
		
		Map<String, String> data = null;
		// A Map is serialized as is. Anything else is wrapped as {"value": toString()}, so 42
		// becomes {"value":"42"}.
		if(result instanceof Map)
		{
			data = (Map)result;
		}
		else
		{
			data = new HashMap<String, String>();
			data.put(SjaxConstants.SINGLE_VALUE_NAME, result.toString());
		}
		
		return convert2JSON(data);
	}
	
	/**
	 * Map객체를 JSONString으로 변환해서 리턴한다.
	 * @param data
	 * @return
	 */
	public static String convert2JSON(Map data)
	{
		return JSONValue.toJSONString(data);
	}
	
	/**
	 * Map객체를 XML형식으로 변환한다.
	 * @param rootNodeName
	 * @param data
	 * @return
	 */
	public static String convert2XML(String rootNodeName, Map data)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<").append(rootNodeName).append(">");
		
		// Keys must be Strings and are written verbatim as element names. Only values are escaped,
		// so "a<b" becomes "a&lt;b", and a null value becomes the text "null".
		Iterator it = data.keySet().iterator();
		String szKey = null;
		while(it.hasNext())
		{
			szKey = (String)it.next();
			// 값의 마크업 문자는 엔티티로 바꿔서 텍스트로 남게 한다.
			sb.append("<").append(szKey).append(">")
			.append(StringUtils.replaceEach(String.valueOf(data.get(szKey)), new String[] {"&", "<", ">"}, new String[] {"&amp;", "&lt;", "&gt;"}))
			.append("</").append(szKey).append(">");
		}
		
		sb.append("</").append(rootNodeName).append(">");
		
		return sb.toString();
	}
}
