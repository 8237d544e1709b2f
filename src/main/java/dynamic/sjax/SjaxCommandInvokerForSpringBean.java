/*
 * Runs a command against a bean whose id is the command's class name, instead of creating a new
 * instance; only public methods marked @SjaxCallable are invoked.
 */
package dynamic.sjax;

import dynamic.util.HttpServiceContext;

import java.lang.reflect.Method;

public class SjaxCommandInvokerForSpringBean {
	public static Object invoke(SjaxCommand command) throws Exception
	{
		// 해당 빈을 가져온다.
		Object bean = HttpServiceContext.getBean(command.getClassName());
		Class clazz = bean.getClass();
	
		// 호출될 메소드를 가져온다.
		String[] params = command.getParams();
		Method method = clazz.getMethod(command.getMethodName(), command.getParamType());
		
		// @SjaxCallable이 붙어있는지 확인...
		if(!method.isAnnotationPresent(SjaxCallable.class)) {
			throw new Exception("[" + method + "] This method can not call by sjax. use @SjaxCallable annotation.");			
		}
		
		// The String array is spread as the individual arguments.
		return method.invoke(bean, (Object[])params);
	}
}
