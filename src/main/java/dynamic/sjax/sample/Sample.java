/*
 * Sample target for sjax calls: getName carries @SjaxCallable, so the invokers accept it;
 * getUserInfo lacks it, so they reject it.
 */
package dynamic.sjax.sample;

import dynamic.sjax.SjaxCallable;

import java.util.HashMap;
import java.util.Map;

public class Sample {

	@SjaxCallable
	@Deprecated
	public String getName(String account)
	{
		Map<String, String> names = new HashMap<String, String>();
		names.put("kimtaehee", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		
		String name =  names.get(account);
		if(name != null)
			return name;
		return "\ufffd\ufffd\ufffd\u03f8\ufffd\ufffd\ufffd";
	}
	
	/**
	 * Always holds "account"; four more entries are added for one known account.
	 */
	public Map getUserInfo(String account)
	{
		Map<String, String> infos = new HashMap<String, String>();
		infos.put("account",account);
		if("kimtaehee".equals(account))
		{
			infos.put("name","\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			infos.put("birthdate","1980.03.29");
			infos.put("height","166");
			infos.put("weight","49");
			
			return infos;
		}
		return infos;
	}
}
