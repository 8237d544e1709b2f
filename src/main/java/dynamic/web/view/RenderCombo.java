/*
 * Reuses radio rendering unchanged and only reports the type "combo".
 */
package dynamic.web.view;

public class RenderCombo extends RenderRadio { 
	
	public String getType() {
		return "combo";
	}
}
