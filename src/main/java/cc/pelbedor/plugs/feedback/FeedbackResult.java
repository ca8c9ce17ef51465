/*
 * Holds the identifier the server returns for a submitted feedback.
 */
package cc.pelbedor.plugs.feedback;

public final class FeedbackResult {
	/**
	 * 反馈数据提交完成后的返回标识
	 */
	public String id;
}
