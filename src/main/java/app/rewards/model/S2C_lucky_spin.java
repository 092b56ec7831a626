/*
 * A backend message whose data is LuckySpinData; Msg.getTypeName gives it the type name
 * S2C_lucky_spin.
 */
package app.rewards.model;

import base.Msg;

import com.UnProguard;

public class S2C_lucky_spin extends Msg<LuckySpinData> implements UnProguard {
}
