/*
 * A backend message whose data is InvitedData; Msg.getTypeName gives it the type name S2C_invited.
 */
package app.rewards.model;

import base.Msg;

import com.UnProguard;

public class S2C_invited extends Msg<InvitedData> implements UnProguard {
}
