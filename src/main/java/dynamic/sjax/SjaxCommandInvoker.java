package dynamic.sjax;

import java.lang.reflect.Method;

/**
 * 명령을 호출한다.
 *
 *
 */
public class SjaxCommandInvoker {
	public static Object invoke(SjaxCommand command) throws Exception
	{
		// 해당 클래스를 가져온다.
		Class clazz = Class.forName(command.getClassName(), false, SjaxCommandInvoker.class.getClassLoader());
		
		// 호출될 메소드를 가져온다.
		String[] params = command.getParams();
		// getMethod finds only public methods, inherited ones included, matched exactly by the
		// parameter types.
		Method method = clazz.getMethod(command.getMethodName(), command.getParamType());
		
		// @SjaxCallable이 붙어있는지 확인...
		if(!method.isAnnotationPresent(SjaxCallable.class)) {
			throw new Exception("[" + method + "] This method can not call by sjax. use @SjaxCallable annotation.");			
		}
		
		// 기본 생성자로 인스턴스를 생성해서 호출한다.
		Object instance = clazz.newInstance();
		return method.invoke(instance, params);
	}
}
