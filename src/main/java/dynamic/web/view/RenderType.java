/*
 * Shows the title of a type code from the TypeHandler set named by setname. init publishes a
 * code-to-title map into a shared request attribute "items", keyed by render name, so several type
 * columns share one map of maps.
 */
package dynamic.web.view;

import dynamic.util.HttpServiceContext;
import dynamic.util.StringUtil;
import dynamic.web.model.Type;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenderType extends Render {
	private static String itemsKey = "items";
	protected String setname;

	@Override
	public void init(Object data) throws Exception {
		List<Type> types = TypeHandler.getTypes(setname);
		Map<String, String> map = new HashMap<String, String>();
		for (Type type : types) {

			map.put(type.getCode(), type.getTitle());
		}
		Map<String, Map> items = (Map<String, Map>) HttpServiceContext
				.getRequest().getAttribute(itemsKey);
		// The outer map is created by the first type render in a request and reused by later ones.
		if (items == null) {
			items = new HashMap<String, Map>();
			HttpServiceContext.getRequest().setAttribute(itemsKey, items);
		}
		items.put(this.getName(), map);
	}

	@Override
	public String render(Object data, Object value, RenderContext context)
			throws Exception {
		List<Type> types = TypeHandler.getTypes(setname);
		for (Type type : types) {
			// render scans the type list instead of using the published map. Matching uses equals
			// on the code, so a value of another class, such as an Integer, never matches and null
			// is returned.
			if (type.getCode().equals(value)) {
				return type.getTitle();
			}
		}
		return null;
	}

	public String getSetname() {
		return setname;
	}

	public void setSetname(String setname) {
		this.setname = setname;
	}

	public String getType() {
		// Returns "type" unless a type was set explicitly.
		if (StringUtil.isNull(this.type)) {
			return "type";
		} else {
			return super.getType();
		}
	}
}
