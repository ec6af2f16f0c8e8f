/*
 * Builds one database session that owns a DAO for each of six tables. The constructor copies each
 * table's shared config from the map that TableCreator produces and gives each copy an identity
 * scope of the requested type. It then creates the DAO on that copy and registers the DAO under
 * its entity class. Because the session keeps its own config copies, its identity caches belong to
 * this session and not to other sessions built from the same map.
 */
package app.data;

import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.greendao.ContactEntityDao;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntityDao;
import com.brilavio.lubantuoke.greendao.MessageSendEntity;
import com.brilavio.lubantuoke.greendao.MessageSendEntityDao;
import com.brilavio.lubantuoke.greendao.MessageTemplateEntity;
import com.brilavio.lubantuoke.greendao.MessageTemplateEntityDao;
import com.brilavio.lubantuoke.greendao.TaskEntity;
import com.brilavio.lubantuoke.greendao.TaskEntityDao;
import com.brilavio.lubantuoke.greendao.WechatAddEntity;
import com.brilavio.lubantuoke.greendao.WechatAddEntityDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/* AppDaoSession —— DAO 会话，持有所有表的 DAO 实例 */
public class AppDaoSession extends AbstractDaoSession {

    public final ContactEntityDao contactEntityDao;  // 联系人 DAO
    public final DialRecordEntityDao dialRecordEntityDao;  // 通话记录 DAO
    public final MessageSendEntityDao messageSendEntityDao;  // 消息发送记录 DAO
    public final MessageTemplateEntityDao messageTemplateEntityDao;  // 消息模板 DAO
    public final TaskEntityDao taskEntityDao;  // 任务 DAO
    public final WechatAddEntityDao wechatAddEntityDao;  // 微信添加记录 DAO
    /**
     * These are this session's copies of each table's config, and the DAO fields above are built
     * on them, so each DAO uses only its own session's identity scope.
     */
    public final DaoConfig contactScope;  // 联系人 DaoConfig
    public final DaoConfig dialRecordScope;  // 通话记录 DaoConfig
    public final DaoConfig messageSendScope;  // 消息发送 DaoConfig
    public final DaoConfig messageTemplateScope;  // 消息模板 DaoConfig
    public final DaoConfig taskScope;  // 任务 DaoConfig
    public final DaoConfig wechatAddScope;  // 微信添加 DaoConfig

    /**
     * identityScopeType decides whether loaded entities are cached by key. With Session, loading
     * the same row twice through one DAO returns the same object; with None, each load builds a
     * new object. configMap must hold an entry for each of the six DAO classes; otherwise get
     * returns null and there is no config to copy.
     */
    public AppDaoSession(Database stdDatabase, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(stdDatabase);
        this.contactScope = new DaoConfig(configMap.get(ContactEntityDao.class));
        this.contactScope.initIdentityScope(identityScopeType);
        this.dialRecordScope = new DaoConfig(configMap.get(DialRecordEntityDao.class));
        this.dialRecordScope.initIdentityScope(identityScopeType);
        this.messageSendScope = new DaoConfig(configMap.get(MessageSendEntityDao.class));
        this.messageSendScope.initIdentityScope(identityScopeType);
        this.messageTemplateScope = new DaoConfig(configMap.get(MessageTemplateEntityDao.class));
        this.messageTemplateScope.initIdentityScope(identityScopeType);
        this.taskScope = new DaoConfig(configMap.get(TaskEntityDao.class));
        this.taskScope.initIdentityScope(identityScopeType);
        this.wechatAddScope = new DaoConfig(configMap.get(WechatAddEntityDao.class));
        this.wechatAddScope.initIdentityScope(identityScopeType);

        // The DAOs are created only after every config has its identity scope, because each DAO
        // takes its scope from the config when it is constructed.
        this.contactEntityDao = new ContactEntityDao(this.contactScope, this);
        this.dialRecordEntityDao = new DialRecordEntityDao(this.dialRecordScope, this);
        this.messageSendEntityDao = new MessageSendEntityDao(this.messageSendScope, this);
        this.messageTemplateEntityDao = new MessageTemplateEntityDao(this.messageTemplateScope, this);
        this.taskEntityDao = new TaskEntityDao(this.taskScope, this);
        this.wechatAddEntityDao = new WechatAddEntityDao(this.wechatAddScope, this);

        // Registering maps each entity class to its DAO, so the session's generic insert, update,
        // delete and load calls can find the DAO from an entity object.
        registerDao(ContactEntity.class, this.contactEntityDao);
        registerDao(DialRecordEntity.class, this.dialRecordEntityDao);
        registerDao(MessageSendEntity.class, this.messageSendEntityDao);
        registerDao(MessageTemplateEntity.class, this.messageTemplateEntityDao);
        registerDao(TaskEntity.class, this.taskEntityDao);
        registerDao(WechatAddEntity.class, this.wechatAddEntityDao);
    }
}
