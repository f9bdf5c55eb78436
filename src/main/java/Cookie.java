/**
 * store the cookie.
 */
public final class Cookie {
	
	/**
	 * name of cookie
	 */
	public String name;
	
	/**
	 * value of cookie
	 */
	public String value;
	
	/**
	 * path of cookie
	 */
	public String path;
	
	/**
	 * domain of cookie
	 */	
	public String domain;
	
	/**
	 * expires info
	 */
	public long expires = 0;
	
	/**
	 * last access time
	 */
	public long lastAccess = 0;
	
	/**
	 * transfer the cookie to string and add the partition(actualy just modify it)
	 */
	public final String toString() {
		final StringBuffer buf = new StringBuffer();

		// add name and value
		if (Settings.hasText(this.name)) {
			buf.append(this.name);

			// Calling toString overwrites value with the result of Settings.trim, so each call
			// applies it again. A rejected name gives an empty string, and a rejected value gives
			// "name;".
			if (Settings.hasText(this.value = Settings.trim(this.value))) {
				buf.append("=").append(this.value);
			}
			buf.append(";");
		}
		return buf.toString();
	}
}
