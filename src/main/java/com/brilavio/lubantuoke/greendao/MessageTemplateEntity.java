/*
 * Holds one message template as a greenDAO entity: an auto-incremented id, a name, the content
 * text, a default flag and a text creation time. MessageTemplateEntityDao maps the fields to
 * columns in declaration order and stores the flag as an integer.
 */
package com.brilavio.lubantuoke.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 短信模板
 */
@Entity
public class MessageTemplateEntity {

    /**
     * Null until inserted; the DAO then sets it from the SQLite row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String template_name;
    private String template_content;
    /**
     * Primitive, so it defaults to false and is stored in a NOT NULL column as 0 or 1; nothing
     * here limits how many templates have it set.
     */
    private boolean is_default;
    private String create_time;

    public MessageTemplateEntity(Long id, String template_name, String template_content, boolean is_default, String create_time) {
        this.id = id;
        this.template_name = template_name;
        this.template_content = template_content;
        this.is_default = is_default;
        this.create_time = create_time;
    }

    public MessageTemplateEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTemplate_name() {
        return this.template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getTemplate_content() {
        return this.template_content;
    }

    public void setTemplate_content(String template_content) {
        this.template_content = template_content;
    }

    public boolean getIs_default() {
        return this.is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
