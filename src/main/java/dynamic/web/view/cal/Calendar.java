/*
 * Models one month for a calendar view. The constructor builds a Month with one Day per date and a
 * run of NullDay placeholders for the weekday slots before the 1st. Items can then be attached to
 * single days, and the previous and next month links are plain values that callers set.
 */
package dynamic.web.view.cal;

import dynamic.web.util.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

public class Calendar {
    
    private int yearNum;
    private int monthNum;
    private String preMonthUrl;
    private String nextMonthUrl;
    private Day[] nullDays;
    private Month month;
    
    public Calendar(int year,int month){
        yearNum = year;
        monthNum = month;
        this.month = getMonth(year,month);
        // Weekdays run 1 to 7, so if the 1st falls on weekday 4, three placeholder days fill the
        // first row.
        setNullDays(this.month.getFirstDayOfWeek()-1);
    }
    public void setNullDays(int count){
        nullDays = new Day[count];
        for(int i=0;i<count;i++){
            nullDays[i] = new NullDay();
        }
    }
    public Day[] getNullDays(){
        return nullDays;
    }

    /**
     * Days are added in date order from 1 to the last day, and Month gives each one its weekday as
     * it is added.
     */
    protected Month getMonth(int year,int month){
        
        Month oMonth = new Month(year,month);
        
        int lastDayOfMonth = CalendarUtil.getLastDayOfMonth(year, month);

        Day day;
        for(int i = 1;i<=lastDayOfMonth;i++){
            day = new Day(i);
            oMonth.addDay(day);
        }
        return oMonth;
    }
    public void setList2Day(int day,List list){
        month.getDay(day).setList(list);
    }
    /**
     * The day's list is created on first use and reused after that. The day must lie between 1 and
     * the month length, or the array lookup throws.
     */
    public void setObject2Day(int day,Object obj){
        List list = month.getDay(day).getList();
        if(list==null){
            list = new ArrayList();
            setList2Day(day, list);

        }
        month.getDay(day).getList().add(obj);

    }

    public int getYearNum() {
        return yearNum;
    }
    
    public int getMonthNum() {
        return monthNum;
    }
    
    public Month getMonth() {
        return month;
    }
    
    public void setNullDays(Day[] nullDays) {
        this.nullDays = nullDays;
    }
    
    public String getPreMonthUrl() {
        return preMonthUrl;
    }
    
    public void setPreMonthUrl(String preMonthUrl) {
        this.preMonthUrl = preMonthUrl;
    }
    
    public String getNextMonthUrl() {
        return nextMonthUrl;
    }
    
    public void setNextMonthUrl(String nextMonthUrl) {
        this.nextMonthUrl = nextMonthUrl;
    }
    
}
