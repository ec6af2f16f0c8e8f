/*
 * Renders a second swipeable reminder list that binds heavy level, recurrence, title, description
 * and start time the same way as CalendarRecycleAdapter, but draws title and description struck
 * through and offers only a delete action. The constructor keeps the caller's list and drops the
 * "sp_key_multiple_invalid" entry from the shared SerialCache. Rows come from
 * bm_item_calendar_invalid, whose invalid_item SwipeLayout id is reported to the swipe base class.
 * Each bind attaches an InvalidCalendarDeleteListener carrying this adapter, the row position and
 * the item.
 */
package com.privevia.assemble.reminder.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.reminder.bean.Calendarer;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.brilavio.lubantuoke.R;

import app.cache.SerialCache;
import app.shared.core.reminder.listener.InvalidCalendarDeleteListener;

import java.util.List;

public class CalendarRecycleAdapterInvalid extends RecyclerSwipeAdapter {

    /**
     * The caller's list reference, read directly on every count and bind; it stays null under the
     * no-argument constructor until assigned.
     */
    public List<Calendarer> calendarers;
    public Context context;

    public CalendarRecycleAdapterInvalid() {
    }

    // 通过构造函数传递context
    public CalendarRecycleAdapterInvalid(Context context, List<Calendarer> list) {
        this.calendarers = list;
        this.context = context;
        // 移除缓存中的 sp_key_multiple_invalid
        SerialCache serialCache = SerialCache.Holder.INSTANCE;
        // Clears the invalid-list key, a separate key from the one CalendarRecycleAdapter clears,
        // so building one adapter leaves the other's entry in place.
        if (serialCache.get("sp_key_multiple_invalid") != null) {
            serialCache.remove("sp_key_multiple_invalid");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        InvalidViewHolder invalidViewHolder = newViewHolder(viewGroup);
        return invalidViewHolder;
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent is passed so the
     * item layout's params are resolved.
     */
    public InvalidViewHolder newViewHolder(ViewGroup viewGroup) {

        return new InvalidViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.bm_item_calendar_invalid, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return calendarers.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // All rows share one swipe container id, which the swipe base adapter uses to find each
        // row's SwipeLayout.
        return R.id.invalid_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        InvalidViewHolder myViewHolder = (InvalidViewHolder) viewHolder;

        final Calendarer calendarer = calendarers.get(position);
        // Heavy 0 to 3 selects the labels not important, normal, important and urgent with green,
        // blue, red or pink backgrounds respectively.
        switch (calendarer.getHeavy()) {
            case 0:
                myViewHolder.heavy.setText("不重要");
                myViewHolder.heavyColor.setBackgroundResource(R.drawable.bm_bg_green_over);
                break;
            case 1:
                myViewHolder.heavy.setText("一般");
                myViewHolder.heavyColor.setBackgroundResource(R.drawable.bm_bg_blue_over);
                break;
            case 2:
                myViewHolder.heavy.setText("重要");
                myViewHolder.heavyColor.setBackgroundResource(R.drawable.bm_bg_red_over);
                break;
            case 3:
                myViewHolder.heavy.setText("紧急");
                myViewHolder.heavyColor.setBackgroundResource(R.drawable.bm_bg_pink_over);
                break;
        }
        // Null means a single occurrence; otherwise later matches overwrite earlier ones, so the
        // last of DAILY, WEEKLY, MONTHLY, YEARLY found in the rule wins.
        String rrule = calendarer.getRruel();
        if (rrule == null) {
            myViewHolder.rrule.setText("一次");
        } else {
            if (rrule.contains("DAILY")) {
                myViewHolder.rrule.setText("每天");
            }
            if (rrule.contains("WEEKLY")) {
                myViewHolder.rrule.setText("每周");
            }
            if (rrule.contains("MONTHLY")) {
                myViewHolder.rrule.setText("每月");
            }
            if (rrule.contains("YEARLY")) {
                myViewHolder.rrule.setText("每年");
            }
        }


        myViewHolder.title.setText(calendarer.getEventTitle());
        myViewHolder.description.setText(calendarer.getDescription());
        // Start time text is set unformatted; the delete listener receives the position captured
        // at this bind along with the item.
        myViewHolder.remind.setText(calendarer.getStartTime());

        // 删除
        myViewHolder.delete.setOnClickListener(new InvalidCalendarDeleteListener(this, position, calendarer));
    }

    /**
     * InvalidViewHolder
     */
    public class InvalidViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the row's views, found once at inflation; unlike the active-list holder there is
         * no update view.
         */
        public TextView title, description, remind, delete, heavyColor, heavy, rrule;


        public InvalidViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tx_title);
            // The strike-through is set once when the row is created, so it persists across
            // rebinds of recycled rows; setFlags replaces the paint's whole flag set with this
            // single value.
            title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            description = (TextView) view.findViewById(R.id.tx_description);
            description.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            remind = (TextView) view.findViewById(R.id.tx_remind);
            delete = (TextView) view.findViewById(R.id.tx_deleve);
            heavyColor = (TextView) view.findViewById(R.id.tx_heavy_color);
            heavy = view.findViewById(R.id.tx_heavy);
            rrule = view.findViewById(R.id.tx_rrule);
            SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.invalid_item);
        }
    }
}
