/*
 * Shows a list of Calendarer reminders in a RecyclerView whose rows can be swiped open to reveal
 * delete and edit actions. The constructor keeps the caller's list and clears the
 * "sp_key_multiple" entry from the shared SerialCache, so each new adapter starts without that
 * cached value. onCreateViewHolder inflates bm_item_calendar2 into a CalendarViewHolder.
 * onBindViewHolder turns the item's heavy level into a label and colour and its recurrence rule
 * into a frequency label. It then wires delete and update click listeners that receive this
 * adapter and the item.
 */
package com.privevia.assemble.reminder.adapter;

import android.app.Activity;
import android.content.Context;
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
import app.shared.core.reminder.listener.CalendarDeleteListener;
import app.shared.core.reminder.listener.CalendarUpdateListener;

import java.util.List;

public class CalendarRecycleAdapter extends RecyclerSwipeAdapter {

    /**
     * Backing list read by getItemCount and onBindViewHolder; it is the caller's list itself, not
     * a copy, so changes made to it elsewhere show up only after the RecyclerView is notified.
     */
    public List<Calendarer> calendarers;
    public Context context;

    /**
     * With this constructor calendarers stays null, so the list must be assigned before the
     * RecyclerView asks for getItemCount.
     */
    public CalendarRecycleAdapter() {
    }

    // 通过构造函数传递context
    public CalendarRecycleAdapter(Context context, Activity activity, List<Calendarer> list) {
        this.calendarers = list;
        this.context = context;
        // 移除缓存中的 sp_key_multiple
        SerialCache serialCache = SerialCache.Holder.INSTANCE;
        // The entry is removed only when a value is present, so constructing the adapter with no
        // cached entry changes nothing.
        if (serialCache.get("sp_key_multiple") != null) {
            serialCache.remove("sp_key_multiple");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CalendarViewHolder calendarViewHolder = newViewHolder(viewGroup);
        return calendarViewHolder;
    }

    /**
     * The row is inflated with the parent but attachToRoot false: RecyclerView attaches rows
     * itself, and the parent still lets the item XML's layout params be resolved.
     */
    public CalendarViewHolder newViewHolder(ViewGroup viewGroup) {

        return new CalendarViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.bm_item_calendar2, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return calendarers.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe container id; the swipe base adapter looks up this
        // SwipeLayout in each row to track which rows are open.
        return R.id.effective_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        CalendarViewHolder myViewHolder = (CalendarViewHolder) viewHolder;

        final Calendarer calendarer = calendarers.get(position);
        // Heavy levels 0 to 3 map to the labels not important, normal, important and urgent, each
        // with its own background (green, blue, red, pink) on heavyColor.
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
        // A null rule means a one-off event. Otherwise the four checks all run in order and each
        // match overwrites the label, so a rule containing both DAILY and YEARLY ends up showing
        // the yearly label.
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
        // The start time string is shown as returned, with no formatting; the delete listener
        // below is given the position as of this bind together with the item, while the update
        // listener gets only the item.
        myViewHolder.remind.setText(calendarer.getStartTime());

        // 删除
        myViewHolder.delete.setOnClickListener(new CalendarDeleteListener(this, position, calendarer));
        // 修改
        myViewHolder.update.setOnClickListener(new CalendarUpdateListener(this, calendarer));
    }

    /**
     * CalendarViewHolder
     */
    public class CalendarViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per inflated row so each bind avoids repeated findViewById
         * calls; heavyColor is a TextView used here only for its background.
         */
        public TextView title, description, remind, delete, update, heavyColor, heavy, rrule;


        public CalendarViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tx_title);
            description = (TextView) view.findViewById(R.id.tx_description);
            remind = (TextView) view.findViewById(R.id.tx_remind);
            delete = (TextView) view.findViewById(R.id.tx_deleve);
            update = (TextView) view.findViewById(R.id.tx_update);
            heavyColor = (TextView) view.findViewById(R.id.tx_heavy_color);
            heavy = view.findViewById(R.id.tx_heavy);
            rrule = view.findViewById(R.id.tx_rrule);
            SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.effective_item);
        }
    }
}
