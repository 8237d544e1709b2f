/*
 * Builds the per-request button list for a Function. Each configured button is filtered by role,
 * then cloned, and the clone gets a link made from the context path, the link template rendered
 * against the model, and optionally an XPath. getButtons wraps the function in a RenderContext and
 * passes it to buildButtons. Only the clones receive the new link, so the function's own Button
 * objects keep their templates for the next request.
 */
package dynamic.web.view;

import dynamic.util.HttpServiceContext;
import dynamic.util.RoleHandler;
import dynamic.util.StringUtil;
import dynamic.util.UrlUtil;
import dynamic.web.func.Function;
import dynamic.web.util.RenderUtil;

import java.util.ArrayList;
import java.util.List;

public class ButtonHandler {

    protected RoleHandler roleHandler;

    public RoleHandler getRoleHandler() {
        return roleHandler;
    }

    public void setRoleHandler(RoleHandler roleHandler) {
        this.roleHandler = roleHandler;
    }

    /**
     * Returns null, not an empty list, when the function has no buttons.
     */
    public List<Button> getButtons(Function func, Object model) throws Exception {
        List<Button> buttons = func.getButtons();
        if (buttons == null || buttons.isEmpty()) {
            return null;
        }

        RenderContext context = new RenderContext();
        context.setFunc(func);
        return buildButtons(buttons, model, context);

    }

    protected List<Button> buildButtons(List<Button> buttons, Object model, RenderContext context) throws Exception {
        int size = buttons.size();
        List<Button> clones = new ArrayList<Button>();
        for (int i = 0; i < size; i++) {
            Button button = buttons.get(i);
            // A button is skipped only when it names a role, a role handler is set, and the check
            // fails; with no handler every button passes.
            if (StringUtil.isNotNull(button.getRole()) && roleHandler != null && roleHandler.check(button, model) == false) {
                continue;
            }
            Button clone = (Button) button.clone();
            String link = "";
            // Links starting with javascript or # get no prefix. For example, "#top" stays
            // relative, while "/edit" with context path "/app" becomes "/app" followed by the
            // rendered "/edit".
            if (!button.getLink().trim().startsWith("javascript") && !button.getLink().trim().startsWith("#") && button.isUseContextPath()) {
                link += HttpServiceContext.getContextPath();
            }
            link += RenderUtil.renderLink(model, button.getLink(), context);
            // The XPath is added after rendering, so it applies to the full link including the
            // context path.
            if (button.isUseXPath()) {
                link = UrlUtil.addXPath(link);
            }
            clone.setLink(link);
            clones.add(clone);
        }
        return clones;
    }

}
