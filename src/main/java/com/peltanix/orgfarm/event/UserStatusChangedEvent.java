package com.peltanix.orgfarm.event;

/**
 * Posted on the EventBus when the signed-in user changes (UserManager.refreshUser).
 */
public class UserStatusChangedEvent {
}
