/*
 * Callback that deletes a message by its server id.
 */
package com.zenrotia.ilmikef.models;

public interface IMethods {
    void deleteAndGetMessages(int messageServerId);
}
