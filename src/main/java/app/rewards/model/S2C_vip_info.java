package app.rewards.model;

import base.Msg;

import com.UnProguard;

/** Reply to C2S_user_info: the account's VIP level (none: empty) and days left. */
public class S2C_vip_info extends Msg<VipInfoData> implements UnProguard {
}
