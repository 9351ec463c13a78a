/*
 * Turns replies and server notifications for the signalling service into results for waiting
 * requests or into session events, chosen by command id. Replies that answer a request (commands
 * 1, 2, 4, 8, 10, 13, 14) go through notifyResult with a session object, a status event or null.
 * Unsolicited notifications (5, 6, 9, 11, 15) build an RTSSessionInfo and an event and pass them
 * to RTSEventDispatcher in an RTSEventEnvelope keyed by session id. The done flag on CallRequest
 * and NotifyRequest is shared state: once it is set, a successful reply is not reported.
 */
package com.netease.nimlib.rts.handler;

import android.content.Intent;

import com.netease.nimlib.NimContext;
import com.netease.nimlib.biz.RequestSender;
import com.netease.nimlib.biz.handler.ResponseHandler;
import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.rts.RTSEventEnvelope;
import com.netease.nimlib.rts.RTSMappingEvent;
import com.netease.nimlib.rts.RTSSessionInfo;
import com.netease.nimlib.rts.SessionStatusEvent;
import com.netease.nimlib.rts.event.RTSEventDispatcher;
import com.netease.nimlib.rts.request.CallRequest;
import com.netease.nimlib.rts.request.NotifyRequest;
import com.netease.nimlib.rts.request.SessionIdRequest;
import com.netease.nimlib.rts.protocol.packet.response.session.AccountMappingNotification;
import com.netease.nimlib.rts.protocol.packet.response.session.CallResponse;
import com.netease.nimlib.rts.protocol.packet.response.session.CalleeAckResponse;
import com.netease.nimlib.rts.protocol.packet.response.session.CommonNotifyResponse;
import com.netease.nimlib.rts.protocol.packet.response.session.ControlNotification;
import com.netease.nimlib.rts.protocol.packet.response.session.HangUpResponse;
import com.netease.nimlib.rts.protocol.packet.response.session.IncomingCallNotification;
import com.netease.nimlib.rts.protocol.packet.response.session.OnlineAckResponse;
import com.netease.nimlib.rts.protocol.packet.response.session.SessionStatusResponse;
import com.netease.nimlib.rts.protocol.packet.response.session.TunnelDataResponse;
import com.netease.nimlib.rts.protocol.packet.response.session.TunnelResponse;
import com.netease.nimlib.rts.util.RTSSupportUtil;
import com.netease.nimlib.sdk.rts.constant.RTSEventType;
import com.netease.nimlib.sdk.rts.constant.RTSTunnelType;
import com.netease.nimlib.sdk.rts.model.RTSCalleeAckEvent;
import com.netease.nimlib.sdk.rts.model.RTSCommonEvent;
import com.netease.nimlib.sdk.rts.model.RTSControlEvent;
import com.netease.nimlib.sdk.rts.model.RTSOnlineAckEvent;

import java.util.Collections;

/**
 * Desc: 信令通道回复内容处理
 */
public final class RTSResponseHandler extends ResponseHandler {

