/*
 * Builds two ordered maps for time pickers, one for hours 0 to 23 and one for minutes 0 to 59, and
 * shares them through one instance that is created on first use under a class lock. Field
 * initializers fill both maps when that instance is built, so every caller gets the same map
 * objects.
 */
package dynamic.web.view;

import java.util.LinkedHashMap;
import java.util.Map;

public class TimeInfoOption {
    
    protected Map<String, String> mHour    = generateNumbers(0, 24);
        
    protected Map<String, String> mMinute = generateNumbers(0, 60);

    protected static TimeInfoOption instance = null;
    
    public static TimeInfoOption getInstance() {
        synchronized (TimeInfoOption.class) {
            if (instance == null) {
                instance = new TimeInfoOption();
            }
            
        }
        return instance;
        
    }
    
    private TimeInfoOption() {
        
    }
    
    public Map<String, String> getHour() {
        return mHour;
    }
    
    public Map<String, String> getMinute() {
        return mMinute;
    }
    
    /**
     * The end value is excluded and keys are the plain number while labels are padded to two
     * digits, so 7 maps to "07" and 15 to "15". LinkedHashMap keeps them in ascending order.
     */
    protected Map<String, String> generateNumbers(int start, int end) {
        Map<String, String> numbers = new LinkedHashMap<String, String>();
        String label = "";
        
        for (int i = start; i < end; i++) {
            if (i < 10) {
                label = "0" + i;
            } else {
                label = String.valueOf(i);
            }
            numbers.put(String.valueOf(i), label);
        }
        return numbers;
    }
}
