/*
 * Wraps either an announcement or a message in one generic item, and itemType decides which typed
 * getter succeeds.
 */
package com.solronix.open.sales.entity.view;

import com.solronix.open.sales.entity.http.AnnouncementEntity;
import com.solronix.open.sales.entity.http.MessageEntity;

public class AnnouncementsItemEntity<T> {
    public static final int TYPE_ANNOUNCEMENT_NORMAL = 1;
    public static final int TYPE_ANNOUNCEMENT_MESSAGE = 2;

    public int itemType;
    public T data;

    public AnnouncementsItemEntity(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public MessageEntity getMessage() {
        // Only the type tag is checked here. If an item was built with TYPE_ANNOUNCEMENT_MESSAGE
        // but data is not a MessageEntity, the cast below throws ClassCastException instead.
        if (itemType != TYPE_ANNOUNCEMENT_MESSAGE) {
            throw new IllegalArgumentException("type is not TYPE_ANNOUNCEMENT_MESSAGE");
        }
        return (MessageEntity) data;
    }

    /**
     * Changing itemType after construction changes which getter succeeds, while data stays
     * untouched.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public AnnouncementEntity getAnnouncement() {
        if (itemType != TYPE_ANNOUNCEMENT_NORMAL) {
            throw new IllegalArgumentException("type is not TYPE_ANNOUNCEMENT_NORMAL");
        }
        return (AnnouncementEntity) data;
    }

    public int getItemType() {
        return itemType;
    }
}
