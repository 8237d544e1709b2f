/*
 * Only getName2 passes the invokers' @SjaxCallable check; getName3 is rejected.
 */
package dynamic.sjax.sample;

import dynamic.sjax.SjaxCallable;

public class SampleChild extends Sample {
	
	@SjaxCallable
	public String getName2(String name)
	{
		return name;
	}
	
	public String getName3(String name)
	{
		return name;
	}

}
