package dynamic.sjax.util;

import java.util.StringTokenizer;

/**
 * 문자열 유틸리티
 *
 *
 */
public class StringUtil {
	
	/**
	 * 주어진 문자열을 delimiter를 기준으로 분리한다.
	 * @param str
	 * @param del
	 * @return 분리된 문자열을 가져온다. 
	 */
	public static String[] separate(String str, String del)
	{
		// Without the delimiter, the whole string comes back trimmed as one element.
		if(str.indexOf(del) == -1) {
			return new String[]{str.trim()};
		}
			
		// StringTokenizer treats each char of del as a delimiter and skips empty tokens, so "a,,b"
		// gives ["a","b"].
		StringTokenizer st = new StringTokenizer(str, del);
		String[] arr = new String[st.countTokens()];
		
		for(int i=0; i<arr.length; i++)
			arr[i] = st.nextToken();
		
		return arr;
	}
	
	/**
	 * 주어진 문자열 모두에 대하여 trim을 처리한다.
	 * @param arr
	 * @return
	 */
	public static String[] trim(String[] arr)
	{
		// Trims in place and returns the same array. Null passes through unchanged.
		for(int i=0; arr != null && i < arr.length ; i++)
		{
			arr[i] = arr[i].trim();
		}			
		return arr;
	}
}
