package app.model.response;

/**
 * 空
 */
public class EmptyDO {

	/** A comment of a friend circle item (fetchFriendCommentList rows). */
	public Integer id;
	public Integer circle_id;
	public Integer user_id;
	public String nickname;
	public String headimg;
	public String city;
	public String comment;
	public String create_time;
}
