/*
 * Event task carrying an audio device change, the device type and the device set, which it passes
 * to the handler's onAudioDeviceChanged when delivered.
 */
package com.netease.nrtc.engine.impl;

import com.netease.nrtc.engine.rawapi.IRtcEventHandler;

import java.util.Set;

final class AudioDeviceChangedTask extends EngineCore.EventTask {
    final int deviceType;
    final EngineCore engine;
    /**
     * The set is kept as given and handed on without copying.
     */
    final Set devices;

    AudioDeviceChangedTask(EngineCore engineCore, IRtcEventHandler eventHandler, int deviceType, Set devices) {
        super(eventHandler);
        this.engine = engineCore;
        this.deviceType = deviceType;
        this.devices = devices;
    }

    @Override
    final void deliver(IRtcEventHandler eventHandler) {
        eventHandler.onAudioDeviceChanged(this.deviceType, this.devices);
    }
}
