/*
 * Holds the queried number and the from, location, result and type fields of a number_check reply.
 */
package cc.pelbedor.plugs.phone;

public final class NumberResult {
	public String number;
	public String from;
	public String location;
	public String result;
	public String type;
}
