/*
 * Click listener that calls refresh() on the given comment list view. It does exactly what
 * CommentListReloadClick does.
 */
package app.friend.click;

import android.view.View;

import com.privevia.user.friend.view.FriendCommentListView;

public class CommentListRefreshClick implements View.OnClickListener {

    public final FriendCommentListView commentList;

    public CommentListRefreshClick(FriendCommentListView commentList) {
        this.commentList = commentList;
    }

    @Override
    public void onClick(View v) {
        commentList.refresh();
    }
}
