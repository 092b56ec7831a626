/*
 * The reply to registering or logging in; its data is an S2C_reg_login_Data.
 */
package app.rewards.model;

import base.Msg;

import com.UnProguard;

public class S2C_reg_login extends Msg<S2C_reg_login_Data> implements UnProguard {
}
