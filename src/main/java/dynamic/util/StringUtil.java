/*
 * Static string helpers for a web layer: case changes of a leading run of characters,
 * null-or-empty checks, splitting and joining on delimiters, turning "key=value" lists into maps
 * or Properties and back, padding, repetition, counting, range replacement, and dumping getter
 * values or exception traces as text. The helpers lean on one another: the splitting methods use
 * isNull, the map and Properties parsers call splitString twice (outer delimiter, then inner),
 * padding uses repeat, and the List form of join delegates to the array form. The class holds no
 * fields, so calls share no state.
 */
package dynamic.util;

import dynamic.web.resource.Constants;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

public class StringUtil {

	public static String capitalize(String szTarget) {
		return capitalize(szTarget, 1);
	}

	/**
	 * Upper-cases the first size characters, and returns null rather than the input when size is
	 * below 1 or exceeds the length: capitalize("ab", 2) gives "AB" and capitalize("ab", 3) gives
	 * null.
	 */
	public static String capitalize(String szTarget, int size) {
		if(szTarget == null) return null;
		if(size < 1 || szTarget.length() < size) return null;
		
		char[] arrChar = szTarget.toCharArray();
		for (int i = 0; i < size; i++) {
			arrChar[i] = Character.toUpperCase(arrChar[i]);
		}

		return new String(arrChar);
	}
	
	
	public static String decapitalize(String szTarget) {
		return decapitalize(szTarget, 1);
	}

	/**
	 * Same null rules as capitalize(String, int), lower-casing instead: decapitalize("URL", 2)
	 * gives "urL".
	 */
	public static String decapitalize(String szTarget, int size) {
		if(szTarget == null) return null;
		if(size < 1 || szTarget.length() < size) return null;
		
		char[] arrChar = szTarget.toCharArray();
		for (int i = 0; i < size; i++) {
			arrChar[i] = Character.toLowerCase(arrChar[i]);
		}

		return new String(arrChar);
	}
	
	
	/**
	 * Only null and "" count as null here; a whitespace-only string such as " " is not null.
	 */
	public static boolean isNull(String target){
		if(target == null || target.length() == 0){
			return true;
		} else {
			return false;
		}
	}
	
	
	public static boolean isNotNull(String target){
		return !isNull(target);
	}	
	
	
	
	public static boolean isEmpty(String[] array) {
		if(array == null || array.length == 0) {
			return true;
		} else {
			return false;
		}
	}

	
	public static boolean isNotEmpty(String[] array) {
		return !isEmpty(array);
	}
	

	public static String replace(String szInput, String szOld, String szReplacement) {
		return StringUtils.replace(szInput, szOld, szReplacement);
	}

	
	public static String addFileNameSuffix(String filename, String suffix) {
		int idx = filename.lastIndexOf(".");
		if(idx == -1) return filename + suffix;
		
		String name = filename.substring(0, idx);
		String ext = filename.substring(idx);
		
		return name + suffix + ext;
	}
	
	public static String getFileExt(String filename) {
		int idx = filename.lastIndexOf(".");
		
		String ext = null;
		if(idx != -1) {
			ext =  filename.substring(filename.lastIndexOf(".") + 1);
		} 
		
		return ext;
	}
	
	

	public static String[] splitString(String target, String del){
		return splitString(target, del, false);
	}
	
	
	/**
	 * A null or empty target gives null, not an empty array. With includeEmpty false the tokenizer
	 * skips delimiters, so empty fields vanish: ",a,,b" gives ["a","b"]. Each kept token is
	 * trimmed.
	 */
	public static String[] splitString(String target, String del, boolean includeEmpty){
		
		if(isNull(target)) return null;
		
		StringTokenizer st = new StringTokenizer(target, del, includeEmpty);

		List<String> results = new ArrayList<String>();
		
		boolean expectDelimeter = false;
		int count = st.countTokens();
		for(int i=0; i<count; i++){
			String value = st.nextToken();
			
			// Here the tokenizer also returns each delimiter as a token. A delimiter met where a
			// value is expected becomes a null entry, and the token after a value is dropped as
			// its delimiter. Traced on "a,,b" with ",": "a" is added, the first "," is skipped,
			// the second "," adds null, and "b" is added, giving ["a", null, "b"].
			if(includeEmpty){
				if(expectDelimeter){
					expectDelimeter = false;
				} else {
					if(value.equals(del)){
						results.add(null);
						expectDelimeter = false;
					} else {
						results.add(value.trim());
						expectDelimeter = true;
					}
				}			
			} else {
				results.add(value.trim());
			}
		}
		
		return results.toArray(new String[results.size()]);
	}
	

