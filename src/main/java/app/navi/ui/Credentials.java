package app.navi.ui;

/**
 * 凭证模型。
 */
public interface Credentials {
  /**
   * 获取 access key。
   */
  String getAccessKey();

  /**
   * 获取 access secret。
   */
  String getAccessSecret();
}
