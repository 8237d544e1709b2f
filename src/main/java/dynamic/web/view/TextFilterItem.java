package dynamic.web.view;

/**
 * One entry of a text-filter list: its name and the link that applies it.
 */
public class TextFilterItem {

	private String name;

	private String link;

	/**
	 * Both are fixed here; there are no setters.
	 */
	public TextFilterItem(String name, String link) {
		this.name = name;
		this.link = link;
	}

	public String getName() {
		return name;
	}

	public String getLink() {
		return link;
	}
}
