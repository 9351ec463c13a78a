// Stand-in for the Xiaomi push SDK: a pushed message as a delivered broadcast carries it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    public String content, topic, alias, userAccount;
    public boolean notified;

    public String getContent() { return content; }
    public String getTopic() { return topic; }
    public String getAlias() { return alias; }
    public String getUserAccount() { return userAccount; }
}
