/*
 * total is held apart from the list, so it need not equal members.size(); only the list can be
 * replaced.
 */
package com.ixlevio.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class Members implements Serializable {
    @Getter private int total;
    @Getter @Setter private List<Member> members;
}
