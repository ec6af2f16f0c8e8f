package app.model.response;

/**
 * 空
 */
public class EmptyDO {
}