    @Override
    public final void onResponse(Response response) {
        // The command id alone decides the concrete response type, so each cast below relies on
        // the id matching its class; ids not listed, such as 7 or 12, reach default and are
        // ignored.
        switch (response.getCommandId()) {
            case 1:
                CallResponse callRes = (CallResponse) response;
                // The pending CallRequest behind this reply is fetched so its done flag can be
                // checked.
                CallRequest request = (CallRequest) getRequest(response);
                RTSSessionInfo info = null;
                if (callRes.isSuccess()) {
                    // A successful reply to a request already marked done is not reported; its
                    // session id is sent back in a SessionIdRequest and the switch exits before
                    // notifyResult.
                    if (request.isDone()) {
                        SessionIdRequest sessionRequest = new SessionIdRequest(callRes.getSessionId());
                        RequestSender.getInstance().send(sessionRequest);
                        break;
                    } else {
                        // On success the caller gets a session filled from every field of the
                        // reply; on failure info stays null and notifyResult still runs, so the
                        // waiting caller learns of the error.
                        info = new RTSSessionInfo();
                        info.setChannelName(callRes.getChannelName());
                        info.setChannelId(callRes.getChannelId());
                        info.setSessionId(callRes.getSessionId());
                        info.setServerAddresses(callRes.getServerAddresses());
                        info.setTunnelTypes(callRes.getTunnelTypes());
                        info.setTimetag(callRes.getTimetag());
                        info.setUidMap(callRes.getUidMap());
                        info.setUid(callRes.getUid());
                    }
                }

                notifyResult(callRes, info);
                break;
            case 2:
                SessionStatusResponse statusRes = (SessionStatusResponse) response;
                // A status event is built only for a successful reply; a failed one completes the
                // request with null.
                notifyResult(statusRes, !statusRes.isSuccess() ? null : new SessionStatusEvent(statusRes.getStatus()));
                break;
            case 3:
                IncomingCallNotification inc = (IncomingCallNotification) response;
                // When RTSSupportUtil reports support, the call becomes session info; otherwise
                // its session id is sent straight back in a SessionIdRequest and nothing is
                // broadcast.
                if (RTSSupportUtil.isSupported()) {
                    RTSSessionInfo incomingCall = new RTSSessionInfo();
                    incomingCall.setChannelName(inc.getChannelName());
                    incomingCall.setAccount(inc.getAccount());
                    incomingCall.setSessionId(inc.getSessionId());
                    incomingCall.setTunnelTypes(inc.getTunnelTypes());
                    incomingCall.setNotifyOption(inc.getNotifyOption());
                    incomingCall.setChannelId(inc.getChannelId());
                    incomingCall.setServerAddresses(inc.getServerAddresses());
                    incomingCall.setExtra(inc.getExtra());
                    incomingCall.setUidMap(inc.getUidMap());
                    incomingCall.setUid(inc.getUid());

                    // Only calls not flagged offline are broadcast; the action and the permission
                    // receivers must hold are both prefixed with the app's package name.
                    if (!inc.isOffline()) {
                        Intent intent = new Intent(NimContext.getContext().getPackageName() + ".ACTION.RECEIVE_RTS_NOTIFICATION");
                        intent.putExtra("com.netease.nim.EXTRA.BROADCAST_MSG", incomingCall);
                        String permission = NimContext.getContext().getPackageName() + ".permission.RECEIVE_MSG";
                        NimContext.getContext().sendBroadcast(intent, permission);
                        NimLog.info("", "send broadcast to notify incoming session");
                        NimLog.info("RTSResponseHandler", "receive an online incoming call");
                    }
                } else {
                    SessionIdRequest requestFlag = new SessionIdRequest(inc.getSessionId());
                    RequestSender.getInstance().send(requestFlag);
                }
                break;
            // These three commands share CommonNotifyResponse and carry no payload, so the request
            // completes with null whether it succeeded or not.
            case 4:
            case 8:
            case 10:
                CommonNotifyResponse baseRes = (CommonNotifyResponse) response;
                notifyResult(baseRes, null);
                break;
            case 5:
                CalleeAckResponse ackRes = (CalleeAckResponse) response;
                // An accepted ack maps to CALLEE_ACK_AGREE and anything else to CALLEE_ACK_REJECT;
                // no request is completed.
                boolean accept = ackRes.isAccepted();
                RTSSessionInfo sessionInfo = new RTSSessionInfo(ackRes.getSessionId(), ackRes.getAccount());
                RTSCalleeAckEvent calleeAck = new RTSCalleeAckEvent(accept ? RTSEventType.CALLEE_ACK_AGREE : RTSEventType.CALLEE_ACK_REJECT, sessionInfo);
                RTSEventDispatcher.dispatch(new RTSEventEnvelope(ackRes.getSessionId(), calleeAck));
                break;
            case 6:
                OnlineAckResponse onlineAckRes = (OnlineAckResponse) response;
                boolean ack = onlineAckRes.isAccepted();
                // This session has a null account and carries the channel id; the answering client
                // type travels with the event.
                RTSOnlineAckEvent event = new RTSOnlineAckEvent(ack ? RTSEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE : RTSEventType.CALLEE_ONLINE_CLIENT_ACK_REJECT, new RTSSessionInfo(onlineAckRes.getSessionId(), null, onlineAckRes.getChannelId()), onlineAckRes.getClientType());
                RTSEventDispatcher.dispatch(new RTSEventEnvelope(onlineAckRes.getSessionId(), event));
                break;
            case 9:
                HangUpResponse hangUpRes = (HangUpResponse) response;
                // A peer hang-up is always reported as PEER_HANG_UP with the peer account and
                // channel id.
                RTSCommonEvent common = new RTSCommonEvent(RTSEventType.PEER_HANG_UP, new RTSSessionInfo(hangUpRes.getSessionId(), hangUpRes.getAccount(), hangUpRes.getChannelId()));
                RTSEventDispatcher.dispatch(new RTSEventEnvelope(hangUpRes.getSessionId(), common));
                break;
            case 11:
                ControlNotification controlNotification = (ControlNotification) response;
                // Command and control data pass through unchanged beside a session holding only id
                // and account.
                RTSControlEvent controlEvent = new RTSControlEvent(RTSEventType.CONTROL_NOTIFICATION, new RTSSessionInfo(controlNotification.getSessionId(), controlNotification.getAccount()), controlNotification.getCommand(), controlNotification.getControlData());
                RTSEventDispatcher.dispatch(new RTSEventEnvelope(controlNotification.getSessionId(), controlEvent));
                break;
            case 13:
                TunnelResponse tunnelRes = (TunnelResponse) response;
                notifyResult(tunnelRes, null);
                break;
            case 14:
                TunnelDataResponse dataRes = (TunnelDataResponse) response;
                // Same done-flag rule as the call reply, except a successful reply to a done
                // NotifyRequest is dropped without sending anything.
                NotifyRequest notifyReq = (NotifyRequest) getRequest(response);
                RTSSessionInfo dataSession = null;
                if (dataRes.isSuccess()) {
                    if (notifyReq.isDone()) {
                        break;
                    } else {
                        dataSession = new RTSSessionInfo();
                        // The own uid is picked from the reply's uid map by the current account;
                        // the single server address becomes a one-element list, e.g. A gives [A],
                        // and tunnel types are fixed to DATA.
                        dataSession.setUid(dataRes.getUidMap().get(NimContext.getAccount()));
                        dataSession.setChannelName(dataRes.getChannelName());
                        dataSession.setSessionId(dataRes.getSessionId());
                        dataSession.setServerAddresses(Collections.singletonList(dataRes.getServerAddress()));
                        dataSession.setUidMap(dataRes.getUidMap());
                        dataSession.setTunnelTypes(Collections.singletonList(RTSTunnelType.DATA));
                        dataSession.setPeerAccount(dataRes.getPeerAccount());
                    }
                }

                notifyResult(dataRes, dataSession);
                break;
            case 15:
                AccountMappingNotification mappingNtf = (AccountMappingNotification) response;
                // Only session id and uid map are filled; the event goes out as
                // NOTIFY_ACCOUNT_ID_MAPPING without completing a request.
                RTSSessionInfo mapping = new RTSSessionInfo();
                mapping.setSessionId(mappingNtf.getSessionId());
                mapping.setUidMap(mappingNtf.getUidMap());

                RTSMappingEvent map = new RTSMappingEvent(RTSEventType.NOTIFY_ACCOUNT_ID_MAPPING, mapping);
                RTSEventDispatcher.dispatch(new RTSEventEnvelope(mappingNtf.getSessionId(), map));
                break;
            default:
                break;
        }
    }
}
