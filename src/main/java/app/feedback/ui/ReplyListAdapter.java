/*
 * Adapter for the reply list: every item, whatever its position or content, uses the same row
 * layout and is bound by a FeedbackDoViewHolder. The fragment passed to the constructor is not
 * kept.
 */
package app.feedback.ui;

import android.view.View;

import com.privevia.user.adapter.RecyclerAdapter;
import com.privevia.user.api.domain.FeedbackDo;
import com.privevia.user.feedback.fargs.FeedbackDoViewHolder;
import com.privevia.user.feedback.fargs.ReplyListFragment;
import com.brilavio.lubantuoke.R;

/**
 * 回复列表适配器
 */
public class ReplyListAdapter extends RecyclerAdapter<FeedbackDo> {

    public ReplyListAdapter(ReplyListFragment fragment) {
    }

    @Override
    public int getLayoutId(int currentPosition, FeedbackDo item) {
        return R.layout.cell_reply_list_item;
    }

    @Override
    public ViewHolder<FeedbackDo> newViewHolder(View view, int viewType) {
        return new FeedbackDoViewHolder(view);
    }
}
