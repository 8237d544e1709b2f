package dynamic.web.view;

/**
 * A filter the list offers: the field to filter on and its title.
 */
public class Filter {

	/**
	 * Both stay null until set; nothing here checks them.
	 */
	private String name;

	private String title;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
