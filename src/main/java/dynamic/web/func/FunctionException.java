/*
 * Checked exception thrown when no function is registered under an id.
 */
package dynamic.web.func;

public class FunctionException extends Exception
{
    public FunctionException(String msg)
    {
        super(msg);
    }
}
