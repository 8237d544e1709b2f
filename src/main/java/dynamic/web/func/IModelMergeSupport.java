/*
 * Declares string get/set pairs for merge keys and a list id.
 */
package dynamic.web.func;

public interface IModelMergeSupport {
	
	public void setMergeKeys(String keys);
	
	public String getMergeKeys();
	
	public void setMergeForListId(String id);
	
	public String getMergeForListId();


}
