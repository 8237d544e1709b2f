/*
 * Holds the days of one month in an array indexed by date minus one and sized to the month's
 * length. The weekday of the 1st comes from CalendarUtil, and each added Day gets its weekday
 * worked out from it. toConsoleString prints the days as tab-separated week rows.
 */
package dynamic.web.view.cal;

import dynamic.web.util.CalendarUtil;

public class Month {

    private int month;
    private int firstDayOfWeek;

    private Day[] days;

    public Month(int year,int month){
        this.month = month;
        firstDayOfWeek = CalendarUtil.getDayOfWeek(year, month, 1);
        days = new Day[CalendarUtil.getLastDayOfMonth(year, month)];
    }

    public void addDay(Day day){
        // Weekday counts on from firstDayOfWeek and wraps after 7; with a first day of 5, day 4
        // gets 1.
        day.setDayOfWeek( ((day.getDay()-1 + firstDayOfWeek-1) % 7) + 1 );
        // The slot is the date minus one, so a date outside 1 to the month length throws.
        days[day.getDay()-1] = day;
    }
    public Day getDay(int day){
        return days[day-1];
    }
    public int getMonth(){
        return month;
    }
    public Day[] getDays(){
        return days;
    }
    public int getFirstDayOfWeek(){
        return firstDayOfWeek;
    }

    public String toConsoleString() {
        final String LINE_DELIMITER = "\n";
    	final String DAY_DELIMITER = "\t";
        StringBuilder sb = new StringBuilder();
        // Leading tabs push the 1st into its weekday column, so a first weekday of 3 gives two
        // tabs.
        if(firstDayOfWeek > 1){
            for(int i =1;i<firstDayOfWeek;i++){
                sb.append(DAY_DELIMITER);
            }
        }
        // Every slot must hold a Day before this runs, since each one is read. Dates below 10 get
        // a leading space, and a line break follows weekday 7.
        for(int i =0;i<days.length;i++){
            sb.append(days[i].getDay() <10 ? " " + days[i].getDay() : days[i].getDay());
            if( days[i].getDayOfWeek() == 7){
                sb.append(LINE_DELIMITER);
            }else{
                sb.append(DAY_DELIMITER);
            }
        }
        return sb.toString();
    }
}
