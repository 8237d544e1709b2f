package dynamic.web.view.cal;

import java.util.List;

/**
 * One day of a month: its number, its weekday (1 = Sunday to 7 = Saturday) and the rows that fall on it.
 */
public class Day {

    private int day;

    private int dayOfWeek;

    private List list;

    /**
     * dayOfWeek stays 0 and list stays null until set.
     */
    public Day() {
    }

    /**
     * day has no setter, so only this constructor sets it.
     */
    public Day(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }
}
