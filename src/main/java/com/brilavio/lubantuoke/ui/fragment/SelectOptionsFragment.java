/*
 * Holds the parts shared by the filter panels: the base fragment inflates the layout given to its
 * constructor, and in onViewCreated it asks the subclass to put up its lists and then wires
 * btn_reset and btn_confirm, which every such layout must contain. Each list goes through
 * showList, which sets up the RecyclerView and records the adapter in shownAdapters so the default
 * reset can reach it. The pick state is not held in the adapter: OptionAdapter reads and writes it
 * through the subclass's isSelect and setSelect, so it stays on the data items the caller
 * supplied.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页侧滑抽屉里的筛选面板（企业类型、注册资金、实缴资金、成立时间、融资信息、许可资质）共用的部分：
 * 选项列表（item_city 行，选中行白底蓝字），重置和确定按钮。子类给出一行的文字和选中状态，
 * 放上自己的列表，并决定确定时做什么。
 */
public abstract class SelectOptionsFragment<T> extends Fragment {
    /**
     * The inflated layout, set in onCreateView and read by subclasses in showLists to find their
     * RecyclerViews.
     */
    public View rootView;
    /**
     * The lists on screen now; the default reset clears them all.
     */
    private final List<OptionAdapter> shownAdapters = new ArrayList<>();

    /**
     * The layout id goes to Fragment's own constructor, so the default onCreateView inflates it.
     */
    public SelectOptionsFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * The row text, which is also what getSelectNames returns.
     */
    protected abstract String getName(T item);

    protected abstract boolean isSelect(T item);

    protected abstract void setSelect(T item, boolean select);

    /**
     * Puts the panel's lists on screen, each through showList.
     */
    protected abstract void showLists();

    /**
     * What the confirm button does.
     */
    protected abstract View.OnClickListener getConfirmListener();

    /**
     * What the reset button does: by default clears every pick in the lists on screen.
     */
    protected View.OnClickListener getResetListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OptionAdapter adapter : shownAdapters) {
                    // Each adapter clears its own items and redraws; reset does not call the
                    // confirm action.
                    adapter.clearSelect();
                }
            }
        };
    }

    public class OptionAdapter extends ListBaseAdapter<T> {
        /**
         * true: at most one pick in this list, and tapping the picked row clears it; false: each
         * row toggles on its own.
         */
        public final boolean single;

        public OptionAdapter(Context context, boolean single) {
            super(context);
            this.single = single;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_city;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            View rootView = holder.getView(R.id.root_view);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            // data is final because the click listener below still uses it after binding is done.
            final T data = dataList.get(position);
            tvName.setText(getName(data));
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is read before the single-pick loop clears the list. Read
                    // afterwards it would always be true, so tapping the picked row would pick it
                    // again instead of clearing it.
                    boolean select = !isSelect(data);
                    if (single) {
                        for (T item : dataList) {
                            setSelect(item, false);
                        }
                    }
                    setSelect(data, select);
                    // Redraws every row, since in single-pick mode another row may have just lost
                    // its pick.
                    notifyDataSetChanged();
                }
            });
            // Both branches set the colours because the RecyclerView reuses row views; a reused
            // row would otherwise keep the previous row's look.
            if (isSelect(data)) {
                rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                tvName.setTextColor(Color.parseColor("#2E6DF1"));
            } else {
                rootView.setBackgroundColor(Color.parseColor("#f9f9f9"));
                tvName.setTextColor(Color.parseColor("#aa000000"));
            }
        }

        /**
         * The picked rows, in list order.
         */
        public List<T> getSelectItems() {
            // A new list is built on each call; an empty result means nothing is picked.
            List<T> selected = new ArrayList<>();
            for (T item : dataList) {
                if (isSelect(item)) {
                    selected.add(item);
                }
            }
            return selected;
        }

        /**
         * The texts of the picked rows, in list order.
         */
        public List<String> getSelectNames() {
            List<String> names = new ArrayList<>();
            for (T item : getSelectItems()) {
                names.add(getName(item));
            }
            return names;
        }

        /**
         * The first picked row, or null.
         */
        public T getSelectItem() {
            List<T> selected = getSelectItems();
            // A single-pick list has at most one pick; in a multi-pick list this is the earliest
            // picked row.
            return selected.isEmpty() ? null : selected.get(0);
        }

        public void clearSelect() {
            for (T item : dataList) {
                setSelect(item, false);
            }
            notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fragment's own onCreateView inflates the layout given to the constructor; keeping the
        // view here lets showLists and the button wiring find their views.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment's view can be created more than once, so clearing first keeps adapters from
        // an earlier view out of the reset.
        shownAdapters.clear();
        // The lists come first, so the adapters exist before the reset and confirm listeners are
        // created.
        showLists();
        rootView.findViewById(R.id.btn_reset).setOnClickListener(getResetListener());
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(getConfirmListener());
    }

    /**
     * Shows list in the RecyclerView through adapter, one row under another.
     */
    protected <A extends OptionAdapter> A showList(RecyclerView recyclerView, A adapter, List<T> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The adapter is recorded only after its data is set, and the same adapter is returned,
        // typed as the subclass's own adapter type.
        adapter.setDataList(list);
        shownAdapters.add(adapter);
        return adapter;
    }
}
