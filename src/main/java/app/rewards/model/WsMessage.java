package app.rewards.model;

import base.Msg;

import com.UnProguard;

/** C2S_ins_medias: asks the backend for a page of a user's posts; answered by S2C_ins_medias (MediaResponse). */
public class WsMessage extends Msg<PhpWsRequest> implements UnProguard {
    public WsMessage() {
        setData(new PhpWsRequest());
    }

    @Override
    public String getTypeName() {
        return "C2S_ins_medias";
    }
}
