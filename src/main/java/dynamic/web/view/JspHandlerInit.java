/*
 * Puts the MessageHandler messages into the request under the attribute name messageHandler; the
 * response is not used.
 */
package dynamic.web.view;

import dynamic.web.util.MessageHandler;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@Deprecated
public class JspHandlerInit {

    public static void init(HttpServletRequest request, HttpServletResponse response) throws ServletException {

        // initialize message provider
        request.setAttribute("messageHandler", MessageHandler.getMessages());
    }
}
