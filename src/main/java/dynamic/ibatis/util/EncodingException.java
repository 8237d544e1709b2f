package dynamic.ibatis.util;

/**
 * Encoding Exception.
 */
public class EncodingException extends Exception {

    /**
     * EncodingException.
     * @param msg - Error message.
     */
    public EncodingException(String msg) {
        // Only the message is kept, with no cause, so callers wrapping other exceptions pass on
        // just their text.
        super(msg);
    }
}
