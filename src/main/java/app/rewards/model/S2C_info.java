package app.rewards.model;

import base.Msg;

import com.UnProguard;

public class S2C_info extends Msg<S2C_info_Data> implements UnProguard {
}
