/*
 * Holds only a static instance field; volatile makes a write from one thread visible to readers on
 * other threads.
 */
package app.task.listener;

/**
 * 通话录音文件查找的单例（CallRecordScanTask 创建）
 */
public class RecordFileHelper {

    public static volatile RecordFileHelper instance;
}
