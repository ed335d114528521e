/*
 * Notification data whose title and id type are fixed at construction, while the tag stays null
 * until assigned.
 */
package co.brimevio.plus.notification;

public final class UserNotification {
    public final String title;

    public String tag;

    public final IdType idType;

    public enum IdType {
        AD_ID,
        DEVICE_ID,
        CUSTOM_ID
    }

    public UserNotification(IdType idType, String title) {
        this.title = title;
        this.idType = idType;
    }
}
