/*
 * Callback pair marking the start and end of work on a numbered page.
 */
package app.search.page;

public interface PageListener {
    void onPageStart(int pageNum);

    void onPageEnd(int pageNum);
}
