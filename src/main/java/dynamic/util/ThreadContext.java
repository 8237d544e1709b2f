/*
 * Gives each thread its own HashMap, created on first use through the ThreadLocal's initialValue.
 * The static get, put, remove and exists all act on the calling thread's map, and setMap swaps
 * that map out. Entries stay on the thread until removed or until the map is replaced.
 */
package dynamic.util;

import java.util.HashMap;
import java.util.Map;

public class ThreadContext {

	protected static ThreadLocal tlValue = new ThreadLocal(){
		
		protected Object initialValue(){
			return new HashMap();
		}		
	};
	
	
	public static Map getMap(){
		return (Map)tlValue.get();
	}
	
	public static void setMap(Map map){
		tlValue.set(map);
	}
	
	
	public static Object get(Object key){
		
		return ((Map)tlValue.get()).get(key);
	}
	
	
	public static Object remove(Object key){
		
		return ((Map)tlValue.get()).remove(key);
	}
	
	
	public static boolean exists(Object key){
		
		return ((Map)tlValue.get()).containsKey(key);
	}
	
	
	public static void put(Object key, Object value){
		
		((Map)tlValue.get()).put(key, value);
	}
	
	
	protected ThreadContext(){
	}	
}
