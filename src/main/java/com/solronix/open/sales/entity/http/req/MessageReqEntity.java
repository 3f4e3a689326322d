package com.solronix.open.sales.entity.http.req;

/**
 * 消息请求实体: 拉取(session, since)与粉碎(msgId 或 session)共用
 */
public class MessageReqEntity extends HttpBaseReqEntity {

    /**
     * 会话, 即消息类型; "0" 为全部
     */
    public String session;
    /**
     * 只拉取此时间(毫秒)之后创建的; "0" 为全部
     */
    public String since;
    /**
     * 粉碎的消息ID; 为空时粉碎整个会话
     */
    public String msgId;

    public MessageReqEntity(String session, String since, String msgId) {
        super();
        this.session = session;
        this.since = since;
        this.msgId = msgId;
    }
}
