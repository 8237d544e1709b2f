package dynamic.web.view;

import dynamic.util.StringUtil;
import dynamic.util.ThreadContext;
import dynamic.web.util.MapHandler;

import java.util.Map;

import org.springframework.web.util.HtmlUtils;

public class RenderCSVType extends RenderText {

	private static final String KEY_ICON = "RenderCSVType.icon";

	private static final String ICON_SUFFIX = ".icon";

	private String mapName;

	/**
	 * The value must be a comma-separated String. Each item is replaced by its mapped label, and
	 * unmapped items are HTML-escaped. With no map the value is returned HTML-escaped.
	 */
	public String render(Object data, Object value, RenderContext context)
			throws Exception {
		Map<String, String> infos = MapHandler.getMap(mapName);
		if (infos == null)
			return HtmlUtils.htmlEscape(String.valueOf(value));

		String[] types = StringUtil.separateTrimmed((String) value, ",");
		StringBuilder sb = new StringBuilder();
		for (String type : types) {
			String mappedValue = infos.get(type);
			if (mappedValue != null) {
				String renderedValue = mappedValue;
				Map<String, String> icons = MapHandler.getMap(mapName + ICON_SUFFIX);
				if (icons != null) {
					Object image = icons.get(type);
					// The per-type icon is passed to super.render through ThreadContext, and
					// getIcon reads it back. It is removed right after, but it is not removed if
					// render throws.
					ThreadContext.put(KEY_ICON, image);
					renderedValue = String.valueOf(super.render(data,
							mappedValue, context));
					ThreadContext.remove(KEY_ICON);
				}
				sb.append(renderedValue);
			} else {
				sb.append(HtmlUtils.htmlEscape(type));
			}
			sb.append(",");
		}
		// This drops the trailing comma; a value of commas alone gives no items and no comma.
		if (sb.length() > 0)
			sb.setLength(sb.length() - 1);
		return sb.toString();
	}

	public String getIcon() {
		return (String) ThreadContext.get(KEY_ICON);
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}
}
