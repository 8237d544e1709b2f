/*
 * Implemented by objects that can produce a Menu; failure is signalled with MenuConvertException.
 */
package dynamic.web.view;

public interface IMenuConvertable {

    public Menu convertMenu() throws MenuConvertException;

}
