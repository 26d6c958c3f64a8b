package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the IM SDK's group manager (the IM service can't be had here). It keeps each
 * member's silence (seconds) and role per group in memory and answers through the callback on the
 * caller's thread: an empty group or member id is refused with an error code.
 */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    private final Map<String, Integer> silences = new HashMap<>();
    private final Map<String, Integer> roles = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack callBack) {
        if (isEmpty(param.groupId) || isEmpty(param.member)) {
            callBack.onError(10004, "invalid group id or member");
            return;
        }
        String key = param.groupId + "/" + param.member;
        synchronized (this) {
            if (param.silence != null) {
                silences.put(key, param.silence);
            }
            if (param.roleType != null) {
                roles.put(key, param.roleType);
            }
        }
        callBack.onSuccess();
    }

    /** The member's silence in seconds, or null when never set. */
    public synchronized Integer getSilence(String groupId, String member) {
        return silences.get(groupId + "/" + member);
    }

    /** The member's role type, or null when never set. */
    public synchronized Integer getRoleType(String groupId, String member) {
        return roles.get(groupId + "/" + member);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static class ModifyMemberInfoParam {
        private final String groupId;
        private final String member;
        private Integer silence;
        private Integer roleType;

        public ModifyMemberInfoParam(String groupId, String member) {
            this.groupId = groupId;
            this.member = member;
        }

        public void setSilence(long silence) {
            this.silence = (int) silence;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }
    }
}
