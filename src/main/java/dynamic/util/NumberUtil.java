/*
 * Formats numbers with DecimalFormat patterns and spells integers out in Korean number words.
 * Patterns are cached in a shared map and each caller gets its own copy, so every format method
 * goes through getNumberFormat.
 */
package dynamic.util;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class NumberUtil 
{
	public static final String DEFAULT = "#,##0";
	private static Map<String, DecimalFormat>	cache = new HashMap<String, DecimalFormat>();
	
	public static String formatNumber(Object num, String format)
    {
        // Only Integer, Long, Float and Double are formatted; null or any other type, such as
        // BigDecimal, returns null.
        if(num instanceof Integer) {
            return formatNumber(((Integer)num).intValue(), format);
        }
        else if(num instanceof Long) {
            return formatNumber(((Long)num).longValue(), format);
        }
        else if(num instanceof Float) {
            return formatNumber(((Float)num).floatValue(), format);
        }
        else if(num instanceof Double) {
            return formatNumber(((Double)num).doubleValue(), format);
        }
        else {
            return null;
        }
    }

	public static String formatNumber(int num, String format)
	    {
	        DecimalFormat fmt = getNumberFormat(format);
	        return fmt.format(num);
	    }

	    public static String formatNumber(long num, String format)
	    {
	        DecimalFormat fmt = getNumberFormat(format);
	        return fmt.format(num);
	    }

	    public static String formatNumber(float num, String format)
	    {
	        DecimalFormat fmt = getNumberFormat(format);
	        return fmt.format(num);
	    }

	    public static String formatNumber(double num, String format)
	    {
	        DecimalFormat fmt = getNumberFormat(format);
	        return fmt.format(num);
	    }


	    public static DecimalFormat getNumberFormat(String format)
	    {
	    	DecimalFormat	fmt = null;
	    	   
    	   // The lock covers both the lookup and the insert, so two threads asking for a new
    	   // pattern at once store only one instance.
    	   synchronized (cache) {
    		   
    		   fmt = cache.get(format);
    		   if(fmt == null){
    			   fmt = new DecimalFormat(format);
    			   cache.put(format, fmt);
    		    }
		}
            
	        // A copy for each caller: one DecimalFormat must not be used by two threads at once.
	        return (DecimalFormat) fmt.clone();
	    }
	    
	    
	    public static String converToHangul(int num)
	    {
	    	String[] digitNames = new String[]{"", "일", "이", "삼", "사", "오", "육", "칠", "팔", "구"};
	    	String[] placeUnits = new String[]{"", "십", "백", "천"};
	    	String[] groupUnits = new String[]{"", "만", "억", "조", "경"};
	    	
	    	// Widening to long before abs keeps Integer.MIN_VALUE positive, since its absolute
	    	// value overflows an int.
	    	long value = Math.abs((long) num);
	    	char[] nums = String.valueOf(value).toCharArray();
	    	String szNum = "";
	    	
	    	int count = 0;
	    	// Digits are read right to left and count is the power of ten: its remainder by 4
	    	// picks the place unit and its quotient picks the group unit. For 1003500 the result
	    	// is 일백만 삼천오백 with a trailing space, and a digit 1 is written out rather than dropped.
	    	for(int i=nums.length-1; i>=0; i--)
	    	{
	    		String szUnit = "";
	    		
	    		if(nums[i] > '0')
	    			szUnit += placeUnits[count % 4];
	    		
	    		// A four-digit group of zeros gets no unit word.
	    		if((count % 4) == 0 && (value / (long) Math.pow(10, count)) % 10000 > 0)
	    			szUnit += groupUnits[count/4] + " ";
	    		
	    		szNum = digitNames[nums[i] - '0'] + szUnit + szNum;
	    		count++;
	    	}
	    
	    	return (num < 0 ? "-" : "") + szNum;
	    }
	    
	    
	    @Test
		public void testFormatNumber() throws Exception {
			
			// With comma grouping and a dot decimal in the default locale, this prints
			// 1,000,000,000.35.
			double num = 1000000000.35;
			
			System.out.println(formatNumber(num, "#,##0.00"));
		}
	    
	    @Test
		public void testConvertToNum() throws Exception {
			
			int num = 1003500;
			
			System.out.println(converToHangul(num));
		}
}
