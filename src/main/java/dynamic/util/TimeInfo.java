package dynamic.util;

import java.io.Serializable;

/**
 * The date, hour and minute that a date-and-time field is edited in.
 */
public class TimeInfo implements Serializable {

	/**
	 * All three are kept as text; nothing here parses them or checks their ranges.
	 */
	private String date;

	private String hour;

	private String minute;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getMinute() {
		return minute;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}
}
