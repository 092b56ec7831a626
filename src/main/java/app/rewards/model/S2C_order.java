package app.rewards.model;

import base.Msg;

import com.UnProguard;

/** Reply to C2S_order: err (config.ErrorCodes) or data = the order placed. */
public class S2C_order extends Msg<S2C_info_Data.Order> implements UnProguard {
}
