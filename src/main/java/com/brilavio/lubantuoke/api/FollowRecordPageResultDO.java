package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

/**
 * One page of follow records; totalSize is a long.
 */
public class FollowRecordPageResultDO implements Serializable
{
    public long totalSize;
    public int totalpage;
    public int currentPageIndex;

    public List<FollowRecordDO> list;
}
