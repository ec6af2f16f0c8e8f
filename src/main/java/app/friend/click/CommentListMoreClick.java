/*
 * Click listener that asks the given FriendCommentListView to load its next batch of comments. It
 * keeps no state apart from that view.
 */
package app.friend.click;

import android.view.View;

import com.privevia.user.friend.view.FriendCommentListView;

public class CommentListMoreClick implements View.OnClickListener {

    public final FriendCommentListView commentList;

    public CommentListMoreClick(FriendCommentListView commentList) {
        this.commentList = commentList;
    }

    @Override
    public void onClick(View v) {
        commentList.loadMore();
    }
}
