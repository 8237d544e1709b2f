/*
 * Pairs a Portlet with its Dispatcher as two plain properties with no behavior.
 */
package dynamic.web.view;

public class PortletInfo {

	protected Portlet portlet;

	protected Dispatcher dispatcher;

	public Portlet getPortlet() {
		return portlet;
	}

	public void setPortlet(Portlet portlet) {
		this.portlet = portlet;
	}

	public Dispatcher getDispatcher() {
		return dispatcher;
	}

	public void setDispatcher(Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

}