	/**
	 * Lists each public method whose name starts with "get", inherited ones included (getClass
	 * shows up as "class"), in the order getMethods returns them. Each appears as "[PROP n]
	 * {name=value}", where the name is the text after "get" lower-cased, so getUserName gives
	 * "username". A getter that throws, or one that needs arguments, is printed to stderr and
	 * skipped without using up a number.
	 */
	public static String getPropertyInfo(Object obj) {
		StringBuilder info = new StringBuilder();
		Method[] methods = obj.getClass().getMethods();
		int cnt = 1;
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().startsWith("get")) {
				try {
					String propName = (methods[i].getName().substring(3).toLowerCase());
					Object propValue = methods[i].invoke(obj, null);
					info.append("[PROP ").append(cnt++).append("] {").append(propName).append("=")
						.append(propValue).append("}").append(Constants.LINE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return info.toString();
	}

	
	
	/**
	 * Ex> "itemName=계좌기본정보,itemId=11065" => ["itemName":"계좌기본정보", "itemId":"11065"]
	 * @param dataStr
	 * @param del1 ","
	 * @param del2 "="
	 * @return
	 */
	public static Map<String, String> getMapFromSting(String dataStr, String del1, String del2){
		
		String[] datas = splitString(dataStr, del1);
		Map<String, String> result = new LinkedHashMap<String, String>();
		// A null or empty dataStr gives an empty map rather than null; a LinkedHashMap keeps the
		// pieces in input order.
		if(datas == null) return result;
		for(String data : datas){
			String[] keyvalue = splitString(data, del2);
			// Only the first two parts are used, so "k=v=w" maps k to v; the parts are already
			// trimmed by splitString, so "a = 1" gives a=1.
			result.put(keyvalue[0], keyvalue[1]);
		}
		return result;
	}
	
	
	/**
	 * Ex> "itemName=계좌기본정보,itemId=11065" => ["itemName":"계좌기본정보", "itemId":"11065"]
	 * @param dataStr
	 * @param del1 ","
	 * @param del2 "="
	 * @return
	 */
	public static Properties getPropertiesFromSting(String dataStr, String del1, String del2){
		
		String[] datas = splitString(dataStr, del1);
		Properties props = new Properties();
		// A null or empty dataStr gives empty Properties rather than null.
		if(datas == null) return props;
		for(String data : datas){
			String[] keyvalue = splitString(data, del2);
			
			/**
			 * keyvalue.length가 2가 아닌 경우는 del2가 data에 없거나 있더라도 의미가 없는 경우에 해당
			 */
			if(keyvalue.length == 2){
				// A repeated key keeps its last value: "a=1,a=2" gives a=2.
				props.put(keyvalue[0], keyvalue[1]);				
			}
		}
		return props;
	}
	
	
	
	/**
	 * The delimiter roles are swapped from the parsers: del1 goes between key and value and del2
	 * between entries. So {a=1, b=2} with "=" and "," gives "a=1,b=2". The first entry is written
	 * without a leading del2, and an empty map gives "".
	 */
	public static String getStringFromMap(Map<String,String> map, String del1, String del2){
		
		StringBuilder result = new StringBuilder();
		Iterator<String> it = map.keySet().iterator();
		if(it.hasNext()){
			
			String key = it.next();
			String value = map.get(key);
			result.append(key).append(del1).append(value);
		}
		
		while(it.hasNext()){
			String key = it.next();
			String value = map.get(key);
			result.append(del2).append(key).append(del1).append(value);
		}
		return result.toString();
	}
	

	/**
	 * Returns "" rather than null for a null or empty target or a count below 1; repeat("ab", 3)
	 * gives "ababab".
	 */
	public static String repeat(String target, int count) {
		if(isNull(target) || count < 1) return "";
		
		String result = "";
		for(int i=0; i<count; i++) {
			result += target;	
		}
		
		return result;
	}

	
	/**
	 * Gathers e's printed trace into one string. When e has a cause, the loop goes on to print
	 * each throwable down the cause chain in turn, until getCause returns null.
	 */
	public static String getStatckTrace(Exception e) {
		StringWriter sw = new StringWriter();
		Throwable throwable = e;
		
        while (throwable != null) {
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            if(e.getCause() == null){
            	break;
            }
            throwable = throwable.getCause();
        }

		return sw.toString();
	}
	
	
	/**
	 * Each element is trimmed but target is not, so {" a"} contains "a" but not " a". A null or
	 * empty array, or a null or empty target, gives false.
	 */
	public static boolean contains(String[] array, String target) {
		if(isNotEmpty(array) == false || isNotNull(target) == false) return false;
		
		for(String elem : array) {
			if(elem.trim().equals(target)) {
				return true;
			}
		}
		
		return false;
	}
	
	
	/**
	 * A null or empty list gives null, as the array form does for an empty array or an empty del.
	 */
	public static String join(List<String> array, String del) {
		if(array == null || array.isEmpty()) {
			return null;
		}
		
		return join(array.toArray(new String[array.size()]), del);
	}
	
	
	public static String join(String[] array, String del) {
		if(isNotEmpty(array) == false || isNotNull(del) == false) return null;
		
		// Seeding with the first element avoids a leading delimiter: ["a","b","c"] with "-" gives
		// "a-b-c".
		StringBuilder sb = new StringBuilder(array[0]);
		for(int i=1; i<array.length; i++) {
			sb.append(del).append(array[i]);
		}
		
		return sb.toString();
	}
	
	/**
	 * If the whole del string does not occur in str, str comes back trimmed in a one-element
	 * array. Otherwise the tokenizer treats each character of del as a delimiter, drops empty
	 * fields and leaves tokens untrimmed: " a, b" with "," gives [" a"," b"].
	 */
	public static String[] separate(String str, String del) {
		if(str.indexOf(del) == -1) return new String[] {str.trim()};
		
		StringTokenizer st = new StringTokenizer(str, del);
		String[] arr = new String[st.countTokens()];
		for(int i=0; i<arr.length; i++) {
			arr[i] = st.nextToken();
		}
		
		return arr;
	}
	
	
	public static String[] separateTrimmed(String str, String del) {
		return trim(separate(str, del));
	}
	
	/**
	 * Changes the given array in place and returns that same array; a null array passes through as
	 * null.
	 */
	public static String[] trim(String[] arr) {
		for(int i=0; arr != null && i<arr.length; i++) {
			arr[i] = arr[i].trim();
		}
		return arr;
	}
	
	
	/**
	 * Counts the occurrences that do not overlap, a leading one included, e.g. (",a,b", ",") gives
	 * 2; an empty letter gives 0.
	 */
	public static int count(String target, String letter) {
		int count = 0;
		int idx = -1;
		while(letter.length() > 0 && (idx = target.indexOf(letter, idx)) >= 0) {
			count ++;
			idx = idx + letter.length();
		}
		
		return count;
	}
	
	/**
	 * Starts from the longer input (the first on equal length) and walks the other input's
	 * characters. A character found at or after pos moves pos there. A missing one is inserted at
	 * pos + 1 and pos moves onto it. merge("abc", "xb") inserts 'x' after index 0 to get "axbc",
	 * then finds 'b' at 2, giving "axbc".
	 */
	public static String merge(String A, String B) {
		String merge = "";
		String target = "";
		if(A.length() >= B.length()) {
			merge = A;
			target = B;
		} else {
			merge = B;
			target = A;
		}
		
		char[] arr = target.toCharArray();
		int pos = 0;
		for(char ar : arr) {
			int loc = merge.indexOf(ar, pos);
			if(loc < 0) {
				pos++;
				merge = merge.substring(0, pos) + ar + merge.substring(pos);
			} else {
				pos = loc;
			}
		}
		
		return merge;
	}
	
	
	public static String paddingLeft(String target, String paddingChar, int size) {
		return padding(target, paddingChar, size, true);
	}
	
	public static String paddingRight(String target, String paddingChar, int size) {
		return padding(target, paddingChar, size, false);
	}
	
	/**
	 * When target already reaches size, paddingSize is zero or negative, repeat gives "" and
	 * target comes back unchanged, never cut. A multi-character paddingChar is repeated whole, so
	 * the result can exceed size: paddingLeft("7", "ab", 3) gives "abab7", while paddingLeft("7",
	 * "0", 3) gives "007".
	 */
	protected static String padding(String target, String paddingChar, int size, boolean isLeft) {
		if(isNull(target) || isNull(paddingChar) || size < 1) return null;
		
		int paddingSize = size - target.length();
		String chars = repeat(paddingChar, paddingSize);
		if(chars == null) {
			chars = "";
		}
		
		if(isLeft) {
			return chars + target;
		} else {
			return target + chars;
		}
	}
	
	
	/**
	 * end is inclusive; target comes back unchanged when end is past the last index or start is
	 * negative.
	 */
	public static String replace(int start, int end, String target, String replacement) {
		if(target == null) return null;
		if(replacement == null) return target;
		if(start < 0 || end >= target.length()) return target;
		
		// Worked case: replace(1, 2, "abcd", "X") keeps "a", adds "X", then the text after index
		// 2, giving "aXd".
		StringBuilder result = new StringBuilder();
		if(start > 0) {
			result.append(target.substring(0, start));
		}
		
		result.append(replacement).append(target.substring(end + 1));
		
		return result.toString();
	}
}
