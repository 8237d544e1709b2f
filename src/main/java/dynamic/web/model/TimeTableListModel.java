/*
 * Model holding a mapping field and a name, with no accessors declared for them.
 */
package dynamic.web.model;

public class TimeTableListModel extends BaseModel {

	private String mappingField;
	
	private String name;
	
}
