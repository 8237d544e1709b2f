/*
 * Reads and writes bean-style properties by name through getX/setX methods. On top of that it
 * copies chosen fields between two objects of the same class, pairs objects across two lists by
 * matching fields, and compares key or field values. Each comparing or merging method reads values
 * with getProperty, so every property it names needs a matching getter.
 */
package dynamic.web.util;

import dynamic.util.MethodUtil;
import dynamic.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 负责对象通用方法
 * 
 * 
 */
public class ObjectUtil {

	private static final String GET_PREFIX = "get";

	private static final String SET_PREFIX = "set";

	public static Object getProperty(Object target, String propertyName)
			throws Exception {
		// The accessor name is "get" plus the capitalized property name, for example name becomes
		// getName.
		return MethodUtil.invoke(target, GET_PREFIX
				+ StringUtil.capitalize(propertyName));
	}

	public static void setProperty(Object target, String propertyName,
			Object value) throws Exception {
		MethodUtil.bind(target, SET_PREFIX + StringUtil.capitalize(propertyName),
				value);
	}

	/**
	 * 合并对象
	 * 
	 * @param target
	 * @param source
	 * @param fields
	 * @return
	 * @throws Exception
	 */
	public static Object merge(Object target, Object source, String[] fields)
			throws Exception {
		String className = target.getClass().getName();
		if (!className.equals(source.getClass().getName())) {
			throw new Exception("target, source class is not equals");
		}
		Object value = null;		
		// Only non-null source values are copied, so a null in source leaves the target's value as
		// it was.
		for (String field : fields) {
			value = getProperty(source, field);	
			if (value != null) {
				setProperty(target, field, value);
			}
		}
		return target;
	}	
	
	public static void merge(List targets,List sources,String[] compareProperties,String[] mergeProperties) throws Exception
	{
		merge(targets, sources, compareProperties, mergeProperties, false);
	}
	
	
	public static void merge(List targets,List sources,String[] compareProperties,String[] mergeProperties,boolean mergeReverse) throws Exception
	{
		int targetSize = targets.size();
		int sourceSize = sources.size();
		Object target,source = null;
		Object[] compareValues,compareSourceValues = null;
		boolean isEqual = true;
		// Source compare values are cached per source object, so each source's getters run once
		// rather than once per target.
		Map cache = new HashMap(); 
		for (int i=0;i < targetSize;i++)
		{
			target = targets.get(i);
			compareValues = new Object[compareProperties.length];
			for (int j=0;j < compareProperties.length;j++)
			{
				compareValues[j] = getProperty(target, compareProperties[j]);
			}
			// Each target merges with at most the first matching source. With compare property id,
			// a target with id 3 and sources with ids 1, 3, 3 merges only with the second source.
			// Targets with no match are left unchanged.
			for (int j=0;j < sourceSize;j++) 
			{
				source = sources.get(j);
				compareSourceValues = (Object[]) cache.get(source);
				if (compareSourceValues == null) {
					compareSourceValues = new Object[compareProperties.length];
					for (int k=0;k < compareProperties.length;k++)
					{
						compareSourceValues[k]  = getProperty(source, compareProperties[k]);
					}					
					cache.put(source, compareSourceValues);
				}
				//判断比较字段是否相等
				isEqual = true;
				for (int k=0;k < compareValues.length;k++)
				{
					// A null compare value matches only a null one.
					if (compareValues[k] == null ? compareSourceValues[k] != null : !compareValues[k].equals(compareSourceValues[k]))
					{
						isEqual = false;
						break;
					}
				}
				if (isEqual) 
				{
					// mergeReverse copies the listed fields from the target into the source
					// instead.
					if (mergeReverse) 
					{
						merge(source, target,mergeProperties);
					} 
					else 
					{
						merge(target,source, mergeProperties);
					}					
					break;
				}
			}
		}
	}

	/**
	 * 对比主键
	 * 
	 * @param target
	 * @param source
	 * @return
	 * @throws Exception
	 */
	public static boolean compareId(Object target, Object source)
			throws Exception {
		return compareId(target, source, new String[] { "id" });
	}

	/**
	 * 对比主键
	 * 
	 * @param target
	 * @param source
	 * @param ids
	 * @return
	 * @throws Exception
	 */
	public static boolean compareId(Object target, Object source, String[] ids)
			throws Exception {
		String className = target.getClass().getName();
		if (!className.equals(source.getClass().getName())) {
			throw new Exception("target, source class is not equals");
		}
		Object targetId = null;
		Object sourceId = null;
		// Every listed id must be equal for a true result; the first differing id returns false.
		for (String id : ids) {
			targetId = getProperty(target, id);
			sourceId = getProperty(source, id);
			if (!targetId.equals(sourceId)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 对比属性
	 * @param target
	 * @param fields
	 * @return
	 * @throws Exception 
	 */
	public static boolean compareField(Object target,Map<String,Object> fields) throws Exception
	{
		// keySet and values of a standard map iterate in the same order, so keys[i] pairs with
		// values[i].
		String[] keys = fields.keySet().toArray(new String[fields.size()]);
		Object[] values = fields.values().toArray(new Object[fields.size()]);
		return compareField(target, keys, values);
	}	
	
	public static boolean compareField(Object target,String[] fields,Object[] values) throws Exception
	{
		Object value = null;
		for (int i=0;i<fields.length;i++)
		{
			value = getProperty(target, fields[i]);
			// The expected value's equals is used, and fields and values are read as parallel
			// arrays of the same length.
			if (!values[i].equals(value)) 
			{
				return false;
			}
		}
		return true;
	}
}
