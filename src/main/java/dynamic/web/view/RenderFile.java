/*
 * Binds an uploaded file to the data object by storing its absolute path. bind needs a multipart
 * request, otherwise the cast throws; the upload field is "file_" plus the renderer name, and the
 * path goes through the setter named after that name.
 */
package dynamic.web.view;

import dynamic.util.HttpServiceContext;
import dynamic.util.MethodUtil;
import dynamic.util.StringUtil;
import dynamic.web.util.FileUploadHandler;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.support.DefaultMultipartHttpServletRequest;

public class RenderFile extends Render {
	
	private final String FILE_PREFIX = "file_";
	
	public Object bind(Object data, Object vaule, HttpServletRequest request)
			throws Exception {
		DefaultMultipartHttpServletRequest multipartRequest = (DefaultMultipartHttpServletRequest)request;
		FileUploadHandler fileUploadHandler = (FileUploadHandler)HttpServiceContext.getBean("fileUploadHandler");
		File file = fileUploadHandler.createFile(FILE_PREFIX + getName(),multipartRequest);
		// When no file is created the property keeps its previous value.
		if(file != null)
			MethodUtil.bind(data,"set" + StringUtil.capitalize(getName()),file.getAbsolutePath());
		
		return data;
	}

	public String getType() {
		if(StringUtil.isNull(this.type))
			return "file";
		return super.getType();
	}


}
