/*
 * Pairs a target id with a target type, both with getters and setters; nothing limits the type to
 * the noted values.
 */
package com.ixlevio.service.receiver;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 推送消息内容
 */
public class Message implements Serializable {
    @Getter @Setter private int targetId;
    @Getter @Setter private int targetType; //1 课程, 2 专栏
}
