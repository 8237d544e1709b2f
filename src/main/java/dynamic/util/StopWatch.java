package dynamic.util;

public class StopWatch 
{
    private static String key = "StopWatch";
    
    public StopWatch()
    {
        
    }

    /**
     * <pre>
     * 메소드 명  : start
     * 설      명  : 1/1000초를 측정한다. 
     * @return void
     * </pre>
     */
    public static void start()
    {
        // There is one timer per thread under a fixed key. Calling start again restarts it, so
        // nested timings are lost.
        if(ThreadContext.exists(key) == true) {
            ThreadContext.remove(key);
        }
        ThreadContext.put(key, new Long(System.currentTimeMillis()));
    }
    
    /**
     * <pre>
     * 메소드 명  : stop
     * 설      명  : 측정된 초를 리턴한다.
     * @return long 
     * </pre>
     */
    public static long stop()
    {
        // Returns elapsed milliseconds and clears the entry, so each start pairs with exactly one
        // stop.
        long time = System.currentTimeMillis() - (Long)ThreadContext.get(key);
        ThreadContext.remove(key);
        return time;
    }
}
