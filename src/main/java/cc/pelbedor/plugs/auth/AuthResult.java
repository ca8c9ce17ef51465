/*
 * Holds the serial, signature and time parsed from a user-auth reply.
 */
package cc.pelbedor.plugs.auth;

public final class AuthResult {
	public String sn;
	public String sig;
	public long time;
}
