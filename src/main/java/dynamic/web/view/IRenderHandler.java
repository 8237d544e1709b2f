/*
 * Applies a list of Render definitions to a single record or to a list of records, optionally with
 * a RenderContext that carries shared state such as the Function.
 */
package dynamic.web.view;

import java.util.List;

public interface IRenderHandler {

	// simply render
	public Object renderData(Object data, List<Render> renders) throws Exception;
	public List renderData(List datas, List<Render> renders) throws Exception;
	
	public Object renderData(Object data, List<Render> renders, RenderContext context) throws Exception;
	public List renderData(List datas, List<Render> renders, RenderContext context) throws Exception;
	
}
