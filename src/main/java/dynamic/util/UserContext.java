/*
 * Stores the current user, roles and department under fixed keys in the HTTP session, and falls
 * back to the calling thread's ThreadContext map when obtaining the session throws. Getters and
 * setters reach each other's values only when both go through the same store. Helpers install a
 * fixed anonymous or system user, or a single role coded "sysadmin".
 */
package dynamic.util;

import dynamic.web.model.Department;
import dynamic.web.model.RoleModel;
import dynamic.web.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;

public class UserContext {
	
	
	private static final String KEY_USER = "UserContext_User";
	private static final String KEY_ROLE = "UserContext_Role";
	private static final String KEY_DEPARTMENT = "UserContext_Department";

	
	
	/**
	 * Any exception from obtaining the session sends the access to ThreadContext, so a value set
	 * in the session is not seen through the thread map, and the reverse.
	 */
	protected static Object getContextObject(String key){
		
		try{
			HttpSession session = HttpServiceContext.getSession();
			return session.getAttribute(key);
		}catch(Exception e){			
			return ThreadContext.get(key);
		}
	}
	
	
	protected static void setContextObject(String key, Object value){
		
		try{
			HttpSession session = HttpServiceContext.getSession();
			session.setAttribute(key, value);
		}catch(Exception e){			
			ThreadContext.put(key, value);
		}
	}
	
	
	public static void setAnonymousUser(){
		User user = new User();
		user.setAccount("anonymous");
		user.setName("anonymous");
		setUser(user);
	}
	
	
	public static void setSystemUser(){
		User user = new User();
		user.setAccount("system");
		user.setName("system");
		setUser(user);
	}
	

	/**
	 * Replaces any stored roles with a one-element list holding a role whose code is "sysadmin".
	 */
	public static void getSysadminRole() {
		
		RoleModel role = new RoleModel();
		role.setCode("sysadmin");
		List roles = new ArrayList();
		roles.add(role);
		setRoles(roles);
	}

	
	public static User getUser(){
		return (User)getContextObject(KEY_USER);
	}
	
	

	public static void setUser(User user){
		setContextObject(KEY_USER, user);
	}


	public static Department getDepartment() {
		return (Department)getContextObject(KEY_DEPARTMENT);
	}

	public static void setDepartment(Department department) {
		setContextObject(KEY_DEPARTMENT, department);
	}
	
	
	/**
	 * Unchecked cast of whatever is stored under KEY_ROLE; null when no roles were set.
	 */
	public static List<RoleModel> getRoles() {
		return (List<RoleModel>)getContextObject(KEY_ROLE);
	}



	public static void setRoles(List<RoleModel> roles) {
		setContextObject(KEY_ROLE, roles);
	}
	
	
	
	/**
	 * Compares role names; a role without a name, such as the sysadmin role set above, matches
	 * none.
	 */
	public static boolean hasRole(String roleName) {
		List<RoleModel> roles = getRoles();
		if(roles != null) {
			for(RoleModel role : roles) {
				if(role.getName() != null && role.getName().equals(roleName)) {
					return true;
				}
			}
		}
		
		return false;
	}
}
