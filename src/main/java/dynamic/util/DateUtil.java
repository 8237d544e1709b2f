package dynamic.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 일자 처리
 * 
 */
public class DateUtil {

	public static final String YYYYMMDDHHMM = "yyyy-MM-dd HH:mm";
	public static final String YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
	public static final String YYYYMMDD = "yyyy-MM-dd";
	public static final String YYYYMMDDE = "yyyy-MM-dd (E)";
	
	/**
	 * getSimpleDateFormat hands out clones of these instances, never the instances themselves.
	 */
	public static final SimpleDateFormat SDF_YYYYMMDDHHMMSS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat SDF_YYYYMMDD = new SimpleDateFormat("yyyy-MM-dd");

	// 하루의 밀리초
	public static final long DAY_TIMEMILLIS = 24 * 60 * 60 * 1000L;
	
	/**
	 * Cache keyed by pattern. The two pre-seeded formats use the default locale, while formats
	 * created later use Locale.KOREAN, so the "E" in YYYYMMDDE prints Korean day names.
	 */
	private static Map<String,SimpleDateFormat> sdfCache = new HashMap<String,SimpleDateFormat>();
	static {
		synchronized(sdfCache) {
			sdfCache.put(YYYYMMDDHHMMSS, SDF_YYYYMMDDHHMMSS);
			sdfCache.put(YYYYMMDD, SDF_YYYYMMDD);
		}
	}
	/**
	 * 주어진 일자를 주어진 형식으로 포맷해서 문자열로 가져온다..
	 * @param date 일자
	 * @param format
	 * @return
	 */
	public static String formatDate(Date date, String format)
	{
		// A null date or format returns null instead of throwing.
		if(date == null || format == null)
			return null;
		
		// date 포멧 객체 가져오침.
		SimpleDateFormat sdf = getSimpleDateFormat(format);
		
		return sdf.format(date);
	}

	
	public static Date parseString(String dateString, String format) throws ParseException
	{
		// A null input returns null. Text that does not match the format throws ParseException.
		if(dateString == null || format == null)
			return null;
		
		// date 포멧 객체 가져오침.
		SimpleDateFormat sdf = getSimpleDateFormat(format);
		return sdf.parse(dateString);
	}
	
	/**
	 * 날짜에 시 분 초를 추가한다.
	 * @param dt
	 * @param hour
	 * @param minute
	 * @param second
	 * @return 
	 */
	public static Date addDate(Date dt, int hour, int minute, int second)
	{
		// A null date returns null. Only positive amounts are added, so 10:00 with (1, -30, 0)
		// gives 11:00.
		if(dt == null)
			return null;
		Calendar ca = Calendar.getInstance();
		ca.setTime(dt);
		if(hour > 0)
		{
			ca.add(Calendar.HOUR,hour);
		}
		if(minute > 0)
		{
			ca.add(Calendar.MINUTE,minute);
		}
		if(second > 0)
		{
			ca.add(Calendar.SECOND,second);
		}
		
		return ca.getTime();
	}
	
	/**
	 * 캐시를 사용해서 동일한 Format일 경우 기존에 생성된 SimpleDateFormat를 재활용한다.
	 * @param format
	 * @return
	 */
	public static SimpleDateFormat getSimpleDateFormat(String format)
	{
		// date 포멧 객체 가져오침.
		SimpleDateFormat sdf = null;
		// Lookup and insert share one lock, so each pattern is created and cached once.
		synchronized(sdfCache) {
			sdf = sdfCache.get(format);
			if(sdf == null) {
				sdf = new SimpleDateFormat(format, Locale.KOREAN);
				sdfCache.put(format, sdf);
			}
		}
		// SimpleDateFormat은 여러 쓰레드가 함께 쓸 수 없으므로 복사본을 준다.
		return (SimpleDateFormat) sdf.clone();
	}	
	
	/**
	 * 'yyyy-MM-dd' 형식의 현재 일자 문자열을 가져온다.
	 * @return
	 */
	public static String getToday() {
		return formatDate(new Date(), YYYYMMDD);
	}

	/**
	 * 하루치의 타임 밀리를 더함.
	 * @return
	 */
	public static long addDayTime(long time) {
		// Adds exactly 86,400,000 ms regardless of daylight-saving shifts.
		return time + DAY_TIMEMILLIS;
	}
}
