/*
 * Serializable holder for live room options; it has one flag, disabledComment, which defaults to
 * false, so comments are allowed unless it is set.
 */
package com.ixlevio.ui.entity;

import java.io.Serializable;

/**
 * 直播间参数
 */
public class LiveRoomParam implements Serializable {

    private boolean disabledComment = false;

    public boolean isDisabledComment() {
        return disabledComment;
    }

    /**
     * 是否允许评论
     * @param disabledComment true：不允许评论，否则允许（默认）
     */
    public void setDisabledComment(boolean disabledComment) {
        this.disabledComment = disabledComment;
    }

}
