package app.rewards.model;

import base.Msg;

import com.UnProguard;

/** The backend's answer to C2S_reward_control (credit 0) and C2S_reward (the coins credited); err when refused. */
public class S2C_reward extends Msg<S2C_reward_Data> implements UnProguard {
}
