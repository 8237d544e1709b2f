package dynamic.util;

import dynamic.web.util.MethodCache;

import java.lang.reflect.Method;

/**
 * <pre>
 * 설      명  : Method호출을 도와주는 클래스
 * </pre>
 */
public class MethodUtil {
	
	/**
	 * <pre>
	 * 메소드 명  : bind
	 * 설      명  : 타겟 객체의 setter를 호출한다. (관리용 메소드이므로 함수의 Generate 된 클래스에서는 사용할수 없다.)
	 * @param obj
	 * @param methodName
	 * @param parameter
	 * @return void
	 * </pre>
	 */
	public static void bind(Object obj, String methodName, Object parameter) throws Exception 
	{
		// Lookup is by method name only; argument types play no part here.
		Method method = MethodCache.searchMethod(obj.getClass().getName(), methodName);
		if(method == null){
			throw new Exception(obj.getClass().getName() + "." + methodName + " method is not exist.");
		}
		// Exceptions thrown by the target method arrive wrapped in InvocationTargetException.
		method.invoke(obj, new Object[]{parameter});
	}
	
	/**
	 * <pre>
	 * 메소드 명  : invoke
	 * 설      명  : 타겟 메소드를 호출한다 (관리용 메소드이므로 함수의 Generate 된 클래스에서는 사용할수 없다.)
	 * @param obj
	 * @param methodName
	 * @return
	 * @throws Exception
	 * @return Object
	 * </pre>
	 */
	public static Object invoke(Object obj, String methodName) throws Exception{
		Method method = MethodCache.searchMethod(obj.getClass().getName(), methodName);
		if(method == null){
			throw new Exception(obj.getClass().getName() + "." + methodName + " method is not exist.");
		}
		// A null argument array means the method is called with no arguments.
		return method.invoke(obj,null );
	}
	
	/**
	 * <pre>
	 * 메소드 명  : invoke
	 * 설      명  : 타겟 메소드를 호출한다 (argument 존재) (관리용 메소드이므로 함수의 Generate 된 클래스에서는 사용할수 없다.)
	 * @param obj
	 * @param methodName
	 * @param params
	 * @return
	 * @throws Exception
	 * @return Object
	 * </pre>
	 */
	public static Object invoke(Object obj, String methodName, Object[] params) throws Exception{
		// Parameter types are the runtime classes of the arguments. A null element in params
		// throws NullPointerException here.
		Class[] classes = null; 
		if(params != null){
			classes = new Class[params.length];
			for(int i=0; i< params.length ; i++){
				classes[i] = params[i].getClass();
			}
		}
		
		Method method = MethodCache.searchMethod(obj.getClass().getName(), methodName, classes);
		
		
		if(method == null){
			StringBuilder sb = new StringBuilder();
			if(classes != null){
				for(Class clazz : classes){
					sb.append(clazz.getName()).append(",");
				}
			}
			// The message lists the runtime argument classes that were looked up, each followed by
			// a comma.
			throw new Exception(obj.getClass().getName() + "." + methodName + "(" + sb.toString() + ") method is not exist.");
		}
		return method.invoke(obj, params);
	}
	
	/**
	 * <pre>
	 * 메소드 명  : get
	 * 설      명  : 타겟 객체의 getter를 호출한다. (관리용 메소드이므로 함수의 Generate 된 클래스에서는 사용할수 없다.)
	 * @param obj
	 * @param methodName
	 * @return
	 * @throws Exception
	 * @return Object
	 * </pre>
	 */
	public static Object get(Object obj, String methodName)  throws Exception{
		Method method = MethodCache.searchMethod(obj.getClass().getName(), methodName);
		return method.invoke(obj, null);
	}
	
}
