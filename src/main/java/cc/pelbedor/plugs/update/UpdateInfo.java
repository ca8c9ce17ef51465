/*
 * Pairs the version name, description and code offered by the server with the installed version.
 */
package cc.pelbedor.plugs.update;

public final class UpdateInfo {
	public String name;
	public String desc;
	public long code;
	public String versionName;
	public long versionCode;

}
