/*
 * Builds a C2S_invited message that starts with an empty InviteCodeRequestData, ready for the
 * code.
 */
package app.rewards.model;

import base.Msg;

import com.UnProguard;

public final class InviteCodeRequest extends Msg<InviteCodeRequestData> implements UnProguard {
    public InviteCodeRequest() {
        setData(new InviteCodeRequestData());
    }

    @Override
    public String getTypeName() {
        return "C2S_invited";
    }
}
