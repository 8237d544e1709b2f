/*
 * Decides whether the current user may reach an Accessable target by checking its comma-separated
 * role list. A system manager passes every check, meaning either the account system or a user with
 * the systemManager role code. Otherwise any of the user's role codes found in the list grants
 * access. An owner entry also admits the logged-in account that created the given model.
 */
package dynamic.util;

import dynamic.web.model.RoleModel;
import dynamic.web.model.User;
import dynamic.web.util.MessageHandler;
import dynamic.web.util.ObjectUtil;
import dynamic.web.util.SessionContext;

import java.util.List;

public class RoleHandler 
{
    private static final String SYSTEM_MANAGER = "systemManager";
    private static final String OWNER = "owner";
    private MessageHandler messageHandler;
    
    public RoleHandler()
    {
        
    }

    public MessageHandler getMessageHandler()
    {
        return messageHandler;
    }

    public void setMessageHandler(MessageHandler messageHandler)
    {
        this.messageHandler = messageHandler;
    }
    
    public boolean check(Accessable target)
    {
        if(checkSystemManager() == true) {
            return true;
        }
        else {
            return checkUserRole(target.getRole());
        }
        
    }
    
    public boolean check(Accessable target, Object model)
    {
        if(checkSystemManager() == true) {
            return true;
        }
        else {
            // When the role list names owner, the login account is compared with the creator
            // property of the model; a failed read is printed and the normal role check still
            // runs.
            if(StringUtil.contains(StringUtil.splitString(target.getRole(), ","), OWNER)) {
                // 소유자 권한 체크
                if(SessionContext.getLoginInfo() != null) {
                    try {
                        String value = (String)ObjectUtil.getProperty(model, "creator"); 
                        if(SessionContext.getLoginInfo().getAccount().equals(value)) {
                            return true;
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return checkUserRole(target.getRole());
        }
    }
    
	public boolean checkUserRole(String roleName)
	{
	   
		//권한이 없으면 당연히 있는것으로 한다.
	    if( StringUtil.isNull(roleName) )
        {
            return true;
        }
	    
		//관리자 권한 체크
		if( checkSystemManager() == true )
	    {
	        return true;
	    }
		
		List<RoleModel> roles = UserContext.getRoles();
		if(roles == null)
		{
			return false;
		}
		
		
		
		// For roleName admin,editor, a user whose roles include the code editor passes; a null
		// role list has already denied access.
		for(RoleModel role : roles)
	    {
			if( StringUtil.contains(StringUtil.splitString(roleName, ","), role.getCode()) )
	        {
	            return true;
	        }
	    }
	    
	    return false;
	}
	
	public boolean checkSystemManager()
	{
		User user = UserContext.getUser();
	    if(user == null)
	    {
	        return false;
	    }
	    // The account named system passes without any role lookup.
	    if("system".equals(user.getAccount())) {
	        return true;
	    }
	    
	    List<RoleModel> roles = UserContext.getRoles();
        if(roles == null)
        {
            return false;
        }
        
        for(RoleModel role : roles)
        {
            if( SYSTEM_MANAGER.equals(role.getCode()) )
            {
                return true;
            }
        }
        
        return false;
	}
}
