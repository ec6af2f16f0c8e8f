package app.model.response;

/**
 * 数字
 */
public class NumberDO {

	/**
	 * Boxed Integer, so the value may be null when the response omits it.
	 */
	public Integer value;

	/** Likes of a friend circle item. */
	public Integer like_count;

	/** A friend circle item (fetchAllFriendCircleList / fetchMyFriendCircleList list rows). */
	public Integer id;
	public Integer user_id;
	public String nickname;
	public String headimg;
	public String text;
	public String image;
	public String label;
	public Integer comment_count;
	public String create_time;
}
