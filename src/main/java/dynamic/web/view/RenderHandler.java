/*
 * Applies a list of Render column definitions to one data object, or to each object in a list, and
 * collects each column's rendered string into the object's "renderedData" map. Each entry is keyed
 * by the render's header, or by its name when the header is null. For each render, the handler
 * optionally filters it through the role handler, gives RenderCode instances the code handler,
 * calls init(data), and reads the property named by value (or by name when value is null). It
 * calls render only when that property is non-null or the render is a button. The list overload
 * reuses one RenderContext for all rows and updates its row number before each row.
 */
package dynamic.web.view;

import dynamic.util.RoleHandler;
import dynamic.web.util.CodeHandler;
import dynamic.web.util.ImageUploadHandler;
import dynamic.web.util.InternalProperties;
import dynamic.web.util.ObjectUtil;

import java.util.List;
import java.util.Map;

public class RenderHandler implements IRenderHandler {

	private InternalProperties imageProperties;		
	private ImageUploadHandler imageUploadHandler;
	private RoleHandler roleHandler;
	private CodeHandler codeHandler;
	
	public InternalProperties getImageProperties() {
		return imageProperties;
	}

	public void setImageProperties(InternalProperties imageProperties) {
		this.imageProperties = imageProperties;
	}

	public ImageUploadHandler getImageUploadHandler() {
		return imageUploadHandler;
	}

	public void setImageUploadHandler(ImageUploadHandler imageUploadHandler) {
		this.imageUploadHandler = imageUploadHandler;
	}
	
	public RoleHandler getRoleHandler() {
		return roleHandler;
	}

	public void setRoleHandler(RoleHandler roleHandler) {
		this.roleHandler = roleHandler;
	}

	

	public CodeHandler getCodeHandler() {
		return codeHandler;
	}

	public void setCodeHandler(CodeHandler codeHandler) {
		this.codeHandler = codeHandler;
	}



	/**
	 * Changes data in place and returns the same object, and returns data untouched when renders
	 * is null. The map read here is written to with put, so it has to be non-null whenever a text
	 * render meets a null value or any render produces output.
	 */
	public Object renderData(Object data,List<Render> renders,RenderContext context)throws Exception{
		
		if(renders == null){
			return data;
		}
		int size = renders.size() ;
		
		Render render =null ;
		String propertyName =null ;
		Object value = null ;
		Object renderedValue =null;
		String header=null;
		
		Map<String,String> renderedData =(Map<String,String>) ObjectUtil.getProperty(data,"renderedData");
		
		for(int i=0;i<size;i++){
			render = renders.get(i);
			// A null roleHandler means no filtering; otherwise a render that fails check is
			// skipped entirely, including its init.
			if(roleHandler!=null){
				if(!roleHandler.check(render)){
					continue;
					
				}
			}
			if(render instanceof RenderCode){
				((RenderCode)render).setCodeHandler(this.getCodeHandler());
			}
			// init runs before the property lookup, so renders that prepare request attributes
			// (select, radio, type) do so even when the value later turns out null.
			render.init(data);
			propertyName = render.getValue() ;
			
			if(propertyName == null){
				propertyName = render.getName();
			}
			value = null;
			// Buttons have no backing property, so the lookup is skipped for them; a failed lookup
			// is printed and treated as a null value.
			if(!(render instanceof RenderButton)){
				try{
					value = ObjectUtil.getProperty(data,propertyName);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			// A text column with a null value still gets an empty entry, so its header key is
			// present in renderedData.
			if(render instanceof RenderText&&value==null){
				header = render.getHeader() != null ? render.getHeader() : render.getName() ;
				renderedData.put(header,"");
				
			}
			if(value!= null ||(render instanceof RenderButton) ){
				render.setRenderFactory(this);
				renderedValue = render.render(data,value,context) ;
				// A null rendered result adds no entry; for example, a status render given an
				// unmapped code leaves its header absent.
				if(renderedValue!=null){
					header = render.getHeader() != null ? render.getHeader() : render.getName() ;
					renderedData.put(header,renderedValue.toString());
				}
			}
		}
		
		ObjectUtil.setProperty(data,"renderedData", renderedData);
		
		return data;
		
	}
	
	//for list
	public List renderData(List datas,List<Render> renders,RenderContext context)throws Exception{
		// Null renders or datas return datas unchanged. Elements are modified in place, so the
		// same list instance is returned.
		if(renders == null || datas == null){
			return datas;
		}
		int dataSize=datas.size();
		
		Object data =null;
		for(int j=0;j<dataSize;j++){
			// The shared context carries the zero-based row index, so three rows see 0, 1 and 2 in
			// turn.
			context.setNum(j);
			data = datas.get(j);
			data = renderData(data,renders,context);
		}
		
		return datas;
	}

	public Object renderData(Object data, List<Render> renders)
			throws Exception {
		
		// The two-argument overloads create a fresh RenderContext for each call.
		return this.renderData(data, renders,new RenderContext());
	}

	public List renderData(List datas, List<Render> renders) throws Exception {
		return this.renderData(datas, renders, new RenderContext());
	}
}
