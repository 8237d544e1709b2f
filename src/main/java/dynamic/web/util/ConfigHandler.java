/*
 * Stores configuration properties in a static field through an instance setter, so the static
 * getters can read them anywhere afterwards; all instances share that one field.
 */
package dynamic.web.util;

public class ConfigHandler {
	private static InternalProperties configProperties;

	public InternalProperties getConfigProperties() {
		return configProperties;
	}

	public void setConfigProperties(InternalProperties configProperties) {
		ConfigHandler.configProperties = configProperties;
	}

	public static InternalProperties getProperties() {
		return configProperties;
	}

	/**
	 * get property
	 * 
	 * @param key
	 * @return
	 */
	public static String getProperty(String key) {
		return configProperties.getProperty(key);
	}

	/**
	 * get property
	 * 
	 * @param key
	 * @return
	 */
	public static boolean getPropertyBoolean(String key) {
		// Throws NullPointerException before setConfigProperties has run; yields true only for
		// "true" in any letter case, so a missing key gives false.
		return Boolean.parseBoolean(configProperties.getProperty(key));
	}
}
