/*
 * One page of a paged query: list holds this page's rows, and FriendCircleListCallback compares
 * totalSize with the loaded row count to decide whether more pages remain.
 */
package app.model.response;

import java.util.List;

/**
 * 分页查询结果
 *
 * @param <T> 列表数据类型
 */
public class PageResult<T> {

    public int totalSize;
    public int currentPageIndex;
    public int totalpage;
    public List<T> list;

    @Override
    public String toString() {
        return "PageResultDO{totalSize=" + totalSize + ", currentPageIndex=" + currentPageIndex
                + ", totalpage=" + totalpage + ", list=" + list + "}";
    }

}
