/*
 * Callback contract for a keyword search's lifecycle; every event reports the keyword and page
 * number it concerns.
 */
package app.search.event;

public interface SearchEventListener {
    void onSearchStart(String keyword, int pageNum);
    void onSearchResult(String keyword, int pageNum);
    void onSearchError(String keyword, int pageNum);
    void onSearchCancel(String keyword, int pageNum);
    void onSearchRetry(String keyword, int pageNum);
    void onSearchDone(String keyword, int pageNum);
}
