/*
 * Plain holder for what DateNavigationHandler fills in: the navigation type, the current, previous
 * and next period labels, and the links to the previous and next periods. Every field is a string
 * that starts null, and nothing here checks or derives any value, so readers must expect null
 * where the handler had no matching branch.
 */
package dynamic.web.view;

public class DateNavigationModel {

	private String type;
	private String currentDate;
	private String nextDate;
	private String previousDate;
	private String nextDateUrl;
	private String previousDateUrl;
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getCurrentDate() {
		return currentDate;
	}
	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}
	public String getNextDate() {
		return nextDate;
	}
	public void setNextDate(String nextDate) {
		this.nextDate = nextDate;
	}
	public String getNextDateUrl() {
		return nextDateUrl;
	}
	public String getPreviousDate() {
		return previousDate;
	}
	public void setPreviousDate(String previousDate) {
		this.previousDate = previousDate;
	}
	public void setNextDateUrl(String nextDateUrl) {
		this.nextDateUrl = nextDateUrl;
	}
	public String getPreviousDateUrl() {
		return previousDateUrl;
	}
	public void setPreviousDateUrl(String previousDateUrl) {
		this.previousDateUrl = previousDateUrl;
	}
	
}
