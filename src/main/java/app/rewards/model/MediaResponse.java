package app.rewards.model;

import base.Msg;

import com.UnProguard;

/** S2C_ins_medias: a page of a user's posts (or err / data.error). */
public class MediaResponse extends Msg<FeedResponse> implements UnProguard {
}
