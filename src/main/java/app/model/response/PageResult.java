package app.model.response;

/**
 * 分页查询结果
 *
 * @param <T> 列表数据类型
 */
public class PageResult<T> {

    /**
     * The class declares no fields, so toString always reports zero counts and a null list.
     */
    @Override
    public String toString() {
        return "PageResultDO{totalSize=0, currentPageIndex=0, totalpage=0, list=null}";
    }

}
