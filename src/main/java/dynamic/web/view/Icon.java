package dynamic.web.view;

/**
 * An icon link of a portlet; renderLink holds the link once its placeholders are rendered.
 */
public class Icon {

	private String title;

	private String image;

	private String link;

	/**
	 * link keeps its placeholders, while this stays null until set.
	 */
	private String renderLink;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getRenderLink() {
		return renderLink;
	}

	public void setRenderLink(String renderLink) {
		this.renderLink = renderLink;
	}
}
