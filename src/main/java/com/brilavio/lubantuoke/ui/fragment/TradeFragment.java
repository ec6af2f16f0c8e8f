/*
 * Lists the sub-trades of one trade and opens TradeSearchActivity for the tapped one, passing it
 * in the intent extra named SubTrade. The trade comes in through the constructor. onCreateView
 * builds the view only once and returns the kept rootView after that, so the list is filled from
 * trade.list only on that first build.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.TradeDO;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;

public class TradeFragment extends Fragment {
    public View rootView;
    public TradeDO trade;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public Context context;

    /**
     * Used when the system recreates the fragment. The trade is then null and the list stays
     * empty.
     */
    public TradeFragment() {
    }

    /**
     * The trade comes through this constructor; onCreateView reads trade.list when it is set.
     */
    public TradeFragment(TradeDO trade) {
        this.trade = trade;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView survives view recreation, so later calls reuse the same recycler view, adapter
        // and the context taken on the first build.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_trade,container,false);
            context = getContext();
            recyclerView = rootView.findViewById(R.id.recyclerview);
            adapter = new ListAdapter(context);
            recyclerView.setAdapter(adapter);

            if (trade != null) {
                adapter.setDataList(trade.list);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * The adapter is static, so it keeps its own Context instead of reaching the fragment. That
     * stored context is what starts the search activity.
     */
    public static class ListAdapter extends ListBaseAdapter<TradeDO.SubTrade> {
        public Context context;
        public ListAdapter(Context mContext) {
            super(mContext);
            this.context = mContext;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sub_trade;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // subTrade is used by the click listener below. A new listener replaces the old one on
            // each bind.
            TradeDO.SubTrade subTrade = dataList.get(position);
            TextView tv_title = (TextView) holder.getView(R.id.tv_title);
            TextView tv_desc = (TextView) holder.getView(R.id.tv_desc);
            tv_title.setText(subTrade.title);
            tv_desc.setText(subTrade.desc);
            holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TradeSearchActivity.class);
                    // This putExtra overload compiles only because SubTrade is Serializable or
                    // Parcelable.
                    intent.putExtra("SubTrade", subTrade);
                    context.startActivity(intent);
                }
            });
        }
    }
}
