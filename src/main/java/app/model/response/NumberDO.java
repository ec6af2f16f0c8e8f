package app.model.response;

/**
 * 数字
 */
public class NumberDO {

	/**
	 * Boxed Integer, so the value may be null when the response omits it.
	 */
	public Integer value;
}
