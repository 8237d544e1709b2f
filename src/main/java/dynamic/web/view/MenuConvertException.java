/*
 * Checked exception thrown by IMenuConvertable.convertMenu; it carries only a message.
 */
package dynamic.web.view;

public class MenuConvertException extends Exception {

    public MenuConvertException(String msg) {
        super(msg);
    }
}
