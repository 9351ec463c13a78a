/*
 * My extends User with lecturer and live-room details plus course, video and favor counts, all
 * with Lombok accessors except liveRoomName.
 */
package com.ixlevio.entity;

import lombok.Getter;
import lombok.Setter;

public class My extends User {
    @Getter
    @Setter
    private Integer lecturerId;
    @Getter
    @Setter
    private String liveRoomId;
    @Getter
    @Setter
    private String liveRoomLogo;
    @Getter
    @Setter
    private String description;
    @Getter
    @Setter
    public int courses;
    @Getter
    @Setter
    public int videos;
    @Getter
    @Setter
    public int favors;

    private String liveRoomName;


    /**
     * A null name is returned as an empty string, so callers need no null check, while the setter
     * still stores null as given.
     */
    public String getLiveRoomName() {
        return liveRoomName == null ? "" : liveRoomName;
    }

    public void setLiveRoomName(String liveName) {
        this.liveRoomName = liveName;
    }
}
