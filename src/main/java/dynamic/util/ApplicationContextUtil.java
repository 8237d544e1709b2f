package dynamic.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Spring의 ApplicationContext객체를 초기화하고 관리한다.
 * applicationContext파일은 특정 경로명을 주거나 classpath를 prefix로 설정을 할 수 있으며,
 * 파일을 지정하지 않을 경우 기본 파일 명 'applicationContext.xml'로 설정된다.
 * 예) /myapp/config/applicationContext.xml
 *     classpath:applicationContext.xml
 * @see applicationContext.xml
 */
public class ApplicationContextUtil implements ApplicationContextAware {
	
	private static final String DEFAULT_FILEPATH = "classpath:applicationContext.xml";
	/**
	 * Shared by init and setApplicationContext, so whichever runs last decides which context
	 * getBean uses.
	 */
	private static ApplicationContext context;

	/**
	 * 주어진 설정 정보 파일을 기준으로 빈들을 생성한다.
	 * @param filePath 빈 생성정보가 설정된 파일 경로
	 */
	public static void init(String filePath) {
		// A null or empty path falls back to classpath:applicationContext.xml. A "classpath:"
		// prefix selects the classpath loader, and anything else is read as a file system path.
		if(filePath == null || filePath.length() == 0)
			filePath = DEFAULT_FILEPATH;
		
		if(filePath.startsWith("classpath:"))
			context = new ClassPathXmlApplicationContext(filePath);
		else
			context = new FileSystemXmlApplicationContext(filePath);
	}
	
	/**
	 * 설정된 빈을 가져온다.
	 * @param id 빈 아이디
	 * @return 사용할 빈객체
	 */
	public static Object getBean(String id) {
		// Throws NullPointerException if neither init nor Spring injection has run yet.
		return context.getBean(id);
	}

	/**
	 * Spring Framework에 의해서 설정된다.
	 * 스펙 'applicationContext.xml'에 등록해서 사용하도록 한다.
	 * @param applicationContext
	 */
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// Writes the static field through an instance, so Spring's injection affects every static
		// getBean call.
		this.context = applicationContext;
	}
}
