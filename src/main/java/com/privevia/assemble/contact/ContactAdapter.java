/*
 * Feeds a RecyclerView a flat list where each letter header row is followed by the contact rows
 * filed under it, and keeps the set of checked contacts. setItems swaps in a new list, and
 * binding, selection and lookups all walk items by index. setItems leaves selectedContacts alone,
 * so a reload keeps the selection. Each bound row reads its check box from that set.
 * getPositionForLetter and getHints serve a side letter bar: the first finds the row to jump to,
 * the second lists the first characters to offer under a letter.
 */
package com.privevia.assemble.contact;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.contact.ContactItemClickListener;
import app.contact.LetterItem;
import app.contact.TypedItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Phone contacts grouped under letter headers (type 1 rows are LetterItem, type 2 rows are
 * ContactModel). A tap on a contact toggles it in selectedContacts and reports the selection.
 */
public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_LETTER = 1;
    public static final int TYPE_CONTACT = 2;

    public interface SelectionListener {
        void onSelectionChanged(Set<ContactModel> selectedItems);
    }

    /**
     * Copied by setItems, so later changes to the caller's list do not reach the adapter. Read by
     * position everywhere.
     */
    public List<TypedItem> items = new ArrayList<>();
    /**
     * A LinkedHashSet keeps contacts in the order they were checked and ignores duplicates. The
     * listener gets this same set object.
     */
    public Set<ContactModel> selectedContacts = new LinkedHashSet<>();
    public SelectionListener selectionListener;

    public void setItems(List<TypedItem> list) {
        // A null list gives an empty adapter rather than a null field.
        items = list == null ? new ArrayList<TypedItem>() : new ArrayList<>(list);
        // Rebinds everything, because a new list can move headers and rows anywhere.
        notifyDataSetChanged();
    }

    /**
     * Marks these contacts selected, on top of the ones already selected.
     */
    public void setSelectedItems(ArrayList<ContactModel> contacts) {
        if (contacts != null) {
            selectedContacts.addAll(contacts);
        }
        // Repaints all rows so their check boxes follow the set. Unlike selectAll, it does not
        // call selectionListener.
        notifyDataSetChanged();
    }

    /**
     * Selects every listed contact, or clears the whole selection, and reports it.
     */
    public void selectAll(boolean select) {
        if (select) {
            for (TypedItem item : items) {
                // Headers are skipped, and only type 2 rows are cast and added. Contacts already
                // in the set stay once.
                if (item.getType() == TYPE_CONTACT) {
                    selectedContacts.add((ContactModel) item);
                }
            }
        } else {
            // Also drops checked contacts that are not in items, such as ones added by
            // setSelectedItems that are not listed.
            selectedContacts.clear();
        }
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedContacts);
        }
    }

    /**
     * Row of the header for this letter; for a longer text (a hint such as a surname) the row of
     * the first contact whose name starts with it. -1 when there is none.
     */
    public int getPositionForLetter(String letter) {
        if (letter == null) {
            return -1;
        }
        // First pass: an exact header match. For example, "Z" returns the row of the Z header.
        for (int i = 0; i < items.size(); i++) {
            TypedItem item = items.get(i);
            if (item.getType() == TYPE_LETTER && letter.equals(((LetterItem) item).letter)) {
                return i;
            }
        }
        // Second pass, reached only when no header equals the text: the first contact in list
        // order whose name starts with it. For example, "张" returns the first row named 张….
        for (int i = 0; i < items.size(); i++) {
            TypedItem item = items.get(i);
            if (item.getType() == TYPE_CONTACT) {
                String name = ((ContactModel) item).getContactName();
                if (name != null && name.startsWith(letter)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * First characters of the names listed under this letter, each once, in list order. For
     * example under Z: 张, 赵, 周.
     */
    public List<String> getHints(String letter) {
        List<String> hints = new ArrayList<>();
        int start = getPositionForLetter(letter);
        // The second pass of getPositionForLetter can return a contact row. That case, like no
        // match at all, yields an empty list.
        if (start == -1 || items.get(start).getType() != TYPE_LETTER) {
            return hints;
        }
        // Walks the run of contacts right after the header and stops at the next header or at the
        // end of the list.
        for (int i = start + 1; i < items.size() && items.get(i).getType() == TYPE_CONTACT; i++) {
            String name = ((ContactModel) items.get(i)).getContactName();
            if (name == null || name.isEmpty()) {
                continue;
            }
            // The first UTF-16 char of the name. Null and empty names were skipped above.
            String first = name.substring(0, 1);
            // Keeps the first-seen order: names 张三, 赵四, 张五 under Z give [张, 赵].
            if (!hints.contains(first)) {
                hints.add(first);
            }
        }
        return hints;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Only type 1 gets a header view. Any other type gets a contact row.
        if (viewType == TYPE_LETTER) {
            TextView letterView = new TextView(context);
            // RecyclerView.LayoutParams, because the TextView is itself the row added to the
            // RecyclerView.
            letterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            letterView.setPadding(dp(context, 16), dp(context, 4), dp(context, 16), dp(context, 4));
            letterView.setBackgroundColor(Color.parseColor("#F5F5F5"));
            letterView.setTextColor(Color.parseColor("#999999"));
            letterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            return new LetterHolder(letterView);
        }
        return new ContactHolder(context, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TypedItem item = items.get(position);
        // The holder class follows from the view type chosen in onCreateViewHolder, so the casts
        // below match the item.
        if (holder instanceof LetterHolder) {
            ((LetterHolder) holder).letterView.setText(((LetterItem) item).letter);
            return;
        }
        ContactModel model = (ContactModel) item;
        ContactHolder contactHolder = (ContactHolder) holder;
        contactHolder.nameView.setText(model.getContactName());
        contactHolder.numberView.setText(model.getNumber());
        // Set on every bind, because a recycled holder may still show the check state of the
        // contact it held before.
        contactHolder.checkBox.setChecked(selectedContacts.contains(model));
        // A new listener on each bind ties the row to the contact it shows now, not to one from an
        // earlier bind.
        contactHolder.itemView.setOnClickListener(new ContactItemClickListener(contactHolder, model));
    }

    public static int dp(Context context, int value) {
        // Converts dp to pixels for the screen's density and truncates. For example, 16dp at
        // density 2.75 gives 44.0, so 44, and 1dp at density 1.5 gives 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static class LetterHolder extends RecyclerView.ViewHolder {
        public final TextView letterView;

        public LetterHolder(TextView letterView) {
            super(letterView);
            this.letterView = letterView;
        }
    }

    /**
     * Contact row: check mark, name and number.
     */
    public static class ContactHolder extends RecyclerView.ViewHolder {
        public final ContactAdapter adapter;
        public final CheckBox checkBox;
        public final TextView nameView;
        public final TextView numberView;

        public ContactHolder(Context context, ContactAdapter adapter) {
            super(new LinearLayout(context));
            this.adapter = adapter;
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 12));
            checkBox = new CheckBox(context);
            // The row takes the tap; the box only shows the state.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            row.addView(checkBox);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            nameView = new TextView(context);
            nameView.setTextColor(Color.parseColor("#333333"));
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            numberView = new TextView(context);
            numberView.setTextColor(Color.parseColor("#999999"));
            numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            texts.addView(nameView);
            texts.addView(numberView);
            // Width 0 with weight 1 gives the name and number column all the width left after the
            // check box and the 12dp margin.
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            textParams.leftMargin = dp(context, 12);
            row.addView(texts, textParams);
        }
    }
}
