/*
 * Aggregates statistics hits in a static map keyed by type, category and detail. It turns them
 * into StatManager events when one key passes 100 hits or when flushAll is called. increment
 * counts and triggers reports, reportCounter builds the event text, and flushAll reports whatever
 * is left, clears the map and flushes StatManager.
 */
package app.navi.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class StatCounter implements StatSink {
    /**
     * Static, so every StatCounter instance shares the same counts.
     */
    public static Map<String, CountEntry> counters = new ConcurrentHashMap<>();

    /**
     * Both branches record the same event. For example, info "tile" with count 101 gives the text
     * "tile counter 101" under category str.
     */
    public static void reportCounter(int i, String str, String info, int count) {
        if (i == 0) {
            StatManager manager = StatManager.getInstance(AppContext.getContext());
            StatEvent event = StatEvent.create(str, info + " counter " + count);
            manager.record(event);
        } else {
            StatManager manager2 = StatManager.getInstance(AppContext.getContext());
            StatEvent event2 = StatEvent.create(str, info + " counter " + count);
            manager2.record(event2);
        }
    }

    /**
     * Null parts count as empty in the key, so (2, null, "x") is keyed as "2x". Any failure is
     * swallowed, and a lost count is never reported to the caller.
     */
    @Override
    public final void increment(int i, String str, String str2) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(i);
            sb.append(str == null ? "" : str);
            sb.append(str2 == null ? "" : str2);
            String key = sb.toString();
            CountEntry countEntry = counters.get(key);
            if (countEntry == null) {
                countEntry = new CountEntry(i, str, str2);
                counters.put(key, countEntry);
            }
            // report and reset once more than 100 events have piled up for this key
            if (countEntry.count.incrementAndGet() > 100) {
                // The 101st increment reports a count of 101. Removing the entry makes the next
                // increment start a fresh entry at 1.
                reportCounter(countEntry.type, countEntry.category, countEntry.detail, countEntry.count.get());
                counters.remove(key);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Each remaining entry is reported with its current count, even when it is below the
     * threshold, before the map is cleared.
     */
    @Override
    public final void flushAll() {
        try {
            for (Map.Entry<String, CountEntry> entry : counters.entrySet()) {
                CountEntry countEntry = entry.getValue();
                if (countEntry != null) {
                    reportCounter(countEntry.type, countEntry.category, countEntry.detail, countEntry.count.get());
                }
            }
            counters.clear();
            StatManager.getInstance(AppContext.getContext()).flush();
        } catch (Throwable e) {

        }
    }

    /**
     * Keeps the original type, category and detail so a report can be built from the entry alone;
     * the count starts at 0.
     */
    public final class CountEntry {
        public final AtomicInteger count;
        public String category = "";
        public String detail = "";
        public int type;

        public CountEntry(int i, String str, String str2) {
            this.category = str;
            this.detail = str2;
            this.type = i;
            this.count = new AtomicInteger(0);
        }
    }
}
