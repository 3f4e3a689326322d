package com.solronix.open.sales.entity.http.resp;

import com.solronix.open.sales.entity.http.MessageEntity;

/**
 * 拉取的消息: the keys of the answer are those of {@link MessageEntity}, so it is saved as one.
 */
public class PullMessageRespDataEntity extends MessageEntity {
}
