/*
 * Maps a value to a label through the MapHandler map named mapName and renders the label as text,
 * with an optional icon from a companion map named mapName + ".icon". The icon reaches the
 * inherited render through a thread-local entry that getIcon reads, so any configured icon
 * property is ignored.
 */
package dynamic.web.view;

import dynamic.util.StringUtil;
import dynamic.util.ThreadContext;
import dynamic.web.util.MapHandler;

import java.util.Map;

public class RenderType2 extends RenderText {
	private String mapName;

	public String render(Object data, Object value, RenderContext context)
			throws Exception {
		Map<String, String> infos = MapHandler
				.getMap(mapName);
		if (infos != null) {
			String mappedValue = infos.get(value);
			if (mappedValue != null) {
				String renderedValue = mappedValue;
				Map<String, String> icons = MapHandler
						.getMap(mapName + ICON_SUFFIX);
				if(icons!=null){
					Object image =icons.get(value);
					if(image!=null){
						// The icon entry exists only around the super.render call and is removed
						// in finally, so it does not carry over to later renders on the same
						// thread.
						ThreadContext.put(KEY_ICON, image);
						try{
							renderedValue =String.valueOf(super.render(data, mappedValue,
								context));
						}finally{
							ThreadContext.remove(KEY_ICON);
						}
						return renderedValue;
					}
				}
				
				return String
						.valueOf(super.render(data, renderedValue, context));
			}
		}
		// When the map is missing or has no entry for the value, the raw value is rendered.
		return String.valueOf(super.render(data, value, context));
	}
	
	private static final String KEY_ICON = "RenderType2.icon";

	@Override
	public String getIcon() {
		
		// Returns null unless render has placed an icon for the current call.
		return (String)ThreadContext.get(KEY_ICON);
	}
	
	private static final String ICON_SUFFIX =".icon";

	@Override
	public String getType() {
		if (StringUtil.isNull(this.type)) {
			return "type";
		} else {
			return super.getType();
		}
	}

	public String getMapName() {
		return mapName;
	}

	public void setMapName(String mapName) {
		this.mapName = mapName;
	}
}
