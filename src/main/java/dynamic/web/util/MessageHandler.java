/*
 * Exposes an injected InternalProperties as a static message lookup. The instance setter writes
 * the static field, so lookups work only after it has run.
 */
package dynamic.web.util;

import java.util.Properties;

/**
 * 消息处理
 *
 */
public class MessageHandler {
	protected static InternalProperties msgProperties;

	public static InternalProperties getMsgProperties() {
		return msgProperties;
	}

	public void setMsgProperties(InternalProperties msgProperties) {
		MessageHandler.msgProperties = msgProperties;
	}

	public static String getMessage(String name) {
		return getMsgProperties().getProperty(name);
	}
	
	public static Properties getMessages()
	{
		return msgProperties.getProperties();
	}
}
