/*
 * Declares an empty final class with no members or behaviour.
 */
package com.netease.nrtc.engine.impl;

public final class RoomServerHelper {
}
