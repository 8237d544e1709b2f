/*
 * Builds numeric IDs from the current millisecond and a rolling counter.
 */
package dynamic.util;

/**
 * <pre>
 * 설      명 : 시스템에서 사용하는 아이디 생성기.
 * </pre>
 */
public class IDGenerator {
	private static Object lock = new Object();
	private static short unique = 1;
	private static int MAX_VALUE = (int)Math.pow(10, 2);
	public IDGenerator(){
		
	}

	public static long generateID() {
		long time = System.currentTimeMillis();
		short count;
		synchronized (lock) {
			count = unique++;
			if(unique >= MAX_VALUE)
				unique = 1;
			
		}
		
		// MAX_VALUE is 100, so counts 1 to 99 fill the last two digits: time 1000 with count 5
		// gives 100005.
		return time * MAX_VALUE + count;
	}
}
