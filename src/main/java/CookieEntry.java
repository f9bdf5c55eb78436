/**
 * the cookie items 
 */
public final class CookieEntry {
	
	/**
	 * cookie name
	 */
	String name = null;
	
	/**
	 * cookie value
	 */
	String value = null;
	
	/**
	 * cookie path
	 */
	String path = null;
}
