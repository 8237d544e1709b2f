package dynamic.web.util;

import dynamic.util.HttpServiceContext;

import java.util.Iterator;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

public class ImageHandler {
	/**
	 * Static, so the value set through one instance is seen by all callers.
	 */
	protected static InternalProperties imageProperties;

	public void init() {

	}

	public static InternalProperties getImageProperties() {
		return imageProperties;
	}

	public void setImageProperties(InternalProperties imageProperties) {
		ImageHandler.imageProperties = imageProperties;
	}

	/**
	 * <h6>Description</h6>
	 * <pre>
	 * 이미지 URL을 조회한다.
	 * 이미지 정보는 config파일에 적힌 이미지 정보를 토데로 한다.
	 * </pre>
	 * @param name
	 * @return
	 */
	public static String getImageUrl(String name) {
		String url = null;
		try {
			// The context path is put before the configured path; a missing name gives the context
			// path followed by "null".
			url = HttpServiceContext.getRequest().getContextPath()
					+ getImageProperties().getProperty(name);
		} catch (ServletException e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * get images
	 * 
	 * @return
	 */
	public static Properties getImages() {
		return imageProperties.getProperties();
	}

	// contextPath가 추가된 것을 저장하기 위해 사용
	private static Properties imagePropertiesWithContextPath;

	// guards the lazy initialization of imagePropertiesWithContextPath
	private static Object lock = new Object();

	/**
	 * get images with the context path prepended
	 * 
	 * @return
	 */
	public static Properties getImagesWithContextPath(HttpServletRequest request)
			throws ServletException {
		synchronized (lock) {
			if (imagePropertiesWithContextPath == null) {
				// Entries are rewritten on a clone so the source properties keep their plain
				// paths.
				imagePropertiesWithContextPath = (Properties) getImages()
						.clone();
				Iterator<Object> it = imagePropertiesWithContextPath.keySet()
						.iterator();
				while (it.hasNext()) {
					String key = (String) it.next();
					String value = request.getContextPath()
							+ imagePropertiesWithContextPath.getProperty(key);
					imagePropertiesWithContextPath.put(key, value);
				}
			}
		}

		// Returned outside the lock; callers receive the shared object.
		return imagePropertiesWithContextPath;
	}
}
