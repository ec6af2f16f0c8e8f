/*
 * Binds each SignEntity in the inherited dataList to one row of a check-in list. Each row fills in
 * its date and title labels but keeps them hidden, shows the reward as a "+gold" label, and uses
 * the status to pick the icon, the row background and the reward colour. The row layout comes from
 * getLayoutId.
 */
package com.privevia.user.sign;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;

import app.api.StringHelper;

public class SignAdapter extends ListBaseAdapter<SignEntity> {

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        View layout = holder.getView(R.id.ll_sign);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        //隐藏文本
        tv_date.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        //显示金币文本
        TextView tv_gold = (TextView) holder.getView(R.id.tv_gold);
        //状态
        final ImageView iv_status = (ImageView) holder.getView(R.id.iv_status);

        // position indexes dataList directly, so it must lie within the list's bounds.
        SignEntity signEntity = dataList.get(position);
        tv_date.setText(signEntity.date);
        // isToday compares exactDate, not the display date, with the current day formatted as
        // yyyy-MM-dd, and on a match overrides the raw date text.
        if (signEntity.isToday()) {
            tv_date.setText("今天");
        }
        tv_title.setText(signEntity.status.getValue());
        // Only today's unsigned entry gets this title; every other entry shows its status label,
        // so a RESIGN entry shows 可补签.
        if (signEntity.isToday() && signEntity.status == SignEntity.Status.UNSIGN) {
            tv_title.setText("可签到");
        }
        // A gold of 20 renders as "+20".
        tv_gold.setText(StringHelper.newBuilder("+")
                .append(String.valueOf(signEntity.gold))
                .toString());

        // SIGNED gets the signed background and the light reward colour, while UNSIGN and RESIGN
        // share the unsigned background and the grey colour and differ only in icon. A null status
        // matches no branch, so a recycled row keeps its previous icon, background and colour.
        if (signEntity.status == SignEntity.Status.SIGNED) {
            iv_status.setImageResource(R.drawable.icon_sign_y);
            layout.setBackgroundResource(R.drawable.bg_signed_item);
            tv_gold.setTextColor(Color.parseColor("#FFFDEC"));
        } else if (signEntity.status == SignEntity.Status.UNSIGN) {
            iv_status.setImageResource(R.drawable.icon_sign_w);
            layout.setBackgroundResource(R.drawable.bg_unsign_item);
            tv_gold.setTextColor(Color.parseColor("#A5A5A5"));
        } else if (signEntity.status == SignEntity.Status.RESIGN) {
            iv_status.setImageResource(R.drawable.icon_sign_n);
            layout.setBackgroundResource(R.drawable.bg_unsign_item);
            tv_gold.setTextColor(Color.parseColor("#A5A5A5"));
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sign_layout;
    }

    protected SignAdapter() {
        super(null);
    }
}
